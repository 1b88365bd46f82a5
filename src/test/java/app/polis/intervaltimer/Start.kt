/*
 * Launches the app through its launcher intent on a fixed 411 by 891 dp screen and visits the
 * Timer, Workouts and More tabs in turn. For each tab it prints the compose semantics tree and
 * writes a screenshot PNG under target. On the Timer tab it also prints the set, work and rest
 * fields.
 */
package app.polis.intervaltimer

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.EditText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The app's start as a phone's launcher does it (README: `mvn -B test -Pstart`; not in the default run). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    /**
     * Outermost rule, so app statics are cleared before the launch.
     */
    @get:Rule(order = Int.MIN_VALUE) val appState = AppStateRule()

    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun launch() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // The intent comes from the package manager, so the activity started is the one the
        // manifest marks for the launcher. !! fails the test when there is none.
        ActivityScenario.launch<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use { scenario ->
            for (tab in listOf("Timer", "Workouts", "More")) {
                compose.onNodeWithText(tab).performClick()
                // Five rounds of draining the main looper and waiting for compose give work posted
                // in one round the chance to settle in the next, before anything is printed.
                repeat(5) { shadowOf(Looper.getMainLooper()).idle(); compose.waitForIdle() }
                // Int.MAX_VALUE prints the tree at every depth.
                println("== $tab tab\n" + compose.onAllNodes(isRoot()).printToString(Int.MAX_VALUE))
                scenario.onActivity { a ->
                    fun text(id: Int) = a.requireViewById<EditText>(id).text
                    // Work and rest print as minutes:seconds, each built from two fields.
                    if (tab == "Timer") println("sets ${text(R.id.edit_sets)}, work ${text(R.id.edit_min_work)}:${text(R.id.edit_sec_work)}, " +
                        "rest ${text(R.id.edit_min_rest)}:${text(R.id.edit_sec_rest)}")
                    val view = a.window.decorView
                    // The decor view is drawn into a bitmap of its own size. GraphicsMode NATIVE
                    // makes this draw real pixels.
                    val png = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
                    // PNG is lossless and ignores the quality of 100. The name follows the tab,
                    // for example target/start-timer.png.
                    File("target/start-${tab.lowercase()}.png").outputStream().use { png.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    println("wrote target/start-${tab.lowercase()}.png")
                }
            }
        }
    }
}
