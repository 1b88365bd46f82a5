package d6

import androidx.lifecycle.viewModelScope

import app.polis.intervaltimer.ui.MainActivity
import app.polis.intervaltimer.ui.workout.group.GroupViewModel
import app.polis.intervaltimer.ui.workout.item.WorkoutViewModel

import kotlinx.coroutines.launch
import app.interval.Interval
import workout.WorkoutItem

class DeleteGroupAction(
    private val workoutViewModel: WorkoutViewModel,
    private val groupViewModel: GroupViewModel,
    private val activity: MainActivity,
) : () -> Unit {

    /**
     * Order matters here. The group is read before removal so group.id stays available, then the
     * lists are updated and the dialog flag cleared, and only then is DeleteGroupTask started and
     * the screen left.
     */
    override fun invoke() {
        with(workoutViewModel) {
            val group = this@DeleteGroupAction.groupViewModel.workoutState.value
            val items = workoutItems.value as MutableList<WorkoutItem>
            // remove drops the first equal item and does nothing if it is absent, but itemsById
            // still loses group.id.
            items.remove(group)
            setWorkoutItems(items)
            workoutItems.value = reindexItems(items)
            val intervalsById = itemsById.value as MutableMap<Long, List<Interval>>
            intervalsById.remove(group.id)
            itemsById.value = intervalsById
        }
        groupViewModel.loading.value = false
        groupViewModel.viewModelScope.launch(block = DeleteGroupTask(groupViewModel, null))
        activity.onBackPressed()
    }
}
