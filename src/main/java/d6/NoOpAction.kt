/*
 * Callback that does nothing, for places where an action must be supplied.
 */
package d6

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
