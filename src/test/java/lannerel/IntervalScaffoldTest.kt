/*
 * Tests the interval editor, reached from a seeded workout's edit screen. It renames an interval
 * and switches its type, removes a newly added interval again on back, and deletes an interval.
 * editWorkout seeds "Legs" with its one "Squats" interval, opens the editor and returns the
 * workout id for the database checks.
 */
package lannerel

import android.view.View
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.polis.intervaltimer.R
import com.google.android.material.button.MaterialButtonToggleGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import workouts.WorkoutScreenTest

@RunWith(RobolectricTestRunner::class)
class IntervalScaffoldTest : WorkoutScreenTest() {
    private fun editWorkout(): Long {
        val id = seedWorkout()
        openWorkoutsTab()
        rule.onNodeWithText("Legs").performClick()
        rule.onNodeWithContentDescription("Edit").performClick()
        return id
    }

    @Test
    fun editTitleAndTypeOfAnIntervalAndSave() {
        val id = editWorkout()
        rule.onNodeWithText("Squats").performClick()
        rule.onNode(hasSetTextAction()).performTextReplacement("Lunges")
        // One type is checked at a time, and a second tap on it keeps it.
        val toggle = rule.activity.findViewById<MaterialButtonToggleGroup>(R.id.toggle_button_group_interval)
        // The order rest, active, active, rest also taps the already checked active button a
        // second time, which must leave it checked.
        for (button in listOf(R.id.button_interval_rest, R.id.button_interval_active, R.id.button_interval_active, R.id.button_interval_rest)) {
            rule.runOnIdle { rule.activity.findViewById<View>(button).performClick() }
            // Exactly one button is checked, and it is the one just tapped.
            assertEquals(listOf(button), toggle.checkedButtonIds)
            // The view model's isRest follows the checked button.
            assertEquals(button == R.id.button_interval_rest, intervals.intervalState.value.isRest)
        }
        rule.onNodeWithText("SAVE").performClick()
        settle { db { intervalDao.getByWorkoutId(id) }.single().title == "Lunges" }
        val saved = db { intervalDao.getByWorkoutId(id) }.single()
        // The seeded 1:00 length is kept, and the last tap left the interval a rest.
        assertEquals(listOf(1, 0, true), listOf(saved.minutes, saved.seconds, saved.isRest))
        rule.onNodeWithText("Lunges").assertExists()
    }

    @Test
    fun aNewIntervalLeftWithBackIsDeletedAgain() {
        val id = editWorkout()
        // The flag is raised directly here; WorkoutHostTest shows that it is true once the add
        // menu has been opened.
        rule.runOnIdle { workouts.isDeleting.value = true }
        rule.onNodeWithText("Interval").performClick()
        // Tapping "Interval" stores a new row at once, so the workout now has two intervals.
        settle { db { intervalDao.getByWorkoutId(id) }.size == 2 }
        rule.onNodeWithContentDescription("Back").performClick()
        // Backing out of the untouched new interval deletes its row, which leaves only the seeded
        // one.
        settle { db { intervalDao.getByWorkoutId(id) }.size == 1 }
    }

    @Test
    fun deleteAnInterval() {
        val id = editWorkout()
        rule.onNodeWithText("Squats").performClick()
        rule.onNodeWithContentDescription("Delete").performClick()
        settle { db { intervalDao.getByWorkoutId(id) }.isEmpty() }
        // The view model's item list is emptied as well, not just the table.
        assertEquals(0, workouts.workoutItems.value.size)
    }
}
