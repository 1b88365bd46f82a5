/*
 * Top-level aliases that forward to format.TimeFormat, so code in util formats countdown seconds
 * and interval times through one shared formatter.
 */
package util

import app.interval.Interval

typealias TimeFormat = format.TimeFormat

/** Milliseconds left as whole seconds, rounded up, as the countdown shows them: 61001 gives "62". */
fun formatDuration(millis: Long): String = format.TimeFormat.toSpokenSeconds(millis)

/** The interval's time, or its count for reps. */
fun roundTime(interval: Interval): String = format.TimeFormat.formatDuration(interval)
