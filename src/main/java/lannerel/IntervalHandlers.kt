/*
 * Holds the click and change listeners of the interval editor. The pickers and the type toggle
 * replace IntervalViewModel's intervalState with edited copies. Save and delete then read that
 * state, write it through intervalDao in the view model's scope without waiting, and update either
 * the open group's list or the workout's items depending on groupId before leaving the screen.
 * Both clear initialized before leaving, which keeps the back handler from deleting an interval
 * that was saved or already removed.
 */
package lannerel

import android.view.View
import android.widget.NumberPicker
import androidx.lifecycle.viewModelScope
import app.interval.Interval
import androidx.activity.ComponentActivity
import app.polis.intervaltimer.ui.workout.group.GroupViewModel
import app.polis.intervaltimer.ui.workout.interval.IntervalViewModel
import app.polis.intervaltimer.ui.workout.item.WorkoutViewModel
import com.google.android.material.button.MaterialButtonToggleGroup
import kotlinx.coroutines.launch

/** Back arrow: a new interval that was never saved is deleted again, then the screen is left. */
class BackClickHandler(private val viewModel: IntervalViewModel, private val activity: ComponentActivity) : () -> Unit {
    override fun invoke() {
        if (viewModel.initialized) {
            // The state is read before the launch, so the delete targets the interval as it was at
            // the tap.
            val interval = viewModel.intervalState.value
            viewModel.viewModelScope.launch { viewModel.intervalDao.delete(interval) }
        }
        activity.onBackPressed()
    }
}

/** Delete action: removes the interval from the database and from its group or workout, then goes back. */
class DeleteClickHandler(
    private val activity: ComponentActivity,
    private val workoutViewModel: WorkoutViewModel,
    private val viewModel: IntervalViewModel,
    private val groupViewModel: GroupViewModel,
) : () -> Unit {
    override fun invoke() {
        val interval = viewModel.intervalState.value
        viewModel.viewModelScope.launch { viewModel.intervalDao.delete(interval) }
        // A null groupId marks an interval that belongs directly to the workout.
        if (interval.groupId != null) {
            val rest = groupViewModel.groups.value.filter { it.id != interval.id }
            groupViewModel.groups.value = rest
            groupViewModel.setWorkoutItems(rest)
        } else {
            // Only Interval items can match, so a group in the workout whose id equals this
            // interval's id stays.
            val rest = workoutViewModel.workoutItems.value.filterNot { it is Interval && it.id == interval.id }
            workoutViewModel.workoutItems.value = workoutViewModel.reindexItems(rest)
            workoutViewModel.setWorkoutItems(rest)
        }
        viewModel.initialized = false
        activity.onBackPressed()
    }
}

/** Save action: stores the interval and puts it into its group or workout, then goes back. */
class SaveClickHandler(
    private val activity: ComponentActivity,
    private val workoutViewModel: WorkoutViewModel,
    private val viewModel: IntervalViewModel,
    private val groupViewModel: GroupViewModel,
) : () -> Unit {
    override fun invoke() {
        val interval = viewModel.intervalState.value
        // This is an update only: the row must already exist, since an update that matches no id
        // writes nothing.
        viewModel.viewModelScope.launch { viewModel.intervalDao.update(interval) }
        if (interval.groupId != null) {
            val current = groupViewModel.groups.value
            // Keeps the interval's position when its id is already listed, and appends it
            // otherwise: saving b' into [a, b] gives [a, b'], and saving a new c gives [a, b, c].
            val updated = if (current.any { it.id == interval.id }) current.map { if (it.id == interval.id) interval else it }
            else current + interval
            groupViewModel.groups.value = updated
            groupViewModel.setWorkoutItems(updated)
        } else {
            workoutViewModel.updateWorkoutItem(interval, false)
        }
        viewModel.initialized = false
        activity.onBackPressed()
    }
}

class MinutesChangeListener(private val viewModel: IntervalViewModel) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        // Each change replaces the state with a copy, so all other fields are kept and observers
        // receive a new value.
        viewModel.intervalState.value = viewModel.intervalState.value.copy(minutes = newVal)
    }
}

class SecondsChangeListener(private val viewModel: IntervalViewModel) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        viewModel.intervalState.value = viewModel.intervalState.value.copy(seconds = newVal)
    }
}

/** Active/rest toggle: the checked button decides isRest. */
class IntervalTypeChangeListener(private val activeButton: View, private val viewModel: IntervalViewModel) :
    MaterialButtonToggleGroup.OnButtonCheckedListener {
    override fun onButtonChecked(group: MaterialButtonToggleGroup?, checkedId: Int, isChecked: Boolean) {
        // The toggle group also reports the button being unchecked; reacting only to the checked
        // one sets isRest once per switch.
        if (isChecked) {
            // Every checked button except activeButton counts as rest.
            viewModel.intervalState.value = viewModel.intervalState.value.copy(isRest = checkedId != activeButton.id)
        }
    }
}
