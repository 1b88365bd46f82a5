/*
 * Adds one ColorItem per theme color to a lazy grid and passes the current selection to each.
 */
package app.polis.intervaltimer.ui.workout.interval

import androidx.compose.foundation.lazy.grid.LazyGridScope
import settings.ColorThemeHolder

fun LazyGridScope.ColorGrid(
    activity : ColorPickerActivity ,
    colorIndex : Int ,
) {
    items(ColorThemeHolder.colorHexes.size) { index -> ColorItem(activity, colorIndex, index) }
}
