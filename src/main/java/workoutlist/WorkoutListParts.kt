/*
 * Drag-and-drop helpers for list rows, plus a forwarding entry to WorkoutList. On each
 * recomposition DraggableItem reads the drag state and decides, per row, whether the row follows
 * the finger, moves back after a drop, or takes part in the list's normal placement animation.
 * dragContainerModifier applies components' dragContainer with that same DragDropState.
 */
package workoutlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.zIndex
import app.polis.intervaltimer.ui.workout.group.GroupViewModel
import app.polis.intervaltimer.ui.workout.interval.IntervalViewModel
import app.polis.intervaltimer.ui.workout.item.WorkoutViewModel
import components.dragContainer
import workout.WorkoutItem
import workout2.Workout
import androidx.navigation.NavController

/** Read-only form of WorkoutList, as the workout start screen shows it. */
@Composable
fun showOptions(
    navController: NavController,
    workout: Workout,
    isEditable: Boolean,
    workoutItems: List<WorkoutItem>,
    workoutViewModel: WorkoutViewModel,
    intervalViewModel: IntervalViewModel,
    groupViewModel: GroupViewModel,
) = WorkoutList(navController, workout, isEditable, workoutItems, workoutViewModel, intervalViewModel, groupViewModel)

/** Row of a drag-and-drop list: follows the finger while dragged, settles back after the drop. */
@Composable
fun LazyItemScope.DraggableItem(
    dragDropState: DragDropState,
    index: Int,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.(isDragging: Boolean) -> Unit,
) {
    // A row counts as dragged only while its index equals currentDraggedIndex, so the state tracks
    // positions, not items.
    val dragging = index == dragDropState.currentDraggedIndex
    // Rows that are neither dragged nor settling use animateItem with both fades off, so a reorder
    // only slides them to their new places.
    val draggingModifier = when {
        // zIndex 1 draws the row above its neighbours. translationY in graphicsLayer moves only
        // the drawing, so the list keeps the row's slot while the row follows
        // calculateTargetOffset.
        dragging -> Modifier.zIndex(1f).graphicsLayer { translationY = dragDropState.calculateTargetOffset() }
        // After the drop, the released row stays raised and draws at settlingOffset for as long as
        // settlingIndex points at it.
        index == dragDropState.settlingIndex -> Modifier.zIndex(1f).graphicsLayer { translationY = dragDropState.settlingOffset }
        else -> Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null)
    }
    Column(modifier = modifier.then(draggingModifier)) {
        // content is told whether it is the dragged row, for example to raise its card.
        content(dragging)
    }
}

fun dragContainerModifier(dragDropState: DragDropState): Modifier = Modifier.dragContainer(dragDropState)
