/*
 * Back-press handler: if the shared timer status is Finished, it closes the activity; otherwise it
 * opens the drawer.
 */
package app.polis.intervaltimer.ui.timer

import androidx.compose.material.DrawerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timer.ActiveState
import timer.WorkoutTimerController

class BackPressLambda(private val activity: TimerActivity, private val scope: CoroutineScope, private val drawerState: DrawerState) : Function0<Unit> {

    override fun invoke() {
        val timerState = WorkoutTimerController.state;
        if(timerState.status.value is ActiveState.Finished) {
            this.activity.finish()
        } else {
            // open() suspends while the drawer animates, so it runs in a coroutine on the given
            // scope.
            this.scope.launch {
                LandscapeAnimateCoroutine(
                    drawerState = drawerState
                ).run()
            }
        }
    }
}
