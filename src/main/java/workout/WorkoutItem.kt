package workout

/**
 * WorkoutCounter sums getDuration over its items to build its total.
 */
interface WorkoutItem {
    fun getItemId(): Long
    fun getDuration(): Int
    fun getCount(): Int
}
