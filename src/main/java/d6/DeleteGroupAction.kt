package d6

import androidx.lifecycle.viewModelScope

import app.polis.intervaltimer.ui.MainActivity
import app.polis.intervaltimer.ui.workout.group.GroupViewModel
import app.polis.intervaltimer.ui.workout.item.WorkoutViewModel

import media.player.mf_2
import app.interval.Interval
import workout.WorkoutItem

class DeleteGroupAction(
    private val workoutViewModel: WorkoutViewModel,
    private val groupViewModel: GroupViewModel,
    private val activity: MainActivity,
) : () -> Unit {

    /**
     * Order matters here. The group is read before removal so value.id stays available, then the
     * lists are updated and the dialog flag cleared, and only then is DeleteGroupTask started and
     * the screen left.
     */
    override fun invoke() {
        with(workoutViewModel) {
            val value = this@DeleteGroupAction.groupViewModel.workoutState.value
            val value2 = workoutItems.value as MutableList<WorkoutItem>
            // remove drops the first equal item and does nothing if it is absent, but itemsById
            // still loses value.id.
            value2.remove(value)
            setWorkoutItems(value2)
            workoutItems.value = reindexItems(value2)
            val value3 = itemsById.value as MutableMap<Long, List<Interval>>
            value3.remove(value.id)
            itemsById.value = value3
        }
        groupViewModel.loading.value = false
        mf_2.e(groupViewModel.viewModelScope, null, 0, DeleteGroupTask(groupViewModel, null), 3)
        activity.onBackPressed()
    }
}
