/*
 * Keeps the state for the workout screens: the workout list, the workout being edited, its items
 * and its interval map, all held in StateFlows that the screens collect. Writes go through the
 * repository or through the run steps of the Load, Save and Delete coroutine objects, each started
 * in viewModelScope. Saving a workout first copies the timer's total and count into the workout.
 * It then updates the workout row and only after that reindexes and saves the items. Item edits
 * replace or append entries in a copied list, then push the list to both the items flow and the
 * timer state.
 */
package app.polis.intervaltimer.ui.workout.item

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.Group
import group.GroupRepository
import app.interval.Interval
import app.interval.IntervalDao
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import logging.Timber
import workout.WorkoutItem
import workout2.Workout
import workout2.WorkoutRepository
import workout.LoadWorkoutItemsCoroutine
import workout.LoadWorkoutsCoroutine
import workout.SaveWorkoutItemsCoroutine
import kotlinx.coroutines.flow.Flow
import workout.DeleteWorkoutCoroutine
import workout.SaveWorkoutsCoroutine

class WorkoutViewModel(
    val workoutDao: WorkoutRepository,
    val groupDao: GroupRepository,
    val intervalDao: IntervalDao
) : ViewModel() {

    val workoutItemsFlow = MutableStateFlow(mutableListOf<Workout>())
    val isLoading = MutableStateFlow(true)
    val workoutState = MutableStateFlow(Workout())
    /**
     * A cold flow, so each collector gets its own run: 0.5f after 200 ms, then 1.0f after another
     * 200 ms, then it completes.
     */
    val animateScaleFlow = flow {
        listOf(0.5f, 1.0f).forEach { scale ->
            delay(200)
            emit(scale)
        }
    }
    // SOT for a Workout
    val workoutItems = MutableStateFlow(mutableListOf<WorkoutItem>())

    /**
     * Exposed under two names further down, groups and groupIntervals, which both return this same
     * flow.
     */
    val itemsById = MutableStateFlow(mutableMapOf<Long, List<Interval>>())
    val isSaveEnabled = MutableStateFlow(false)
    val isEditing = MutableStateFlow(false)
    val isDeleting = MutableStateFlow(false)

    init {
        Timber.d("Init WorkoutListViewModel")
        // isLoading already starts as true; loading begins as soon as the view model is created.
        isLoading.value = true
        viewModelScope.launch {
            loadWorkouts()
        }
    }

    private suspend fun loadWorkouts() {
        with(LoadWorkoutsCoroutine) { run() }
    }

    fun editWorkout(workout: Workout) {
        Timber.d("!!! Edit Workout: ${workout.title}")
        viewModelScope.launch { loadWorkoutItems(workout) }
    }

    private suspend fun loadWorkoutItems(workout: Workout) {
        with(LoadWorkoutItemsCoroutine) { run(workout) }
    }

    /**
     * Builds a new list in which each item's ordering equals its position, so [Interval(ordering
     * 5), Group(ordering 2)] becomes orderings 0 and 1. Items must be Interval or Group, because
     * any other WorkoutItem fails the Group cast.
     */
    fun reindexItems(items: List<WorkoutItem>): MutableList<WorkoutItem> {
        val newItems = mutableListOf<WorkoutItem>()
        items.forEachIndexed { index, item ->
            var newItem: WorkoutItem = item
            when (item) {
                is Interval -> {
                    newItem = item.copy(ordering = index)
                }

                else -> {
                    newItem = (item as Group).copy(ordering = index)
                }
            }
            newItems.add(newItem)
        }
        return newItems
    }


    fun saveWorkout() {
        // The timer's total and count are stored as the workout's duration and repeat, so they are
        // captured before the row is written.
        val timer = workoutState.value.timerState
        val newDuration = timer.total.value
        val newRepeat = timer.count.value
        val newWorkoutState = workoutState.value.copy(duration = newDuration, repeat = newRepeat)
        workoutState.value = newWorkoutState
        viewModelScope.launch {
            workoutDao.update(newWorkoutState)
            // This launch starts only after update returns, so items are saved after the workout
            // row is stored.
            viewModelScope.launch {
                saveWorkoutItems()
            }
        }
    }

    private suspend fun saveWorkoutItems() {
        // The same reindexed order goes to the timer state first and then to workoutItems, before
        // the save step runs.
        setWorkoutItems(reindexItems(workoutItems.value))
        workoutItems.value = reindexItems(workoutItems.value)
        with(SaveWorkoutItemsCoroutine) { run() }
    }

    fun setWorkoutItems(items: List<WorkoutItem>) {
        workoutState.value.timerState.setItems(items)
    }

    fun updateWorkout(workout: Workout) {
        // The state is assigned inside the coroutine, so workoutState changes when the coroutine
        // runs, not at the moment of the call.
        viewModelScope.launch {
            workoutState.value = workout
            workoutDao.update(workout)
        }
    }

    // Replaces the item with the same id and kind, or appends it when none matches
    fun updateWorkoutItem(workoutItem: WorkoutItem, isGroup: Boolean) {
        viewModelScope.launch {
            // Working on a copy leaves the current flow value unchanged in place, and the new list
            // is what gets emitted.
            val items = workoutItems.value.toMutableList()
            val foundItem = if (isGroup) {
                // A match needs both the same kind and the same itemId, so a Group and an Interval
                // that share an id never replace each other.
                items.firstOrNull { it is Group && it.itemId == workoutItem.itemId }
            } else {
                items.firstOrNull { it is Interval && it.itemId == workoutItem.itemId }
            }
            val index = foundItem?.let { items.indexOf(it) } ?: -1
            if (index == -1) {
                items.add(workoutItem)
            } else {
                items[index] = workoutItem
            }
            workoutItems.emit(items)
            setWorkoutItems(items)
        }
    }

    // Names the screens use for the state above.
    val workout: MutableStateFlow<Workout> get() = workoutState
    val workoutSettings: MutableStateFlow<Workout> get() = workoutState
    val workoutRepo: WorkoutRepository get() = workoutDao
    val groups: MutableStateFlow<MutableMap<Long, List<Interval>>> get() = itemsById
    val groupIntervals: MutableStateFlow<MutableMap<Long, List<Interval>>> get() = itemsById
    val startButtonScale: Flow<Float> get() = animateScaleFlow
    val showDeleteIntervalDialog = MutableStateFlow(false)
    val isPermissionDialogVisible = MutableStateFlow(false)

    /**
     * These aliases only forward to the methods above, and they add no behaviour of their own.
     */
    fun selectWorkout(workout: Workout) = editWorkout(workout)

    fun setWorkoutSettings(workout: Workout) = updateWorkout(workout)

    fun reindex(items: List<WorkoutItem>): MutableList<WorkoutItem> = reindexItems(items)

    fun deleteWorkout() {
        viewModelScope.launch { with(DeleteWorkoutCoroutine) { run() } }
    }

    /**
     * Suspends in the caller's coroutine rather than launching in viewModelScope.
     */
    suspend fun updateSequenceWorkouts() = with(SaveWorkoutsCoroutine) { run() }

    /** Shows a just-added workout in the list at once, marked expanded, until the database flow re-emits it. */
    fun addWorkoutExpand(workout: Workout) {
        // The flag is set even when a workout with this id is already listed, in which case the
        // list itself stays unchanged.
        workout.expanded = true
        if (workoutItemsFlow.value.none { it.id == workout.id }) {
            // Assigning a new list with one more element gives a value unequal to the old one, so
            // the StateFlow emits it.
            workoutItemsFlow.value = (workoutItemsFlow.value + workout).toMutableList()
        }
    }
}
