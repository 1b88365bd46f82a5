/*
 * Stores a new interval that is active and not done at the given ordering, then publishes it with
 * its database id through IntervalViewModel's flows. run suspends, so it needs a coroutine, as
 * initAddInterval provides.
 */
package app.polis.intervaltimer.ui.workout.interval

import app.interval.Interval
import logging.Timber

class AddIntervalJob(
    private val workoutID: Long?,
    private val groupID: Long?,
    private val ordering: Int,
    private val model: IntervalViewModel
) {

    suspend fun run() {
        val i = Interval(id = 0L, workoutID = workoutID, groupID = groupID, ordering = ordering, active = 1, done = 0)
        val id = model.intervalDao.insert(i)
        val updatedInterval = i.copy(id = id)

        model.intervalState.emit(updatedInterval)
        model.addedIntervalId.emit(i.color)

        Timber.d("!!! DB ADDED Interval: ${model.intervalState.value} ")
    }
}
