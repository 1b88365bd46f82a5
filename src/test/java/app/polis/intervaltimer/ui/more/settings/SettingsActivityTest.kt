/*
 * Drives the settings screen through its real views under Robolectric. The test finds the "App
 * theme" preference row by its label, opens the row's choice dialog and picks the third entry. It
 * then checks both the stored preference and the process-wide night mode. findText walks the view
 * tree depth-first. The After hook puts night mode back, because AppCompatDelegate keeps it in a
 * static that would otherwise carry into later tests.
 */
package app.polis.intervaltimer.ui.more.settings

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun resetNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /**
     * Returns the first view whose text equals text exactly, checking the receiver itself first
     * and then its children in order; returns null when nothing in the subtree matches.
     */
    private fun View.findText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }

    @Test
    fun themeChoiceIsStoredAndApplied() {
        ActivityScenario.launch(SettingsActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                var row = activity.window.decorView.findText("App theme")!!
                // The label TextView is not what the preference listens on, so the loop climbs
                // until it reaches the RecyclerView's direct child, which is the clickable row.
                while (row.parent !is RecyclerView) row = row.parent as View
                row.performClick()
                // Runs the posted click, so the dialog exists before getLatestDialog is read.
                ShadowLooper.idleMainLooper()
                val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
                // Position 2 is the third entry, which must map to the stored value "dark" and to
                // MODE_NIGHT_YES.
                list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2))
                ShadowLooper.idleMainLooper()
            }
        }
        // Read after the scenario has closed; the default shared preferences outlive the activity.
        assertEquals("dark", PreferenceManager.getDefaultSharedPreferences(app).getString("app_theme", null))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
