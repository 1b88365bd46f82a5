/*
 * Builds and posts the timer's ongoing notification from an ActiveWorkout's interval, time and
 * status. The constructor sets up a quiet channel. Every post reuses NOTIFICATION_ID, so each
 * update replaces the last one, and cancel removes it. The two action buttons send broadcasts to
 * TimerReceiver, and a tap on the notification reopens TimerActivity.
 */
package notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.polis.intervaltimer.R
import app.polis.intervaltimer.ui.notifications.TimerReceiver
import app.polis.intervaltimer.ui.timer.TimerActivity
import timer.ActiveState
import timer.ActiveWorkout
import timer.TimerStatus
import timer.WorkoutTimerController
import util.formatDuration

/** The timer's ongoing notification: current interval, time left, pause/resume and finish actions. */
class TimerNotifications(context: Context) {
    /**
     * The application context outlives any activity passed in, so holding it here keeps no screen
     * alive.
     */
    private val context: Context = context.applicationContext
    /**
     * The !! throws during construction if the service is missing.
     */
    private val manager: NotificationManager = this.context.getSystemService(NotificationManager::class.java)!!

    init {
        // Channels exist only from API 26, so older devices skip this step. Creating a channel
        // again with the same id adds no second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID, this.context.getString(R.string.timer_channel_name), NotificationManager.IMPORTANCE_LOW
            ).apply { setSound(null, null); enableVibration(false) }
            manager.createNotificationChannel(channel)
        }
    }

    /** What TimerService shows when it goes to the foreground. */
    val notification: Notification get() = build(WorkoutTimerController.state)

    /** Re-posts the notification under the foreground id; ActiveWorkout.notifyDone calls it. */
    fun update(state: ActiveWorkout) {
        // Once finished or stopped, TimerService leaves the foreground; no notification stays behind.
        if (state.status.value is ActiveState) cancel() else manager.notify(NOTIFICATION_ID, build(state))
    }

    fun cancel() {
        manager.cancel(NOTIFICATION_ID)
    }

    private fun build(state: ActiveWorkout): Notification {
        val status = state.status.value
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across rebuilds.
        // SINGLE_TOP reuses a TimerActivity that is already on top instead of stacking another.
        val open = PendingIntent.getActivity(
            context, 0, Intent(context, TimerActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_timer)
            .setContentIntent(open)
            .setOnlyAlertOnce(true)
            .setSilent(true)
            .setCategory(NotificationCompat.CATEGORY_PROGRESS)
        // A null interval gives an empty title and a null time shows as 0. The first button reads
        // timer_resume while Paused and timer_pause otherwise, but both send ACTION_PAUSE.
        val interval = state.interval.value
        builder.setContentTitle(interval?.title ?: "")
            .setContentText(formatDuration(state.time.value ?: 0L))
            .setOngoing(true)
            .addAction(0, context.getString(if (status == TimerStatus.Paused) R.string.timer_resume else R.string.timer_pause), broadcast(ACTION_PAUSE))
            .addAction(0, context.getString(R.string.timer_finish), broadcast(ACTION_FINISH))
        return builder.build()
    }

    /**
     * Using the action's hash as the request code gives pause and finish separate PendingIntents,
     * so updating one leaves the other intact.
     */
    private fun broadcast(action: String): PendingIntent = PendingIntent.getBroadcast(
        context, action.hashCode(), Intent(context, TimerReceiver::class.java).setAction(action),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )

    companion object {
        const val CHANNEL_ID = "interval_timer"
        const val NOTIFICATION_ID = 2
        const val ACTION_PAUSE = "PAUSE_TIMER"
        const val ACTION_FINISH = "FINISH_TIMER"
    }
}
