package logging

/** The debug-log facades the data layer and workout view models call; each forwards to Logs.broadcast. */
object a_2 {
    object a {
        fun a(message: String) = Logs.broadcast.debug(message)
    }
}

object AppLog {
    fun log(message: String) = Logs.broadcast.debug(message)
}

object Timber {
    fun d(message: String) = Logs.broadcast.debug(message)
}
