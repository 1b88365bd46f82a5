/*
 * Wraps the activity's timer content in a Material Surface, which supplies its background and
 * content colour.
 */
package app.polis.intervaltimer.ui.timer

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
fun TimerScaffoldContent(activity: TimerActivity) {
    Surface {
        TimerActivityContent(activity)
    }
}
