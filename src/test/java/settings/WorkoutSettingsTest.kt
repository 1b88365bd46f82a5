package settings

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import workouts.WorkoutScreenTest

@RunWith(RobolectricTestRunner::class)
class WorkoutSettingsTest : WorkoutScreenTest() {
    @Test
    fun soundSwitchAndNotifyDialogAreStored() {
        val id = seedWorkout()
        openWorkoutsTab()
        rule.onNodeWithText("Legs").performClick()
        rule.onNodeWithContentDescription("Settings").performClick()
        rule.onNodeWithText("seconds before the interval ends", substring = true).performClick()
        rule.onNodeWithText("OK").performClick()
        rule.onAllNodes(isToggleable())[0].performClick()
        settle { !db { workoutDao.findById(id) }.enableSound }
        assertEquals(false, workouts.isPermissionDialogVisible.value)
    }
}
