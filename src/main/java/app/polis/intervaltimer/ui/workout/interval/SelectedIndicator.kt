/*
 * Draws a 50 dp check mark on a color button only when its index equals the selected index. At
 * most one button in the grid shows it.
 */
package app.polis.intervaltimer.ui.workout.interval

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SelectedIndicator(
    selectedIndex : Int ,

    index : Int ,
) { if (selectedIndex == index) { Icon( Icons.Filled.Check, contentDescription =
        "Selected" , modifier = Modifier.size(50.dp),
    ) } }
