/*
 * Drives the real main screen through a workout's whole life. A seeded workout "Legs" is opened
 * from the Workouts tab and its interval is shown. It is started, which must launch TimerActivity,
 * and then deleted through its confirmation dialog, after which the list is empty again.
 */
package app.workout.screen

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.polis.intervaltimer.ui.timer.TimerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import workouts.WorkoutScreenTest

@RunWith(RobolectricTestRunner::class)
class WorkoutRouteTest : WorkoutScreenTest() {
    @Test
    fun viewStartAndDeleteAWorkout() {
        seedWorkout()
        openWorkoutsTab()
        rule.onNodeWithText("Legs").performClick()
        shows("Squats")
        rule.onNodeWithText("START").performClick()
        // Robolectric records started intents instead of running them, so nextStartedActivity
        // returns the intent fired by the START tap, and its component must name TimerActivity.
        assertEquals(TimerActivity::class.java.name, shadowOf(rule.activity).nextStartedActivity.component?.className)

        // This first tap only opens the confirmation dialog.
        rule.onNodeWithContentDescription("Delete").performClick()
        // The toolbar icon and the dialog button both carry the description "Delete", so the match
        // is narrowed to a node inside a dialog; onNode fails when more than one node matches.
        rule.onNode(hasContentDescription("Delete") and hasAnyAncestor(isDialog())).performClick()
        // With the only workout gone, the list falls back to its empty hint.
        shows("Add your first workout")
    }
}
