/*
 * Turns second and millisecond counts into clock strings and spoken countdown numbers. Millisecond
 * values all pass through toSeconds, so the clock and the speech round the same way.
 */
package format

import app.interval.Interval
import java.util.Locale

/** Clock texts of the app: seconds or milliseconds shown as MM:SS, or H:MM:SS from one hour. */
object TimeFormat {
    fun formatTime(seconds: Int): String {
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        val rest = seconds % 60
        // Locale.ROOT keeps ASCII digits whatever the device locale. 3725 gives hours 1, minutes
        // 2, rest 5, so "1:02:05", while 125 gives "02:05".
        return if (hours > 0) String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, rest)
        else String.format(Locale.ROOT, "%02d:%02d", minutes, rest)
    }

    /** Milliseconds left, rounded up to whole seconds, as a clock: 2400 gives "00:03". */
    fun formatTime(millis: Long): String = formatTime(toSeconds(millis))

    fun formatDuration(seconds: Int): String = formatTime(seconds)

    /** An interval for reps shows its count ("12x"), any other its minutes and seconds. */
    fun formatDuration(interval: Interval): String =
        if (interval.isForReps) "${interval.reps}x" else formatTime(interval.minutes * 60 + interval.seconds)

    /** The number a countdown says on this tick, rounded up: 2400 gives "3". */
    fun toSpokenSeconds(millis: Long): String = toSeconds(millis).toString()

    /**
     * Negative values clamp to 0, and adding 999 before the integer division rounds up: 1 ms gives
     * 1, 1000 gives 1, 1001 gives 2.
     */
    private fun toSeconds(millis: Long): Int = ((millis.coerceAtLeast(0L) + 999) / 1000).toInt()
}
