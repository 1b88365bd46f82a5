/*
 * Tests the rate dialog opened from the More tab of the real MainActivity. Five stars close the
 * dialog and request an in-app review. A lower rating switches the dialog to a feedback form, and
 * the feedback is mailed through a chooser intent. The dialog's widgets are classic Views, reached
 * through ShadowDialog.
 */
package ui.rating

import app.polis.intervaltimer.AppStateRule
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.RatingBar
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.polis.intervaltimer.R
import app.polis.intervaltimer.ui.MainActivity
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class RatingPromptTest {
    /**
     * The lowest order makes this rule the outermost one, so app state is reset before the compose
     * rule launches the activity.
     */
    @get:Rule(order = Int.MIN_VALUE) val appState = AppStateRule()

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()
    private val activity get() = compose.activity

    /** The database is an app-wide static: each test starts with a new one. */

    /** The rate dialog, opened from the More tab's "Rate me" card. */
    private fun showRateDialog(): Dialog {
        compose.onNodeWithText("More").performClick()
        compose.onNodeWithText("Rate me").performClick()
        compose.waitForIdle()
        // The most recent dialog is the one the "Rate me" tap just opened.
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun fiveStarsCloseTheDialogForThePlayReview() {
        val dialog = showRateDialog()
        // Setting the rating in code is enough to trigger the dialog's reaction, as the checks
        // below show.
        dialog.findViewById<RatingBar>(R.id.rate_dialog_ratingbar).rating = 5f
        // Idling the main looper lets the queued work run before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        // No Play Store here: the review library answers the request with an error (logged through the
        // logger App plants), so nothing is started.
        assertTrue(ShadowLog.getLogsForTag("IntervalTimer").any { it.msg.startsWith("Error during Rating launch") })
        // After the failed review request no activity is started.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun fourStarsAskForFeedbackAndMailIt() {
        val dialog = showRateDialog()
        dialog.findViewById<RatingBar>(R.id.rate_dialog_ratingbar).rating = 4f
        val button = dialog.findViewById<Button>(R.id.rate_dialog_button)
        // At four stars the bar hides, the text field appears and the button turns into Submit.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.rate_dialog_ratingbar).visibility)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.rate_dialog_edit_text_layout).visibility)
        assertEquals(activity.getString(R.string.submit), button.text.toString())

        // With the field still empty, Submit keeps the dialog open and starts nothing.
        button.performClick()
        assertTrue(dialog.isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)

        dialog.findViewById<TextInputEditText>(R.id.rate_dialog_edit_text).setText("Too loud")
        button.performClick()
        assertFalse(dialog.isShowing)
        // With text entered, Submit closes the dialog and starts a chooser that wraps the mail
        // intent.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The untyped getParcelableExtra overload is deprecated on newer API levels but still
        // works on all of them.
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("Interval Timer improvements", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // The body must begin with the feedback, then the rating as a float; the rest of the body
        // is not checked.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Too loud\n\nRating: 4.0\n"))
    }
}
