/*
 * Maps a list index to a lazy-list key by item type.
 */
package workoutlist

import interval.Interval
import workout.WorkoutItem
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class WorkoutItemKeyLambda(
    val items: List<WorkoutItem>,
) : Lambda<Any>(1), Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        val item = items[index]
        // Prefixes keep an interval and another item with equal ids distinct, e.g. "i3" versus
        // "g3".
        return if (item is Interval) {
            "i${item.id}"
        } else {
            "g${item.itemId}"
        }
    }
}
