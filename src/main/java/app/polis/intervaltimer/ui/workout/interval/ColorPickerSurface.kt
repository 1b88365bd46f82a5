/*
 * Wraps the picker content in a rounded, raised card that spans the width with 20 dp side margins
 * and 50 dp above and below.
 */
package app.polis.intervaltimer.ui.workout.interval

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ColorPickerSurface(
    activity : ColorPickerActivity ,

    colorIndex : Int ,
) {
    // Padding comes after fillMaxWidth, so the margins are taken inside the full width rather than
    // added to it.
    Card( modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 50.dp, end = 20.dp, bottom = 50.dp), shape =
    RoundedCornerShape (20.dp), elevation = 8.dp) { ColorPickerContent(activity = activity, colorIndex = colorIndex)
    }
}
