/*
 * Draws one round color button for a theme color and marks it when it is the selected one.
 */
package app.polis.intervaltimer.ui.workout.interval

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import settings.ColorThemeHolder

@Composable
fun ColorItem(
    activity : ColorPickerActivity ,

    colorIndex : Int ,

    index : Int ,
) {
    // A click returns this item's own index as the picked color, not the currently selected
    // colorIndex.
    val onClick = SelectColorAction (activity = activity, colorIndex = index)
    FloatingActionButton( onClick = onClick,
        modifier = Modifier.size(85.dp).padding(5.dp),
        backgroundColor = Color (android.graphics.Color.parseColor( ColorThemeHolder.colorHexes [ index ]!! )) ) {
        SelectedIndicator(selectedIndex = colorIndex, index = index) } }
