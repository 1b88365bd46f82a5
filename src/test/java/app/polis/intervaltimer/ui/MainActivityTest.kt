/*
 * Drives MainActivity under Robolectric through its tabs, the simple timer's fields and buttons,
 * the timer settings screen and the More tab's links. Stored values are checked through
 * SettingsStore, which reads the preferences the activity writes. Each test launches its own
 * ActivityScenario: AppStateRule clears app statics around it, and night mode is reset after it.
 */
package app.polis.intervaltimer.ui

import android.content.Intent
import android.widget.EditText
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.preference.PreferenceManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.polis.intervaltimer.R
import app.polis.intervaltimer.AppStateRule
import app.polis.intervaltimer.ui.more.settings.SettingsActivity
import app.polis.intervaltimer.ui.more.settings.information.InformationActivity
import com.google.android.material.button.MaterialButton
import j6.SettingsStore
import timer.WorkoutTimerController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @get:Rule(order = Int.MIN_VALUE)
    val appState = AppStateRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Reads the values the activity stores, so each step's effect can be checked without going
     * through the UI.
     */
    private val store = SettingsStore(app)

    @After
    fun resetNightMode() {
        // The default night mode is static for the process, so the dark theme set by a test would
        // otherwise carry into later ones.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun startsOnTheTimerTabWithTheStoredThemeAndSwitchesTabs() {
        // commit writes synchronously, so the stored theme is in place before the activity starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("app_theme", "dark").commit()
        ActivityScenario.launch(MainActivity::class.java).use {
            // The stored dark theme becomes MODE_NIGHT_YES as soon as the activity is up.
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            // App planted the logcat logger at start.
            assertTrue(ShadowLog.getLogsForTag("IntervalTimer").any { it.msg == "Create Interval Timer Application" })
            compose.onNodeWithText("Timer").assertIsSelected()
            compose.onNodeWithText("Workouts").performClick()
            compose.onNodeWithText("Workouts").assertIsSelected()
            compose.onNodeWithText("More").performClick()
            compose.onNodeWithText("More").assertIsSelected()
            compose.onNodeWithText("Rate me").assertExists()
        }
    }

    @Test
    fun simpleTimerStepsTypesAndRepeatsAndStartsWithThoseValues() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitForIdle()
            scenario.onActivity { activity ->
                val sets = activity.findViewById<EditText>(R.id.edit_sets)
                // Sets start at 5. One tap on plus makes 6, and the store has it at once.
                assertEquals("5", sets.text.toString())
                activity.findViewById<MaterialButton>(R.id.button_plus_sets).performClick()
                assertEquals("6", sets.text.toString())
                assertEquals(6, store.getSets())

                // A real tap clicks while the button is still pressed (see the watchers).
                val workPlus = activity.findViewById<MaterialButton>(R.id.button_plus_work)
                workPlus.isPressed = true
                workPlus.performClick()
                workPlus.isPressed = false
                // 61 000 ms is 1 minute and 1 second, shown in the two work fields zero-padded as
                // 01 and 01.
                assertEquals(61_000L, store.getWorkInterval())
                assertEquals("01", activity.findViewById<EditText>(R.id.edit_min_work).text.toString())
                assertEquals("01", activity.findViewById<EditText>(R.id.edit_sec_work).text.toString())

                activity.findViewById<EditText>(R.id.edit_sec_rest).setText("45")
                // Typing 45 into the seconds field stores 45 × 1000 ms.
                assertEquals(45_000L, store.getRestInterval())

                val restMinus = activity.findViewById<MaterialButton>(R.id.button_minus_rest)
                restMinus.isPressed = true
                // The long press is held for 120 ms, then released and left for 200 ms before the
                // values are read.
                restMinus.performLongClick()
                shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(120))
                restMinus.isPressed = false
                shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(200))
                // The held minus took three seconds off: 45 became 42.
                assertEquals(42_000L, store.getRestInterval())
                assertEquals("42", activity.findViewById<EditText>(R.id.edit_sec_rest).text.toString())
            }
            // The run starts from the values set up here: GET READY, then WORK and REST for each of the 6 sets.
            compose.onNodeWithContentDescription("Play").performClick()
            // The run's intervals are read from the timer controller right after Play.
            val titles = WorkoutTimerController.state.intervals.map { it.title }
            // 1 + 6 × 2 = 13 titles.
            assertEquals(listOf("GET READY") + List(6) { listOf("WORK", "REST") }.flatten(), titles)
            // Index 1 is the first WORK: 61 seconds, from the 61 000 ms set above.
            assertEquals(61, WorkoutTimerController.state.intervals[1].duration)
            // Both work fields cleared: the empty other field counts as 0.
            scenario.onActivity { activity ->
                activity.findViewById<EditText>(R.id.edit_min_work).setText("")
                activity.findViewById<EditText>(R.id.edit_sec_work).setText("")
            }
            assertEquals(0L, store.getWorkInterval())
        }
    }

    @Test
    fun simpleTimerSettingsAreStoredAndBackReturns() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.onNodeWithContentDescription("Settings").performClick()
            // Settings opens Timer settings in place of the tabs, so the Workouts tab text is
            // gone.
            compose.onNodeWithText("Timer settings").assertExists()
            compose.onNodeWithText("Workouts").assertDoesNotExist()
            compose.onNodeWithText("Voice").performClick()
            // One click each turns voice, and then sound, off in the store.
            assertEquals(false, store.isTextToSpeechEnabled())
            compose.onNodeWithText("Sound").performClick()
            assertEquals(false, store.isSoundEnabled())
            // onBackPressed leaves the settings, and the tabs come back.
            scenario.onActivity { it.onBackPressed() }
            compose.onNodeWithText("Workouts").assertExists()
        }
    }

    @Test
    fun moreTabOpensSettingsInformationAndFeedbackMail() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("More").performClick()
            compose.onNodeWithText("Settings").performClick()
            // nextStartedActivity takes one recorded start off the shadow application's list, so
            // each check sees the intent from the click just before it.
            assertEquals(SettingsActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
            compose.onNodeWithText("Information").performClick()
            assertEquals(InformationActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

            compose.onNodeWithText("Feedback").performClick()
            val chooser = shadowOf(app).nextStartedActivity
            // Feedback wraps the mail in a chooser, and the mail is the chooser's EXTRA_INTENT.
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // The untyped getParcelableExtra is deprecated on newer API levels, hence the
            // suppression.
            @Suppress("DEPRECATION")
            val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SENDTO, mail.action)
            // The mail text has to carry the app version line.
            assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("App version: 1.0"))
        }
    }
}
