/*
 * Reports a null content type for every list index.
 */
package workoutlist

import workout.WorkoutItem
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class WorkoutItemTypeLambda(
    val items: List<WorkoutItem>,
): Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Still throws for an index outside items.
        items[index]
        return null
    }
}
