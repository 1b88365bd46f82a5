/*
 * A workout entry whose duration WorkoutCounter sums into its total.
 */
package workout

interface WorkoutItem {
    val itemId: Long
    val duration: Int
    val count: Int
}
