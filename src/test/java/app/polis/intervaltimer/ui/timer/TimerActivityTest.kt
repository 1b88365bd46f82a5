/*
 * Exercises the running-timer screen against the shared WorkoutTimerController singleton. start
 * builds a two-interval workout (SQUAT, then REST) and hands it to the controller before
 * TimerActivity is created, so the screen opens on a run already in progress. The tests cover the
 * Play button on MainActivity, the tap and back gestures that show the controls, pause and finish,
 * text layout and real pixel drawing in portrait, and back handling in landscape. Because the
 * controller is process-wide, the After hook stops it so that no run leaks into the next test.
 */
package app.polis.intervaltimer.ui.timer

import app.polis.intervaltimer.AppStateRule
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.interval.Interval
import app.polis.intervaltimer.ui.MainActivity
import j6.SettingsStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import timer.ActiveState
import timer.TimerStatus
import timer.WorkoutSound
import timer.WorkoutTimerController
import workout2.Workout
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TimerActivityTest {
    @get:Rule(order = Int.MIN_VALUE) val appState = AppStateRule()

    @get:Rule val compose = createEmptyComposeRule()
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * A getter rather than a stored value, so every read sees the controller's current state.
     */
    private val state get() = WorkoutTimerController.state

    /**
     * Advances the main looper's clock by ms and runs every task that falls due, which drives the
     * timer's ticks without real waiting; idle(0) only runs tasks that are already posted.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Every media source reports a 200 ms length and no preparation delay, so the workout sounds
     * can be prepared and played without real audio files.
     */
    @Before fun players() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }

    private fun start() {
        val workout = Workout(1, 0, "Legs", 0, 2, false)
        val intervals = listOf(Interval(1, 1, null, 0, "SQUAT", 0, 2, 9, false, 0, false),
            Interval(2, 1, null, 1, "REST", 0, 1, 6, false, 0, true))
        WorkoutTimerController.startWorkout(workout, intervals, emptyMap(), SettingsStore(app), WorkoutSound(app, workout))
    }

    @After fun stop() = WorkoutTimerController.controls.stop()

    private fun launch(): TimerActivity {
        start()
        // setup takes the activity through create, start and resume to visible, so the Compose
        // content exists when the first node query runs.
        return Robolectric.buildActivity(TimerActivity::class.java).setup().get()
    }

    @Test fun simpleTimerPlayStartsTheRunAndOpensTheTimer() {
        val config = SettingsStore(app)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithContentDescription("Play").performClick()
            assertEquals(TimerActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
            // The expected titles follow the stored set count: with getSets() of 3 this gives
            // WORK, REST, WORK, REST, WORK, REST after "GET READY".
            val sets = List(config.getSets()) { listOf("WORK", "REST") }.flatten()
            assertEquals(listOf("GET READY") + sets, state.intervals.map { it.title })
            assertEquals(TimerStatus.Running, state.status.value)
            // The run begins on the ready interval, and its time is held in milliseconds; a ready
            // setting of 10 would read as 10000.
            assertEquals(config.getReadyInterval() * 1000L, state.time.value)
        }
    }

    @Test fun portraitShowsTheRunAndTapOrBackOpensTheControls() {
        val activity = launch()
        // Launching the activity on a live run also starts the foreground TimerService.
        assertEquals(TimerService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        compose.onNodeWithText("SQUAT").assertIsDisplayed()
        compose.onNodeWithText("1/2").assertIsDisplayed()
        compose.onNodeWithText("REST").assertIsDisplayed()
        // A tap on the run toggles the controls: the first tap shows Pause and the second hides it
        // again.
        compose.onNodeWithText("SQUAT").performClick()
        compose.onNodeWithText("Pause").assertIsDisplayed()
        compose.onNodeWithText("SQUAT").performClick()
        compose.onNodeWithText("Pause").assertIsNotDisplayed()
        activity.onBackPressedDispatcher.onBackPressed()
        compose.onNodeWithText("Pause").assertIsDisplayed().performClick()
        assertEquals(TimerStatus.Paused, state.status.value)
        compose.onNodeWithText("Finish").performClick()
        // The stop reaches the state through a posted task, so the looper must run before the
        // status reads Stopped.
        idle(0)
        assertEquals(ActiveState.Stopped, state.status.value)
        assertTrue(activity.isFinishing)
    }

    /**
     * The qualifiers fix a 411 × 891 dp portrait screen, and native graphics make view.draw render
     * real glyphs instead of a blank canvas.
     */
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun portraitDrawsTheTitleAndTheCountdown() {
        val view = launch().window.decorView
        for (text in listOf("2", "NEXT INTERVAL", "REST")) {
            val layouts = mutableListOf<TextLayoutResult>()
            // GetTextLayoutResult fills the list with the node's text layout, which exposes its
            // line count and whether maxLines cut it short.
            compose.onNodeWithText(text, useUnmergedTree = true).performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layouts) }
            assertEquals("$text lines", 1, layouts[0].lineCount)
            assertFalse("$text is cut", layouts[0].multiParagraph.didExceedMaxLines)
        }
        val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        for (text in listOf("SQUAT", "2")) {
            val b = compose.onNodeWithText(text, useUnmergedTree = true).fetchSemanticsNode().boundsInWindow
            // The pixel at the top-left corner of the text bounds is taken as the background
            // colour.
            val background = shot.getPixel(b.left.toInt(), b.top.toInt())
            // Counts the pixels inside the text bounds that differ from that background; the
            // bounds are clipped to the bitmap so that getPixel never reads outside it.
            val inked = (b.left.toInt() until minOf(b.right.toInt(), shot.width)).sumOf { x ->
                (b.top.toInt() until minOf(b.bottom.toInt(), shot.height)).count { y -> shot.getPixel(x, y) != background }
            }
            // More than 100 differing pixels means the glyphs were actually painted and not just
            // laid out.
            assertTrue("$text is drawn", inked > 100)
        }
    }

    @Config(qualifiers = "land")
    @Test fun landscapeBackOpensTheDrawerAndClosesTheFinishedScreen() {
        val activity = launch()
        activity.onBackPressedDispatcher.onBackPressed()
        compose.onNodeWithText("Finish").assertIsDisplayed()
        // Six seconds is enough for both intervals to run out, which is why the next assertion
        // expects Finished.
        idle(6000)
        assertEquals(ActiveState.Finished, state.status.value)
        // A finished run leaves the screen open; only a further back press closes it.
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
