package ui.rating

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import app.polis.intervaltimer.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import logging.LogcatLogger
import logging.Logs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class RatingPromptTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }

    /** The rate dialog wired as the More screen's "Rate me" card wires it. */
    private fun showRateDialog(): Dialog {
        val rateDialog = RatingPrompt(activity)
        val dialog = Dialog(rateDialog.context)
        dialog.setContentView(R.layout.rate_dialog)
        val button = dialog.findViewById<Button>(R.id.rate_dialog_button)
        button.setOnClickListener(DismissClickListener(dialog))
        val shake = TranslateAnimation(0f, 10f, 0f, 0f).apply { duration = 500L; interpolator = CycleInterpolator(2f) }
        val ratingBar = dialog.findViewById<RatingBar>(R.id.rate_dialog_ratingbar)
        ratingBar.setOnRatingBarChangeListener(RatingChangeListener(rateDialog, dialog,
            dialog.findViewById<TextView>(R.id.rate_dialog_title), ratingBar,
            dialog.findViewById<TextInputLayout>(R.id.rate_dialog_edit_text_layout), button,
            dialog.findViewById<TextInputEditText>(R.id.rate_dialog_edit_text), shake))
        dialog.show()
        return dialog
    }

    @After
    fun unplant() {
        Logs.loggers = emptyArray()
    }

    @Test
    fun fiveStarsCloseTheDialogForThePlayReview() {
        Logs.plant(LogcatLogger())
        val dialog = showRateDialog()
        dialog.findViewById<RatingBar>(R.id.rate_dialog_ratingbar).rating = 5f
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        // No Play Store here: the review library answers the request with an error, so nothing is started.
        assertTrue(ShadowLog.getLogsForTag("IntervalTimer").any { it.msg.startsWith("Error during Rating launch") })
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun fourStarsAskForFeedbackAndMailIt() {
        val dialog = showRateDialog()
        dialog.findViewById<RatingBar>(R.id.rate_dialog_ratingbar).rating = 4f
        val button = dialog.findViewById<Button>(R.id.rate_dialog_button)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.rate_dialog_ratingbar).visibility)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.rate_dialog_edit_text_layout).visibility)
        assertEquals(activity.getString(R.string.submit), button.text.toString())

        button.performClick()
        assertTrue(dialog.isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)

        dialog.findViewById<TextInputEditText>(R.id.rate_dialog_edit_text).setText("Too loud")
        button.performClick()
        assertFalse(dialog.isShowing)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("Interval Timer improvements", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Too loud\n\nRating: 4.0\n"))
    }
}
