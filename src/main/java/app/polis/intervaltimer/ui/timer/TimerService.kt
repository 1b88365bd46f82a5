/*
 * Foreground service that keeps the workout timer alive. On creation it posts the timer
 * notification, takes a partial wake lock, and sets the notification helper as the shared state's
 * notifier. On destruction it clears the notifier and releases the lock. timerNotifications is
 * lateinit and read in onCreate, so it must be set by then or that read throws.
 */
package app.polis.intervaltimer.ui.timer

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logging.AppLog
import notifications.TimerNotifications
import timer.ActiveState
import timer.BaseTimerService
import timer.TimerStatus
import timer.WorkoutTimerController

class TimerService : BaseTimerService() {

    lateinit var wakeLock: PowerManager.WakeLock
    lateinit var timerNotifications: TimerNotifications

    override fun onCreate() {
        super.onCreate()

        // Uses the same id 2 as onStartCommand, so both calls show a single notification.
        startForeground(2, timerNotifications.notification)

        wakeLock =
            (getSystemService(Context.POWER_SERVICE) as PowerManager)
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "IntervalTimer::Wakelock")
                .apply { acquire() }

        WorkoutTimerController.state.notifier = timerNotifications
        WorkoutTimerController.timer = WorkoutTimerController.timer
        AppLog.log("!!!Service timer is created")
    }

    override fun onDestroy() {
        super.onDestroy()
        WorkoutTimerController.state.notifier = null
        wakeLock.release()
        AppLog.log("!!!Service onDestroy")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        startForeground(2, timerNotifications.notification)
        // The collector runs in lifecycleScope, so it is cancelled when the service is destroyed.
        lifecycleScope.launch { WorkoutTimerController.state.status.collect(StopOnStateCollector(this@TimerService)) }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    // Stops the service as soon as the timer status becomes an ActiveState.
    class StopOnStateCollector(val service: TimerService): FlowCollector<TimerStatus> {
        override suspend fun emit(value: TimerStatus) {
            if (value is ActiveState) {
                // stopForeground(Boolean) runs only on API 26+, where true also removes the
                // notification; older versions just call stopSelf.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    service.stopForeground(true)
                }
                service.stopSelf()
            }
        }
    }

    companion object
}
