/*
 * Lays out the picker's title above a grid of color buttons.
 */
package app.polis.intervaltimer.ui.workout.interval

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.polis.intervaltimer.R

@Composable
fun ColorPickerContent(
    activity : ColorPickerActivity ,

    colorIndex : Int ,
) {
    // GridCells.Adaptive(80.dp) fits as many columns of at least 80 dp as the width allows and
    // shares the leftover space among them. For example, 390 dp of usable width gives 390 / 80 =
    // 4.875, so 4 columns of 97.5 dp, each holding an 85 dp button.
    Column { Text( modifier = Modifier.fillMaxWidth().padding(20.dp),
        text = stringResource(id = R.string.select_color), fontSize = 26.sp, ) ; LazyVerticalGrid(columns =
    GridCells.Adaptive(80 . dp), contentPadding = PaddingValues(5.dp)) {
        ColorGrid(activity = activity, colorIndex = colorIndex) } }
}
