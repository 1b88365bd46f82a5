/*
 * Pieces of the workouts list: each row is a WorkoutCard inside DraggableItem, raised while
 * dragged, plus two short Colors accessors.
 */
package workouts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import app.polis.intervaltimer.ui.workout.item.WorkoutViewModel
import workout2.Workout
import workoutlist.DragDropState
import workoutlist.DraggableItem

/** One card of the workouts list; it is raised while dragged. */
@Composable
internal fun LazyItemScope.WorkoutItem(
    dragDropState: DragDropState,
    workoutIndex: Int,
    workouts: MutableList<Workout>,
    workoutViewModel: WorkoutViewModel,
    navController: NavController,
) {
    // workouts[workoutIndex] is read at composition, so workoutIndex must be within the list the
    // caller passes.
    DraggableItem(dragDropState, workoutIndex) { isDragging ->
        WorkoutCard(navController, workoutViewModel, workouts[workoutIndex], elevated = isDragging)
    }
}

// Obfuscated Colors getters used by this package's screens (best guess).
internal fun Colors.a(): Color = background
/**
 * a() returns the palette's background colour and h() its primary colour.
 */
internal fun Colors.h(): Color = primary
