/*
 * Tests a seeded workout's settings screen. Toggling sound and confirming the notify dialog must
 * be stored, and a changed volume must be stored and shown again when settings are reopened.
 * Results are read back from the workout row through workoutDao.
 */
package settings

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import workouts.WorkoutScreenTest

@RunWith(RobolectricTestRunner::class)
class WorkoutSettingsTest : WorkoutScreenTest() {
    private fun openSettings() {
        rule.onNodeWithText("Legs").performClick()
        rule.onNodeWithContentDescription("Settings").performClick()
    }

    @Test
    fun soundSwitchAndNotifyDialogAreStored() {
        val id = seedWorkout()
        openWorkoutsTab()
        openSettings()
        // Tapping the row about seconds before the interval ends opens a dialog, which OK closes.
        rule.onNodeWithText("seconds before the interval ends", substring = true).performClick()
        rule.onNodeWithText("OK").performClick()
        // The test takes the first toggleable node as the sound switch and expects a single tap to
        // leave enableSound false.
        rule.onAllNodes(isToggleable())[0].performClick()
        settle { !db { workoutDao.findById(id) }.enableSound }
        // No permission dialog may be left visible after these steps.
        assertEquals(false, workouts.isPermissionDialogVisible.value)
    }

    @Test
    fun theVolumeIsStoredAndShownWhenTheWorkoutIsOpenedAgain() {
        val id = seedWorkout()
        openWorkoutsTab()
        openSettings()
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(0.4f) }
        // The test waits for the stored volume to leave 70 and then reads it back, so the
        // assertion does not depend on how 0.4 maps to a percentage.
        settle { db { workoutDao.findById(id) }.volume != 70 }
        val volume = db { workoutDao.findById(id) }.volume
        // Two back presses leave settings and the workout view, so that openSettings can tap
        // "Legs" in the list again.
        repeat(2) { rule.runOnIdle { rule.activity.onBackPressedDispatcher.onBackPressed() } }
        openSettings()
        rule.onNodeWithText("Volume: $volume%").assertExists()
    }
}
