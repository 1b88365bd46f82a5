/*
 * Collects loggers in a shared array and exposes a broadcaster that forwards every log call to
 * each planted logger in planting order.
 */
package logging

object Logs {
    val broadcast = BroadcastLogger()

    init {
        ArrayList<Logger>()
    }

    /**
     * Volatile so a thread reading the array after plant sees the newly assigned one.
     */
    @Volatile
    @JvmField
    var loggers = emptyArray<Logger>()

    /** Adds a logger that every later message reaches; the app plants LogcatLogger at start. */
    @Synchronized
    fun plant(logger: Logger) {
        // The += builds a new array, so a broadcast already looping keeps iterating the old one.
        loggers += logger
    }

    abstract class Logger {
        init {
            ThreadLocal<String>()
        }

        abstract fun verbose(
            message: String?,
            vararg args: Any
        )

        abstract fun debug(
            message: String?,
            vararg args: Any
        )

        abstract fun info(
            message: String?,
            vararg args: Any
        )

        /**
         * Unlike the other levels, warn carries no message, only arguments.
         */
        abstract fun warn(vararg args: Any)

        abstract fun error(
            message: String?,
            vararg args: Any
        )
    }

    /**
     * Each call reads the array once for its loop; with no logger planted, nothing is logged.
     */
    class BroadcastLogger : Logger() {

        override fun verbose(message: String?, vararg args: Any) {
            for (logger in loggers)
                logger.verbose(message, *args)

        }

        override fun debug(message: String?, vararg args: Any) {
            for (logger in loggers)
                logger.debug(message, *args)

        }

        override fun info(message: String?, vararg args: Any) {
            for (logger in loggers)
                logger.info(message, *args)
        }

        override fun warn(vararg args: Any) {
            for (logger in loggers)
                logger.warn(*args)

        }

        override fun error(message: String?, vararg args: Any) {
            for (logger in loggers)
                logger.error(message, *args)

        }
    }
}
