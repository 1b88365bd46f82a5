/*
 * Base class for the Compose screen tests. Its rules reset app state and then launch MainActivity.
 * It gives subclasses the activity-scoped view models, polling helpers that idle the main looper,
 * suspend database access through the workout view model's DAOs, and a seeded "Legs" workout.
 * Subclasses drive the UI by text and content description, then verify with settle and db.
 */
package workouts

import app.polis.intervaltimer.AppStateRule
import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import app.interval.Interval
import app.polis.intervaltimer.ui.MainActivity
import app.polis.intervaltimer.ui.workout.group.GroupViewModel
import app.polis.intervaltimer.ui.workout.interval.IntervalViewModel
import app.polis.intervaltimer.ui.workout.item.WorkoutViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import app.polis.intervaltimer.data.room.ITDatabase
import org.robolectric.Shadows.shadowOf
import workout2.Workout

/** The real MainActivity with its own view models and database; each test starts on the Workouts tab. */
abstract class WorkoutScreenTest {
    /**
     * With the lowest order this rule wraps the compose rule, so app state is reset before the
     * activity starts.
     */
    @get:Rule(order = Int.MIN_VALUE) val appState = AppStateRule()

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * ViewModelProvider on the activity returns the same activity-scoped instance on every call
     * while the activity lives.
     */
    val workouts: WorkoutViewModel get() = ViewModelProvider(rule.activity)[WorkoutViewModel::class.java]
    val intervals: IntervalViewModel get() = ViewModelProvider(rule.activity)[IntervalViewModel::class.java]
    val groups: GroupViewModel get() = ViewModelProvider(rule.activity)[GroupViewModel::class.java]

    /**
     * Each poll idles the main looper so posted work can run, then evaluates the check; waitUntil
     * fails the test after 5000 ms.
     */
    fun settle(check: () -> Boolean) = rule.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); check() }

    /**
     * onAllNodesWithText does not throw when nothing matches, so a missing text keeps polling
     * instead of failing at once.
     */
    fun shows(text: String) = settle { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * runBlocking runs the suspend block on the test thread, with the workout view model as its
     * receiver.
     */
    fun <T> db(block: suspend WorkoutViewModel.() -> T): T = runBlocking { workouts.block() }

    /** A stored workout with one 1:00 interval "Squats". */
    fun seedWorkout(title: String = "Legs"): Long = db {
        // insert returns the new row id, which becomes the interval's workout id; a null group id
        // makes the interval a top-level item.
        val id = workoutDao.insert(Workout(0L, 0, title))
        intervalDao.insert(Interval(0L, id, null, 0, "Squats", 1, 0, 3, false, 0, false))
        id
    }

    fun openWorkoutsTab() {
        rule.onNodeWithText("Workouts").performClick()
        // The test waits until loading is over, so the list reflects the database.
        settle { !workouts.isLoading.value }
    }

    /** The clickable node furthest right in the top bar (icons without a description). */
    fun topBarAction(): SemanticsNodeInteraction {
        val nodes = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        // Nodes whose top edge lies above 60 px count as the top bar, and the rightmost of them is
        // chosen; the index is valid only while both onAllNodes queries return the same order, and
        // maxBy throws if none qualify.
        val i = nodes.indices.filter { nodes[it].boundsInRoot.top < 60f }.maxBy { nodes[it].boundsInRoot.left }
        return rule.onAllNodes(hasClickAction())[i]
    }
}
