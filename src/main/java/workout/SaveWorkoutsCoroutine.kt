/*
 * Logs the workoutItemsFlow list, then writes all of it through insertAll.
 */
package workout

import app.polis.intervaltimer.ui.workout.item.WorkoutViewModel
import logging.AppLog

object SaveWorkoutsCoroutine {
    suspend fun WorkoutViewModel.run() {
        AppLog.log("!!! DB UPDATED Workouts: ${workoutItemsFlow.value}")
        workoutDao.insertAll(workoutItemsFlow.value)
    }
}
