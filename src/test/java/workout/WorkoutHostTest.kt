/*
 * Walks through creating a workout. It adds a new workout and opens its add menu, adds one
 * interval, raises the repeat count with Add, renames the workout "Legs" and saves. The stored row
 * is then checked for title, repeat and duration.
 */
package workout

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import workouts.WorkoutScreenTest

@RunWith(RobolectricTestRunner::class)
class WorkoutHostTest : WorkoutScreenTest() {
    @Test
    fun addAnIntervalRepeatTwiceRenameAndSave() {
        openWorkoutsTab()
        // The add button is the only clickable node with no text that is not selectable.
        rule.onNode(hasClickAction() and !hasText("", substring = true) and !isSelectable()).performClick()
        shows("Untitled")
        topBarAction().performClick()
        // Opening the add menu on the empty workout sets isDeleting.
        rule.runOnIdle { assertEquals(true, workouts.isDeleting.value) }
        rule.onNodeWithText("Interval").performClick()
        rule.onNodeWithText("SAVE").performClick()
        rule.onNodeWithContentDescription("Add").performClick()
        // After Add, the repeat count shows "2"; it must still read 2 after the rename below.
        rule.onNodeWithText("2").assertExists()
        // The first text field is the workout title.
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("Legs")
        rule.onNodeWithText("2").assertExists()
        // Now that the workout has an interval, the top-bar action saves it.
        topBarAction().performClick()
        val id = workouts.workoutState.value.id
        settle { db { workoutDao.findById(id) }.let { it.title == "Legs" && it.repeat == 2 } }
        assertEquals(120, db { workoutDao.findById(id) }.duration)
    }
}
