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
     * Room ignores this constructor; it always sets workoutLap to 0 and groupLap to empty.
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

    override fun getItemId() = id
    /**
     * Total length in seconds, e.g. 1 minute 30 seconds gives 90.
     */
    override fun getDuration(): Int = minutes*60 + seconds
    /**
     * The count reported to WorkoutItem is the ordering position.
     */
    override fun getCount(): Int = ordering
}
