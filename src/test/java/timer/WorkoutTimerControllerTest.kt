/*
 * Drives WorkoutTimerController on Robolectric's paused main looper: idle(ms) advances virtual
 * time so that the CountDownTimer ticks. Each test then checks the controller's shared state: the
 * expanded interval list, the current interval, the remaining time, progress and status.
 * startSimple builds the same data a simple timer hands over; another test passes a saved workout
 * through WorkoutService.setParameters. Sound goes through WorkoutSound, with shadowed MediaPlayer
 * and TextToSpeech, so tests can inspect beeps and spoken text. The controller is a singleton, so
 * @After stops it, which keeps a running timer from leaking into the next test.
 */
package timer

import android.app.Application
import android.os.CountDownTimer
import android.os.Looper
import android.speech.tts.TextToSpeech
import androidx.test.core.app.ApplicationProvider
import app.interval.Interval
import group.Group
import j6.SettingsStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCountDownTimer
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowTextToSpeech
import workout.WorkoutItem
import workout2.Workout
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WorkoutTimerControllerTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * This is a getter, so the state is read from the singleton each time.
     */
    private val state get() = WorkoutTimerController.state

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * Seconds are split into minutes and seconds, for example 90 becomes 1 and 30; the default
     * group id 0 matches the map key used by startSimple.
     */
    private fun interval(title: String, seconds: Int, isRest: Boolean, groupId: Long? = 0, ordering: Int = 0) =
        Interval(0, null, groupId, ordering, title, seconds / 60, seconds % 60, 9, false, 0, isRest)
    /**
     * The test for the last seconds varies end, the lap test varies repeat, and "Half time" is the
     * phrase that test expects to hear spoken.
     */
    private fun workout(end: Int = 3, repeat: Int = 1) =
        Workout(-1, -1, "Simple Workout", 0, repeat, true, true, true, end, true, "Half time", 70)

    /**
     * Every media source reports a 200 ms duration and no preparation delay, so the shadow players
     * can start during tests.
     */
    @Before fun players() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }

    @After fun stop() = WorkoutTimerController.controls.stop()

    /** What SimpleTimerScreen's start button hands over: GET READY, then group 0 of WORK/REST × sets. */
    private fun startSimple(workout: Workout, ready: Int, work: Int, rest: Int, sets: Int): WorkoutSound {
        // GET READY has no group id, so it stays a plain item ahead of the group.
        val items = mutableListOf<WorkoutItem>(interval("GET READY", ready, true, null))
        val map = mutableMapOf(0L to mutableListOf(interval("WORK", work, false), interval("REST", rest, true)))
        // Group id 0 ties this group to key 0 in the map; sets is its repeat count.
        items.add(Group(0, 0, 1, work + rest, sets))
        val sound = WorkoutSound(app, workout)
        WorkoutTimerController.startWorkout(workout = workout, intervals = items, groupIntervals = map,
            config = SettingsStore(app), workoutSound = sound)
        return sound
    }

    /**
     * Reporting a successful init makes speech usable; the returned shadow exposes lastSpokenText.
     */
    private fun speech(): ShadowTextToSpeech =
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).apply { onInitListener.onInit(TextToSpeech.SUCCESS) }

    /**
     * The shadow of the current timer lets a test fire a tick at a chosen remaining time.
     */
    private fun currentTimer(): ShadowCountDownTimer =
        Shadow.extract(WorkoutTimerController.timer as CountDownTimer)

    @Test fun simpleTimerRunsGetReadyThenEverySetAndFinishes() {
        startSimple(workout(), ready = 2, work = 3, rest = 2, sets = 2)
        // With 2 sets, the WORK/REST pair is expanded once per set after GET READY.
        assertEquals(listOf("GET READY", "WORK", "REST", "WORK", "REST"), state.intervals.map { it.title })
        // groupLap reads set/sets inside the group and is empty outside it.
        assertEquals(listOf("", "1/2", "1/2", "2/2", "2/2"), state.intervals.map { it.groupLap })
        assertEquals(TimerStatus.Running, state.status.value)
        // GET READY's 2 s are over, so WORK is current.
        idle(2000)
        assertEquals("WORK", state.interval.value!!.title)
        idle(2000)
        // Two seconds into WORK's 3 s, 1000 ms remain.
        assertEquals(1000L, state.time.value)
        assertEquals(1f, state.intervalProgress.value, 0.001f)
        // GET READY's 2 s and WORK's 3 s of the 12 s workout are done
        assertEquals(5f / 12f, state.workoutProgress.value, 0.001f)
        // Four of the 12 seconds have passed, so 8 more reach the end.
        idle(8000)
        assertEquals(ActiveState.Finished, state.status.value)
        // Index 4 is the final REST, where the run stopped.
        assertEquals(4, state.currentIntervalIndex)
        assertEquals(0f, state.endFraction)
    }

    @Test fun savedWorkoutAddsGetReadyAndRepeatsGroupsInOrderPerLap() {
        // Writing ready_interval straight into the store's preferences makes GET READY 4 s long.
        SettingsStore(app).settings.edit().putInt("ready_interval", 4).commit()
        val w = workout(repeat = 2)
        val items = listOf<WorkoutItem>(interval("A", 2, false, null), Group(5, 7, 1, 2, 2))
        val groups = mapOf(5L to listOf(interval("B", 1, false, 5, ordering = 1), interval("C", 1, true, 5, ordering = 0)))
        WorkoutService.setParameters(w, items, groups, SettingsStore(app), WorkoutSound(app, w))
        // Group intervals run by ordering, C (0) before B (1), and the group repeats twice; the
        // whole item list runs once per workout lap, while GET READY comes only at the start.
        assertEquals(listOf("GET READY", "A", "C", "B", "C", "B", "A", "C", "B", "C", "B"), state.intervals.map { it.title })
        // GET READY carries workoutLap 0, and each pass over the items carries 1, then 2.
        assertEquals(listOf(0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2), state.intervals.map { it.workoutLap })
        assertEquals(4000L, state.time.value)
        // 4 s ready, plus A's 2 s in both laps, plus eight 1 s group intervals, makes 16 s.
        idle(4000 + 2 * 2000 + 8 * 1000)
        assertEquals(ActiveState.Finished, state.status.value)
    }

    @Test fun lastSecondsBeepAndSpeakAndTheEndSignals() {
        val sound = startSimple(workout(end = 3), ready = 0, work = 10, rest = 3, sets = 1)
        val tts = speech()
        // After 7 s, 3 s of WORK remain and no beep has played yet.
        idle(7000)
        assertFalse(shadowOf(sound.beepOne).isReallyPlaying)
        idle(1000)
        // At 8 s, with 2 s left, the short beep plays and "2" is spoken; at 9 s come the long beep
        // and "1"; at 10 s the next interval's title is announced.
        assertTrue(shadowOf(sound.beepOne).isReallyPlaying)
        assertEquals("2", tts.lastSpokenText)
        idle(1000)
        assertTrue(shadowOf(sound.beepLong).isReallyPlaying)
        assertEquals("1", tts.lastSpokenText)
        idle(1000)
        assertEquals("REST", tts.lastSpokenText)
        // A tick fired by hand with 1900 ms left in the 3 s rest makes the half-time phrase be
        // spoken.
        currentTimer().invokeTick(1900)
        assertEquals("Half time", tts.lastSpokenText)
        idle(3000)
        assertEquals(ActiveState.Finished, state.status.value)
        // The end of the workout plays the long beep.
        assertTrue(shadowOf(sound.beepLong).isReallyPlaying)
    }

    @Test fun restIntervalsFollowTheWorkoutsSecondsToEnd() {
        val sound = startSimple(workout(end = 0), ready = 0, work = 3, rest = 3, sets = 1)
        idle(3000)
        assertEquals("REST", state.interval.value!!.title)
        // With end set to 0, a tick 900 ms before the end of the rest plays no long beep.
        currentTimer().invokeTick(900)
        assertFalse(shadowOf(sound.beepLong).isReallyPlaying)
    }

    @Test fun pauseHoldsTheTimeAndResumeGoesOnFromIt() {
        startSimple(workout(), ready = 0, work = 5, rest = 2, sets = 1)
        idle(1000)
        // WORK is paused 1 s into its 5 s.
        WorkoutTimerController.controls.togglePause()
        idle(10_000)
        assertEquals(TimerStatus.Paused, state.status.value)
        // Ten seconds of pause leave the remaining time at 4000 ms.
        assertEquals(4000L, state.time.value)
        WorkoutTimerController.controls.togglePause()
        // After resuming, the remaining 4 s finish WORK and REST begins.
        idle(4000)
        assertEquals("REST", state.interval.value!!.title)
        idle(2000)
        assertEquals(ActiveState.Finished, state.status.value)
        assertEquals(7000f, state.startFraction)
    }
}
