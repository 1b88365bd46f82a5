/*
 * Handles broadcasts from the timer notification's buttons. A pause action toggles pause on the
 * shared controller. A finish action cancels and clears the running timer, then resets the shared
 * state to Stopped with no notifier and a zeroed counter, and opens MainActivity.
 */
package app.polis.intervaltimer.ui.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.polis.intervaltimer.ui.MainActivity
import logging.AppLog
import timer.ActiveState
import timer.WorkoutTimerController

class TimerReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action falls through and does nothing.
        when (intent.action) {
            "PAUSE_TIMER" -> {
                AppLog.log("PAUSE_TIMER_FROM_NOTIFICATION")
                WorkoutTimerController.controls.togglePause()
            }
            "FINISH_TIMER" -> {
                AppLog.log("FINISH_TIMER_FROM_NOTIFICATION")
                WorkoutTimerController.timer?.cancel()
                WorkoutTimerController.timer = null
                val state = WorkoutTimerController.state
                state.status.value = ActiveState.Stopped
                state.reset()
                state.notifier = null
                state.timeCounter.set(0L)
                val intent =
                    Intent(context, MainActivity::class.java).apply {
                        // A receiver's context is not an activity, so starting an activity from it
                        // needs NEW_TASK.
                        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                context.startActivity(intent)
            }
        }
    }
}
