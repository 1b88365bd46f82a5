/*
 * Back-press callback that reads the workout status once per press. If the status is
 * ActiveState.Finished it closes the activity; otherwise it launches expandSheet in the given
 * scope, because the sheet animation is a suspend call. Implementing () -> Unit lets the handler
 * be passed wherever a plain no-argument callback is expected.
 */
package app.polis.intervaltimer.ui.timer

import androidx.compose.material.BottomSheetState
import androidx.compose.material.ExperimentalMaterialApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timer.ActiveState
import timer.WorkoutTimerController

@OptIn(ExperimentalMaterialApi::class)
class TimerBackHandler(
    private val activity: TimerActivity,
    private val scope: CoroutineScope,
    private val sheetState: BottomSheetState
) : () -> Unit {
    override fun invoke() {
        val state = WorkoutTimerController.state
        val status = state.status.value
        if (status is ActiveState.Finished) {
            activity.finish()
        } else {
            scope.launch {
                expandSheet(sheetState)
            }
        }
    }
}
