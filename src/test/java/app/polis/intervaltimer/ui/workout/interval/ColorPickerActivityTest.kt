/*
 * Checks ColorPickerActivity both alone and from the interval editor. On its own, the picker is
 * launched for a result with a starting colour index. The test checks that exactly one swatch is
 * ticked and that a tap returns the tapped index as the result's data Uri. From the editor, the
 * test walks the Compose UI from MainActivity to a new interval and opens the picker. It then
 * feeds back a result of "5" by hand and reads the activity-scoped IntervalViewModel.
 */
package app.polis.intervaltimer.ui.workout.interval

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.polis.intervaltimer.AppStateRule
import app.polis.intervaltimer.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ColorPickerActivityTest {

    @get:Rule(order = Int.MIN_VALUE)
    val appState = AppStateRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Clickable nodes that are not tabs, so the bottom navigation tabs never shift the indices
     * used below.
     */
    private val button = hasClickAction() and !SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)

    @Test
    fun ticksTheCurrentColourAndReturnsTheTappedIndex() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ColorPickerActivity::class.java)
            .putExtra("COLOR", 3)
        ActivityScenario.launchActivityForResult<ColorPickerActivity>(intent).use { scenario ->
            compose.onAllNodesWithContentDescription("Selected").assertCountEquals(1)
            // Index 5 lines up with colour 5 only while the swatches are the first clickable nodes
            // on this screen.
            compose.onAllNodes(hasClickAction())[5].performClick()
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
            // The chosen index travels as the text of the result's data Uri, so a tap on index 5
            // comes back as "5".
            assertEquals("5", scenario.result.resultData.data.toString())
        }
    }

    @Test
    fun pickedColourBecomesTheEditedIntervalColour() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.onNodeWithText("Workouts").performClick()
            compose.onAllNodes(button).onFirst().performClick()   // add a workout
            compose.onAllNodes(button)[7].performClick()          // the add menu, after the repeat, title and item buttons
            compose.onNodeWithText("Interval").performClick()
            compose.onAllNodes(button).onFirst().performClick()   // the colour button
            scenario.onActivity { activity ->
                val request = shadowOf(activity).nextStartedActivityForResult
                assertEquals(ColorPickerActivity::class.java.name, request.intent.component?.className)
                // The data Uri uses the same form the picker returns in the first test.
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("5")))
                // Scoped to the activity, so this is the same instance the editor screen is
                // updating.
                val model = ViewModelProvider(activity)[IntervalViewModel::class.java]
                assertEquals(5, model.intervalState.value.color)
                assertEquals(5, model.addedIntervalId.value)
            }
        }
    }
}
