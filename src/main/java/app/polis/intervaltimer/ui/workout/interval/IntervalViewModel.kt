/*
 * Holds the interval being added or edited and the color published after each insert.
 * initAddInterval starts an AddIntervalJob in viewModelScope. The job writes the interval through
 * intervalDao and emits the stored copy back into intervalState.
 */
package app.polis.intervaltimer.ui.workout.interval

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.interval.Interval
import app.interval.IntervalDao
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import androidx.navigation.NavController
import workoutlist.IntervalSelectAction

class IntervalViewModel(
    val intervalDao: IntervalDao
) : ViewModel() {

    /**
     * Placeholder with id -1 and no group until an added interval replaces it.
     */
    var intervalState = MutableStateFlow(Interval(id = -1L, workoutID = -1L, groupID = null, active = 1, done = 0))
    /**
     * Starts with the placeholder interval's color.
     */
    var addedIntervalId = MutableStateFlow(intervalState.value.color)

    var initialized = true

    fun initAddInterval(workoutID: Long?, groupID: Long?, ordering: Int) {

        initialized = true
        viewModelScope.launch {
            AddIntervalJob(workoutID, groupID, ordering, this@IntervalViewModel).run()
        }
        // Whether this runs before or after the job's emit, the state ends with active 1 and done
        // 0, because the stored interval has those values as well.
        intervalState.value = intervalState.value.copy(active = 1, done = 0)
    }

    fun addInterval(workoutId: Long?, groupId: Long?, orderNumber: Int) = initAddInterval(workoutId, groupId, orderNumber)

    fun openInterval(navController: NavController, interval: Interval, isNew: Boolean) =
        IntervalSelectAction(this, interval, isNew, navController).invoke()
}
