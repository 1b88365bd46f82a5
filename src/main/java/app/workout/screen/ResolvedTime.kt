package app.workout.screen

/** Seconds as the clock text used for analytics, e.g. 3725 gives "1:02:05". */
fun Int.asResolvedTime(): String = util.TimeFormat.formatTime(this)
