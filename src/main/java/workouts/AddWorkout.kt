/*
 * Creates a workout through AddWorkoutCoroutine's run extension, which is in scope only inside
 * with, and then returns whatever run left in the view model's workoutState.
 */
package workouts

import app.polis.intervaltimer.ui.workout.item.WorkoutViewModel
import workout.AddWorkoutCoroutine
import workout2.Workout

/** Stores a new workout at position count and returns it as the workout being edited. */
suspend fun addWorkout(workoutViewModel: WorkoutViewModel, count: Int): Workout {
    with(AddWorkoutCoroutine) { workoutViewModel.run(count) }
    return workoutViewModel.workoutState.value
}
