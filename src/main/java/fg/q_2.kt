/*
 * Wraps a CompletableDeferred; J completes it, returning true only for the first completion.
 */
package fg

import kotlinx.coroutines.CompletableDeferred

/** kotlinx.coroutines' CompletableDeferred under its obfuscated name: J completes it. */
class q_2<T>(val deferred: CompletableDeferred<T> = CompletableDeferred()) {
    fun J(value: T): Boolean = deferred.complete(value)
}
