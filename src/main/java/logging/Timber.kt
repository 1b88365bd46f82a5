/*
 * Routes every call, whatever name it comes in by, to Logs.broadcast.debug, so all of it logs at
 * debug level.
 */
package logging

/**
 * The app's logger under the names its files call it by: Timber.d/a, AppLog.log and
 * (from Java) DebugLog.forest.log. Each hands the message on to Logs.broadcast.
 */
object Timber {
    fun d(message: String) = Logs.broadcast.debug(message)

    fun a(message: String) = Logs.broadcast.debug(message)

    fun log(message: String) = Logs.broadcast.debug(message)
}

typealias AppLog = Timber

object DebugLog {
    @JvmField
    val forest = Timber
}
