/*
 * Inserts a new workout whose index is count, builds the current workout from the insert result,
 * and resets the item list and group-member map to empty.
 */
package workout

import app.polis.intervaltimer.ui.workout.item.WorkoutViewModel
import logging.AppLog
import workout2.Workout

object AddWorkoutCoroutine {
    suspend fun WorkoutViewModel.run(count: Int) {
        val workout = Workout(workoutDao.insert(Workout(workoutIndex = count)), count)
        AppLog.log("!!! Create New Workout: ${workout.title}")
        workoutState.value = workout
        workoutState.value = workout
        workoutItems.value = mutableListOf()
        itemsById.value = mutableMapOf()
        AppLog.log("!!! DB ADDED Workout: $workout")
    }
}
