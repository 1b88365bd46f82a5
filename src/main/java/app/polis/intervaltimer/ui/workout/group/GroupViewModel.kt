/*
 * Holds the open group screen's state as MutableStateFlows: the group being edited, its intervals
 * and a loading flag. initAddGroup stores a new group and clears the interval list. The next
 * refresh then runs loadIntervals once, which reads the group's intervals, sorts them by ordering
 * and passes them to the group's progress tracker.
 */
package app.polis.intervaltimer.ui.workout.group

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import groups.Group
import groups.GroupRepository
import app.interval.Interval
import app.interval.IntervalDao
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import workout.WorkoutItem
import androidx.navigation.NavController
import workoutlist.GroupSelectAction

class GroupViewModel(
    val groupDao: GroupRepository,
    val intervalDao: IntervalDao,
) : ViewModel() {
    /**
     * Starts as a placeholder group with id -1. loadIntervals queries intervals by this value's
     * id, so it must hold the stored group first.
     */
    var workoutState = MutableStateFlow(Group(-1L, -1L, -1))
    var groups = MutableStateFlow<List<Interval>>(ArrayList())
    var loading = MutableStateFlow(false)

    var firstLoad = true

    fun setWorkoutItems(workoutItems: List<WorkoutItem>) {
        workoutState.value.progress.update(workoutItems)
    }

    fun loadIntervals() {
        viewModelScope.launch {
            // Sorting gives display order: an interval with ordering 1 comes before one with
            // ordering 2, whatever order the query returns them in.
            val currentGroups = intervalDao.getByGroupId(workoutState.value.id).sortedBy { it.ordering }.toMutableList()
            groups.emit(currentGroups)
            val doneLaps = workoutState.value.progress.doneLaps.value
            val doneItems = workoutState.value.progress.doneItems.value
            // Re-emits the group with the progress counters just read, so collectors of
            // workoutState receive a fresh value after each load.
            workoutState.emit(workoutState.value.copy(doneLaps = doneLaps, doneItems = doneItems))
            setWorkoutItems(currentGroups)
        }
    }

    /** Called on every composition of the group screen: loads the group's intervals once after initAddGroup. */
    fun refresh() {
        if (firstLoad) {
            firstLoad = false
            loadIntervals()
        }
    }

    /** Stores a new empty group at position orderNumber of workout workoutId and makes it the open group. */
    fun initAddGroup(workoutId: Long, groupId: Long?, orderNumber: Int) {
        firstLoad = true
        groups.value = ArrayList()
        val group = Group(0L, workoutId, orderNumber)
        workoutState.value = group
        viewModelScope.launch {
            // Until the insert returns, the group's id is 0. It is then replaced by the id the
            // repository assigned.
            workoutState.value = group.copy(id = groupDao.insert(group))
        }
    }

    fun openGroup(navController: NavController, group: Group) = GroupSelectAction(this, group, navController).invoke()
}
