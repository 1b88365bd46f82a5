/*
 * Composable drawer content that renders the activity's landscape controls inside a Column. It
 * reads the live shared controller state each time, while the drawer-open flag, screen index and
 * theme are fixed when the object is built.
 */
package app.polis.intervaltimer.ui.timer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import timer.WorkoutTimerController

class DrawerContentLambda(
    private val activity: TimerActivity,
    private val drawerOpen: Boolean,
    private val screenIndex: Int,
    private val darkTheme: Boolean
) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope
    ) {
        Column {
            activity.renderLandscapeControls(state = WorkoutTimerController.state, drawerOpen = drawerOpen, screenIndex = screenIndex, darkTheme = darkTheme)
        }
    }
}
