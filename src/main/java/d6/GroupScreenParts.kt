/*
 * Supplies the pieces the group editing screen plugs into its layout: fixed slot contents, click
 * actions as function objects, and the key, content-type and row builders for its lazy interval
 * list. The actions share one GroupViewModel. Its groups list holds the open group's intervals,
 * and its workoutState holds the group itself. Saving also pushes the group into a
 * WorkoutViewModel. Database writes are launched in the view model's scope and never awaited, so
 * each action navigates back while its writes are still running. The list helpers must be given
 * the same intervals list, since keys and rows are looked up by the same index.
 */
package d6

import android.widget.Toast
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import app.interval.Interval
import app.polis.intervaltimer.R
import androidx.activity.ComponentActivity
import app.polis.intervaltimer.ui.workout.group.GroupViewModel
import app.polis.intervaltimer.ui.workout.interval.IntervalViewModel
import app.polis.intervaltimer.ui.workout.item.WorkoutViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import workoutlist.DragDropState
import workoutlist.DraggableItem
import workoutlist.IntervalItem
import androidx.navigation.NavController

/** Slot contents of the group screen (top bar, add button, delete dialog). */
@Suppress("DEPRECATION")
object WorkoutScreenContents {
    /**
     * Each slot resolves its string resource when it is composed, not when this object is created,
     * so the texts follow the current configuration.
     */
    val addIntervalIcon: @Composable () -> Unit = { Icon(Icons.Filled.Add, stringResource(R.string.add)) }
    val confirmButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.ok)) }
    val dismissButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    val dialogTitle: @Composable () -> Unit = { Text(stringResource(R.string.delete_group)) }
    val dialogText: @Composable () -> Unit = { Text(stringResource(R.string.delete_group_confirm_message)) }
    val topBarTitle: @Composable () -> Unit = { Text(stringResource(R.string.group)) }
    val navigationIcon: @Composable () -> Unit = { Icon(Icons.Filled.ArrowBack, "Back") }
    val dialogActionIcon: @Composable () -> Unit = { Icon(Icons.Filled.Delete, stringResource(R.string.delete)) }
    val saveActionIcon: @Composable () -> Unit = { Icon(Icons.Filled.Check, stringResource(R.string.save)) }
}

/** Back arrow: a new group left without intervals is dropped again, then the screen is left. */
class GroupBackHandler(private val groupViewModel: GroupViewModel, private val activity: ComponentActivity) : () -> Unit {
    override fun invoke() {
        // groups holds the group's intervals, so an empty list means none was added before
        // leaving.
        if (groupViewModel.groups.value.isEmpty()) {
            // The delete is launched, not awaited: onBackPressed below runs at once while the
            // delete continues in the view model's scope.
            groupViewModel.viewModelScope.launch { groupViewModel.groupDao.delete(groupViewModel.workoutState.value) }
        }
        activity.onBackPressed()
    }
}

/** Delete icon: loading doubles as the delete dialog's visibility flag. */
class ShowConfirmDialog(private val groupViewModel: GroupViewModel) : () -> Unit {
    override fun invoke() {
        groupViewModel.loading.value = true
    }
}

/** Save icon: stores the intervals' order and the group's repeat count, hands the group to the workout, goes back. */
class ConfirmGroupSaveAction(
    private val activity: ComponentActivity,
    private val workoutViewModel: WorkoutViewModel,
    private val groupViewModel: GroupViewModel,
    private val groupEmpty: Boolean,
) : () -> Unit {
    override fun invoke() {
        // groupEmpty is fixed when this action is constructed, so it reflects the intervals at
        // that moment; the action must be rebuilt after the list changes for this check to follow
        // it.
        if (groupEmpty) {
            Toast.makeText(activity, R.string.add_interval_to_group, Toast.LENGTH_SHORT).show()
            return
        }
        val state = groupViewModel.workoutState.value
        // Group.copy(doneLaps, doneItems) stores doneLaps as repeat and doneItems as duration.
        // With doneLaps 3 and doneItems 240 the saved group has repeat 3, duration 240 and a fresh
        // progress counter built from them.
        val group = state.copy(doneLaps = state.progress.doneLaps.value, doneItems = state.progress.doneItems.value)
        val intervals = groupViewModel.groups.value
        // The new group is published before the writes are launched, so the screen's state already
        // holds it while they run.
        groupViewModel.workoutState.value = group
        groupViewModel.viewModelScope.launch {
            // Both writes run in order in one coroutine: the group row is updated only after all
            // intervals are written, and an exception from updateAll skips the group update.
            groupViewModel.intervalDao.updateAll(intervals)
            groupViewModel.groupDao.update(group)
        }
        // A copy of the map gets the group's id mapped to its intervals, replacing any earlier
        // entry, and is assigned as a new object instead of changing the current map in place.
        workoutViewModel.itemsById.value = workoutViewModel.itemsById.value.toMutableMap().apply { put(group.id, intervals) }
        workoutViewModel.updateWorkoutItem(group, true)
        // Navigation does not wait for the writes launched above.
        activity.onBackPressed()
    }
}

/** Deletes the open group's intervals and then the group itself. */
class DeleteGroupTask(private val groupViewModel: GroupViewModel, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each delete suspends until its own transaction ends, so intervals are removed one by one
        // and the group row only after all of them; an exception stops the remaining deletes.
        groupViewModel.groups.value.forEach { groupViewModel.intervalDao.delete(it) }
        groupViewModel.groupDao.delete(groupViewModel.workoutState.value)
    }
}

/** Key of a group's interval row, as workoutlist.WorkoutItemKeyLambda spells interval keys. */
class GroupIntervalIdSelector(private val intervals: List<Interval>) : (Int) -> Any {
    /**
     * An interval with id 7 gives "i7"; keys must be unique within the lazy list, and an index
     * outside intervals throws.
     */
    override fun invoke(index: Int): Any = "i${intervals[index].id}"
}

/** Content type of a row: none. */
class GroupIntervalAccessor(private val intervals: List<Interval>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        intervals[index]
        return null
    }
}

/** A draggable interval row that opens the interval editor. */
fun IntervalListItems(
    intervals: List<Interval>,
    dragState: DragDropState,
    navController: NavController,
    intervalViewModel: IntervalViewModel,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    DraggableItem(dragState, index) { isDragging ->
        IntervalItem(navController, false, intervals[index], if (isDragging) 8f else 4f, true, intervalViewModel)
    }
}
