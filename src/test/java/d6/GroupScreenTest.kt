/*
 * Exercises group editing in the workout editor through the real activity. The tests create a
 * group in a new workout and save it with one interval, refuse to save an empty group and drop it
 * on back, delete a group together with its intervals, and keep a dragged interval's new order.
 * Each test checks the screen and also the stored rows, through the db helper and the view model
 * flows from WorkoutScreenTest.
 */
package d6

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.performTextReplacement
import app.interval.Interval
import group.Group
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import workouts.WorkoutScreenTest

@RunWith(RobolectricTestRunner::class)
class GroupScreenTest : WorkoutScreenTest() {
    /** A new workout, its add menu opened by the refused save, then "Group". */
    private fun newGroup(): Long {
        openWorkoutsTab()
        // The matcher leaves out every node with text and every selectable node, so that only the
        // icon-only add button remains; onNode fails unless exactly one node matches.
        rule.onNode(hasClickAction() and !hasText("", substring = true) and !isSelectable()).performClick()
        shows("Untitled")
        topBarAction().performClick()
        rule.onNodeWithText("Group").performClick()
        shows("A group repeats its intervals")
        // The id of the workout being edited is taken from the view model, so that the test can
        // look up its groups in the database.
        return workouts.workoutState.value.id
    }

    @Test
    fun addAnIntervalToANewGroupAndSaveIt() {
        val id = newGroup()
        rule.onNodeWithContentDescription("Add").performClick()
        // The interval editor's only text field is its title.
        rule.onNode(hasSetTextAction()).performTextReplacement("Jump")
        rule.onNodeWithText("SAVE").performClick()
        rule.onNodeWithText("Jump").assertExists()
        // Saving the group returns to the new workout's editor, titled "Untitled".
        rule.onNodeWithContentDescription("Save").performClick()
        shows("Untitled")
        // single() also asserts that exactly one group row was stored for the workout.
        val group = db { groupDao.getByWorkoutId(id) }.single()
        assertEquals(listOf("Jump"), db { intervalDao.getByGroupId(group.id) }.map { it.title })
        // The workout's item list holds the group itself, not its interval, so the one itemId
        // equals the group's row id.
        assertEquals(listOf(group.id), workouts.workoutItems.value.map { it.itemId })
    }

    @Test
    fun anEmptyNewGroupIsNotSavedAndBackDropsIt() {
        val id = newGroup()
        rule.onNodeWithContentDescription("Save").performClick()
        // Saving a group with no intervals is refused with this toast, and the editor stays open.
        assertEquals("Add an interval to this group", ShadowToast.getTextOfLatestToast())
        rule.onNodeWithContentDescription("Back").performClick()
        // Back discards the unsaved group; settle keeps idling the main looper until its row is
        // gone or the five-second wait runs out.
        settle { db { groupDao.getByWorkoutId(id) }.isEmpty() }
    }

    @Test
    fun deleteAGroupWithItsIntervals() {
        val id = seedWorkout()
        val groupId = db {
            // insert returns the new group id, and also() reuses it as the interval's group id
            // while the block still yields the group id.
            groupDao.insert(Group(0L, id, 1, 30, 2)).also { intervalDao.insert(Interval(0L, null, it, 0, "Jump", 0, 30, 3, false, 0, false)) }
        }
        openWorkoutsTab()
        rule.onNodeWithText("Legs").performClick()
        rule.onNodeWithContentDescription("Edit").performClick()
        // The group is opened through its label row in the workout editor.
        rule.onNodeWithText("Repeat 2xTimes").performClick()
        rule.onNodeWithContentDescription("Delete").performClick()
        rule.onNodeWithText("OK").performClick()
        // The group row and all its intervals must both be removed.
        settle { db { groupDao.getByWorkoutId(id).isEmpty() && intervalDao.getByGroupId(groupId).isEmpty() } }
        // Only the seeded "Squats" interval is left among the workout's items.
        assertEquals(listOf("Squats"), workouts.workoutItems.value.map { (it as Interval).title })
    }

    @Test
    fun aDraggedIntervalKeepsItsSavedPlaceInTheGroupAndTheWorkoutView() {
        val id = seedWorkout()
        val groupId = db {
            groupDao.insert(Group(0L, id, 1, 30, 2)).also { group ->
                listOf("Jump", "Breathe", "Squat").forEachIndexed { i, title ->
                    intervalDao.insert(Interval(0L, null, group, i, title, 0, 30, 3, false, 0, false))
                }
            }
        }
        // This is the expected order after dragging "Squat" from the last place to the first.
        val saved = listOf("Squat", "Jump", "Breathe")
        // Sorting the titles by their on-screen top edge gives the order actually displayed; the
        // unmerged tree lets each title's own text node be found.
        fun shown() = saved.sortedBy { rule.onNodeWithText(it, useUnmergedTree = true).fetchSemanticsNode().boundsInRoot.top }
        openWorkoutsTab()
        rule.onNodeWithText("Legs").performClick()
        rule.onNodeWithContentDescription("Edit").performClick()
        rule.onNodeWithText("Repeat 2xTimes").performClick()
        // Holding for 1000 ms starts the drag, then 40 steps of -10 px move the row 400 px up,
        // above the other two rows.
        rule.onNodeWithText("Squat").performTouchInput {
            down(center); advanceEventTime(1000); repeat(40) { advanceEventTime(50); moveBy(Offset(0f, -10f)) }; up()
        }
        rule.onNodeWithContentDescription("Save").performClick()
        // The stored ordering values must list the titles in the dragged order.
        settle { db { intervalDao.getByGroupId(groupId) }.sortedBy { it.ordering }.map { it.title } == saved }
        rule.onNodeWithText("Repeat 2xTimes").performClick()
        shows("Squat")
        assertEquals(saved, shown())
        // Back to the list, then the workout's view loads its groups again (the saved ones cleared first).
        repeat(3) { rule.runOnIdle { rule.activity.onBackPressedDispatcher.onBackPressed() } }
        // Emptying the cached map forces the workout view to load its groups from the database
        // instead of reusing them.
        rule.runOnIdle { workouts.itemsById.value = mutableMapOf() }
        rule.onNodeWithText("Legs").performClick()
        // This waits until the reload has filled the map again.
        settle { workouts.itemsById.value.isNotEmpty() }
        assertEquals(saved, shown())
    }
}
