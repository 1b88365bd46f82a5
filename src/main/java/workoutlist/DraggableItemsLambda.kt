/*
 * Builds the per-index row content for a lazy list whose rows can be reordered by drag: each row
 * is wrapped in DraggableItem with the shared DragDropState, and the flag DraggableItem hands its
 * content becomes WorkoutItemEntry's isEditing.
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
internal fun DraggableItemsLambda(
    items: List<WorkoutItem>,
    dragDropState: DragDropState,
    navigator: NavController,
    isEditable: Boolean,
    workoutViewModel: WorkoutViewModel,
    intervalViewModel: IntervalViewModel,
    groupViewModel: GroupViewModel,
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val item = items[index]
    DraggableItem(
        dragDropState,
        index,
    ) { isDragging ->
        WorkoutItemEntry(
            navigator,
            item,
            isEditing = isDragging,
            isEditable,
            workoutViewModel,
            intervalViewModel,
            groupViewModel,
        )
    }
}
