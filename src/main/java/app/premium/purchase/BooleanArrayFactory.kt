/*
 * Builds an all-null Boolean array with one slot per supplied flow.
 */
package app.premium.purchase

import kotlinx.coroutines.flow.Flow

class BooleanArrayFactory(val flows: Array<out Flow<Boolean>>) : () -> Array<Boolean?> {
    override fun invoke() = arrayOfNulls<Boolean>(flows.size)
}
