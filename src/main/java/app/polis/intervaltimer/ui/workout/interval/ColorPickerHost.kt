/*
 * Fills the screen with black at 60 percent opacity (alpha 0.6) and places the picker card on top,
 * so the screen behind looks dimmed.
 */
package app.polis.intervaltimer.ui.workout.interval

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun ColorPickerHost(
    activity : ColorPickerActivity ,

    colorIndex : Int ,
) {
    Surface( modifier = Modifier.fillMaxSize(), color = Color.Black.copy(alpha = 60f/100f)) {
        ColorPickerSurface(activity = activity, colorIndex = colorIndex) } }
