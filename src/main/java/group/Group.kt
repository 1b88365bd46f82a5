/*
 * Holds one group row and presents it as a WorkoutItem, whose item id is the row id and whose
 * count is the row's position. Its WorkoutCounter is built from repeat and duration when the
 * object is constructed.
 */
package group

import workout.WorkoutCounter
import workout.WorkoutItem

/** Row of group_table: a block of intervals repeated `repeat` times. duration is the stored total in seconds. */
data class Group(
    val id: Long,
    val workoutId: Long,
    val ordering: Int,
    override val duration: Int = 0,
    val repeat: Int = 1,
) : WorkoutItem {
    /** Simple-timer form: one group for workout [workoutId] repeated [sets] times (times are unused). */
    constructor(startTime: Long, endTime: Long, workoutId: Long, duration: Int, sets: Int) :
        this(0L, workoutId, 0, duration, sets)

    override val itemId: Long get() = id
    /**
     * count is the position, not the number of repeats; repeatCount gives that.
     */
    override val count: Int get() = ordering
    val repeatCount: Int get() = repeat

    /** Repeat counter and running total; rebuilt by copy(), left out of equals. */
    val progress: WorkoutCounter = WorkoutCounter(repeat, duration)
    val properties: WorkoutCounter get() = progress

    /**
     * Unlike the data-class copy, these parameter names map doneLaps to repeat and doneItems to
     * duration.
     */
    fun copy(doneLaps: Int, doneItems: Int): Group = copy(repeat = doneLaps, duration = doneItems)
}
