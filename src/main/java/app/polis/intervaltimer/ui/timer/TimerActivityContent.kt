/*
 * Composable entry point that hands all drawing of the timer screen to the activity's renderTimer.
 */
package app.polis.intervaltimer.ui.timer

import androidx.compose.runtime.Composable

@Composable
fun TimerActivityContent(activity: TimerActivity) {
    activity.renderTimer()
}
