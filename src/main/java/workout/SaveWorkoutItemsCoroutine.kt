/*
 * Writes each top-level item back through its DAO: groups to groupDao, all others cast to
 * Interval. Member intervals in itemsById are not written here.
 */
package workout

import app.group.Group
import app.interval.Interval
import app.polis.intervaltimer.ui.workout.item.WorkoutViewModel

object SaveWorkoutItemsCoroutine {
    suspend fun WorkoutViewModel.run() {
        workoutItems.value.forEachIndexed { index, item ->
            when (item) {
                is Group -> groupDao.update(item)
                else -> intervalDao.update(item as Interval)
            }
        }
    }
}
