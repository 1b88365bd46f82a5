/*
 * Checks the foreground TimerService against a one-interval workout of five seconds. Each test
 * starts from a fresh run that is set up in the Before hook and stopped in the After hook. The
 * first test reads the notification the service posts under id 2, then presses its actions. send
 * takes the Intent saved inside each action's PendingIntent and hands it straight to a new
 * TimerReceiver, so no broadcast dispatch is involved. The tests check the shared controller
 * state, the wake lock, the service's self-stop, the activity it starts and the cleanup on
 * destroy.
 */
package app.polis.intervaltimer.ui.timer

import app.polis.intervaltimer.AppStateRule
import org.junit.Rule
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.interval.Interval
import app.polis.intervaltimer.ui.MainActivity
import app.polis.intervaltimer.ui.notifications.TimerReceiver
import j6.SettingsStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPowerManager
import timer.ActiveState
import timer.TimerStatus
import timer.WorkoutSound
import timer.WorkoutTimerController
import workout2.Workout
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TimerServiceTest {
    @get:Rule(order = Int.MIN_VALUE) val appState = AppStateRule()

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val state get() = WorkoutTimerController.state
    /**
     * Robolectric's shadow of the notification manager, which records every notification posted by
     * id.
     */
    private val manager get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * Reads a notification extra as a String; a missing extra gives the text "null" instead of
     * throwing.
     */
    private fun Notification.text(key: String) = extras.getCharSequence(key).toString()
    private fun send(action: Notification.Action) = TimerReceiver().onReceive(app, shadowOf(action.actionIntent).savedIntent)

    @Before fun start() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        val workout = Workout(1, 0, "Legs", 0, 1, false)
        val intervals = listOf(Interval(1, 1, null, 0, "SQUAT", 0, 5, 9, false, 0, false))
        WorkoutTimerController.startWorkout(workout, intervals, emptyMap(), SettingsStore(app), WorkoutSound(app, workout))
    }

    @After fun stop() = WorkoutTimerController.controls.stop()

    private fun createService() = Robolectric.buildService(TimerService::class.java)
        .create().startCommand(0, 1)

    @Test fun notificationShowsTheIntervalAndPausesAndFinishesIt() {
        val service = createService()
        idle(1000)
        // The service runs in the foreground under notification id 2 and holds a wake lock while
        // the run is live.
        assertEquals(2, shadowOf(service.get()).lastForegroundNotificationId)
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)
        val shown = manager.getNotification(2)
        assertEquals("SQUAT", shown.text(Notification.EXTRA_TITLE))
        // After one second of the five-second interval, the text shows the 4 seconds that remain.
        assertEquals("4", shown.text(Notification.EXTRA_TEXT))

        // Action 0 is the pause toggle; its title changes to "Resume" once the run is paused.
        send(shown.actions[0])
        idle(3000)
        assertEquals(TimerStatus.Paused, state.status.value)
        // Three more seconds pass while paused, and the time stays at the 4000 ms it had reached
        // when the pause came.
        assertEquals(4000L, state.time.value)
        assertEquals("Resume", manager.getNotification(2).actions[0].title)

        // Action 1 finishes the run: the state goes to Stopped, the service stops itself and
        // MainActivity is started.
        send(manager.getNotification(2).actions[1])
        idle(0)
        assertEquals(ActiveState.Stopped, state.status.value)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Destroy is what releases the wake lock and clears the controller's notifier.
        service.destroy()
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
        assertNull(state.notifier)
    }

    @Test fun serviceStopsItselfWhenTheWorkoutFinishes() {
        val service = createService()
        // Five seconds reach the end of the only interval, so the run reaches Finished without any
        // action being pressed.
        idle(5000)
        assertEquals(ActiveState.Finished, state.status.value)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        // Once the service stops, notification 2 is no longer present in the manager.
        assertNull(manager.getNotification(2))
    }
}
