/*
 * Builds the per-index row content for a lazy list without drag support: every row renders
 * WorkoutItemEntry with isEditing fixed to false, passing the editable flag and the three view
 * models through unchanged.
 */
package workoutlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.polis.intervaltimer.ui.workout.group.GroupViewModel
import app.polis.intervaltimer.ui.workout.interval.IntervalViewModel
import app.polis.intervaltimer.ui.workout.item.WorkoutViewModel
import workout.WorkoutItem

/**
 * index must lie in 0 until items.size, since items[index] throws otherwise.
 */
internal fun ItemsContentLambda(
    navigator: NavController,
    items: List<WorkoutItem>,
    isEditable: Boolean,
    workoutViewModel: WorkoutViewModel,
    intervalViewModel: IntervalViewModel,
    groupViewModel: GroupViewModel,
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val item = items[index]
    WorkoutItemEntry(
        navigator,
        item,
        isEditing = false,
        isEditable,
        workoutViewModel,
        intervalViewModel,
        groupViewModel,
    )
}
