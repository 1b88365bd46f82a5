package workout

import app.group.Group
import app.interval.Interval
import app.polis.intervaltimer.ui.workout.item.WorkoutViewModel
import logging.AppLog

object DeleteWorkoutCoroutine {
    internal suspend fun WorkoutViewModel.run() {
        // Member intervals of each group are deleted first, before the groups and top-level items
        // below.
        itemsById.value.values.forEachIndexed { index, value ->
            value.forEach { intervalDao.delete(it) }
            AppLog.log("!!! DB DELETED groupIntervals: $value")
        }

        workoutItems.value.forEachIndexed { index, item ->
            if (item is Group) {
                groupDao.delete(item)
                AppLog.log("!!! DB DELETED Groups: $item ")
            } else {
                AppLog.log("!!! DB DELETED Intervals: $item ")
                // Any item that is not a Group must be an Interval, or this cast throws.
                intervalDao.delete(item as Interval)
            }
        }
        val updatedWorkout = workoutState.value

        // The workout row is deleted after its items.
        workoutDao.delete(updatedWorkout)
        AppLog.log("!!! DB DELETED Workout $updatedWorkout ")
    }
}
