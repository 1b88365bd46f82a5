/*
 * Tests the workouts list. An empty list shows a hint, and a workout can be added and opened.
 * Without a subscription a fourth workout is refused. A long-press drag reorders the list and
 * stores the new order. titles() reads the stored order from the first emission of
 * observeWorkouts.
 */
package workouts

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.isSelectable
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import workout2.Workout

@RunWith(RobolectricTestRunner::class)
class WorkoutsScaffoldTest : WorkoutScreenTest() {
    /**
     * The add button is the clickable node with no text that is not selectable.
     */
    private fun addButton() = rule.onNode(hasClickAction() and !hasText("", substring = true) and !isSelectable())
    /**
     * first() takes the list's current value once and stops collecting.
     */
    private fun titles() = db { workoutDao.observeWorkouts().first().map { it.title } }

    @Test
    fun emptyListHintThenAddAndOpenAWorkout() {
        openWorkoutsTab()
        shows("Add your first workout")
        addButton().performClick()
        shows("Untitled")
        // Adding stores the workout right away.
        settle { titles().size == 1 }
        // Going back to the list and reopening "Untitled" shows its view with START.
        rule.runOnIdle { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.onNodeWithText("Untitled").performClick()
        shows("START")
    }

    @Test
    fun aFourthWorkoutNeedsTheSubscription() {
        // Three workouts with indices 0 to 2 fill the allowance.
        db { repeat(3) { workoutDao.insert(Workout(workoutIndex = it)) } }
        openWorkoutsTab()
        addButton().performClick()
        // The add tap offers a subscription instead of storing a fourth workout.
        shows("Subscribe")
        assertEquals(3, titles().size)
    }

    @Test
    fun aLongPressDragReordersAndStoresTheOrder() {
        // "A" starts at index 0 and "B" at index 1.
        db { workoutDao.insert(Workout(0L, 0, "A")); workoutDao.insert(Workout(0L, 1, "B")) }
        openWorkoutsTab()
        rule.onNodeWithText("A").performTouchInput {
            // Holding for 1000 ms starts the drag, then 12 steps of 10 px move "A" 120 px down,
            // past "B".
            down(center); advanceEventTime(1000); repeat(12) { advanceEventTime(50); moveBy(Offset(0f, 10f)) }; up()
        }
        // The stored order must be swapped.
        settle { titles() == listOf("B", "A") }
    }
}
