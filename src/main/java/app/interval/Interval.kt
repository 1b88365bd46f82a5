/*
 * Defines the Room row for one interval, timed or rep-counted, tied to a workout or group by
 * nullable ids and exposed as a WorkoutItem. The extra constructors map screen and timer inputs
 * onto the full row.
 */
package app.interval

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import workout.WorkoutItem

@Entity(tableName = "intervals")
data class Interval(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val workoutId: Long?,
    val groupId: Long?,
    val ordering: Int,
    val title: String,
    val minutes: Int,
    val seconds: Int,
    var color: Int,
    val isForReps: Boolean,
    val reps: Int,
    val isRest: Boolean,
    val workoutLap: Int,
    val groupLap: String,
) : WorkoutItem {
    /**
     * Sets workoutLap to 0 and groupLap to an empty string, so callers supply only the editable
     * fields.
     */
    @Ignore
    constructor(
        id: Long,
        workoutId: Long?,
        groupId: Long?,
        ordering: Int = 0,
        title: String = "Interval",
        minutes: Int = 1,
        seconds: Int = 0,
        color: Int = 10,
        isForReps: Boolean,
        reps: Int,
        isRest: Boolean = false,
    ) : this(id, workoutId, groupId, ordering, title, minutes, seconds, color, isForReps, reps, isRest, 0, "")

    override val itemId get() = id
    /**
     * Total time in seconds; for example, 2 minutes 5 seconds gives 125.
     */
    override val duration: Int get() = minutes*60 + seconds
    /**
     * count reports the list position, not a rep total.
     */
    override val count: Int get() = ordering

    /** New interval as the add screens make it: active (work) = 1 means not a rest; done = reps. */
    @Ignore
    constructor(id: Long, workoutID: Long?, groupID: Long?, ordering: Int = 0, active: Int, done: Int) :
        this(id, workoutID, groupID, ordering, isForReps = false, reps = done, isRest = active == 0)

    /** Timer-only interval of the simple timer; duration in seconds. isWorkInterval is stored as isRest. */
    @Ignore
    constructor(
        startTime: Long, endTime: Long, workoutId: Long?, groupId: Long?, type: String,
        duration: Int, colorIndex: Int, isWorkInterval: Boolean,
    ) : this(0L, workoutId, groupId, 0, type, duration / 60, duration % 60, colorIndex, false, 0, isWorkInterval)

    val name: String get() = title
    val order: Int get() = ordering
    fun copy(order: Int): Interval = copy(ordering = order)
    /**
     * An active value of 0 marks a rest and any other value marks work; done replaces reps, and
     * all other fields keep their values.
     */
    fun copy(active: Int, done: Int): Interval = copy(isRest = active == 0, reps = done)
}
