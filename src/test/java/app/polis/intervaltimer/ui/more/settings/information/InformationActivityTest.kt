/*
 * Opens the information screen and checks that a "Version" label and the text "1.0" both appear
 * somewhere in its view tree. AppStateRule has order Int.MIN_VALUE, which makes it the outermost
 * rule, so it wraps the whole activity launch.
 */
package app.polis.intervaltimer.ui.more.settings.information

import app.polis.intervaltimer.AppStateRule
import org.junit.Rule
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InformationActivityTest {
    @get:Rule(order = Int.MIN_VALUE) val appState = AppStateRule()


    /**
     * Depth-first search, starting at the receiver, for a TextView whose text equals text exactly;
     * returns null when no view matches.
     */
    private fun View.findText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }

    @Test
    fun showsTheInstalledVersion() {
        ActivityScenario.launch(InformationActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val root = activity.window.decorView
                assertNotNull(root.findText("Version"))
                // The version must appear as its own TextView with exactly this text, not as part
                // of a longer string.
                assertNotNull(root.findText("1.0"))
            }
        }
    }
}
