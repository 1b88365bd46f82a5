package util

import app.interval.Interval

typealias TimeFormat = format.TimeFormat

/** Milliseconds left as a clock, rounded up: 61001 gives "01:02". */
fun formatDuration(millis: Long): String = format.TimeFormat.formatTime(millis)

/** The interval's time, or its count for reps. */
fun roundTime(interval: Interval): String = format.TimeFormat.formatDuration(interval)
