/*
 * Sends each Logs.Logger call to android.util.Log at the matching level, all under one tag.
 */
package logging

import android.util.Log

/** A Logs.Logger that writes every message to Android's log under one tag. */
class LogcatLogger(private val tag: String = "IntervalTimer") : Logs.Logger() {

    override fun verbose(message: String?, vararg args: Any) {
        Log.v(tag, text(message, args))
    }

    override fun debug(message: String?, vararg args: Any) {
        Log.d(tag, text(message, args))
    }

    override fun info(message: String?, vararg args: Any) {
        Log.i(tag, text(message, args))
    }

    /**
     * warn takes no format string; its arguments are joined with single spaces, so warn("a", 3)
     * logs "a 3".
     */
    override fun warn(vararg args: Any) {
        Log.w(tag, args.joinToString(" "))
    }

    override fun error(message: String?, vararg args: Any) {
        Log.e(tag, text(message, args))
    }

    /**
     * A null message becomes the text "null". With arguments, the message is a format string, so
     * ("%d s", 5) gives "5 s".
     */
    private fun text(message: String?, args: Array<out Any>): String =
        if (args.isEmpty()) message.toString() else String.format(message.toString(), *args)
}
