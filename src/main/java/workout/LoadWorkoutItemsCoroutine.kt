/*
 * Loads a workout and its items into the view model. It reloads the workout by id, merges its
 * intervals and groups into one list sorted by count, and maps each group's itemId to its member
 * intervals sorted by ordering. It then copies loops and style from the timer state and finally
 * hands the merged list to setWorkoutItems.
 */
package workout

import app.interval.Interval
import app.polis.intervaltimer.ui.workout.item.WorkoutViewModel
import workout2.Workout

object LoadWorkoutItemsCoroutine {
    suspend fun WorkoutViewModel.run(workout: Workout) {
        val loadedWorkout = workoutDao.findById(workout.id)
        workoutState.value = loadedWorkout
        val intervals = intervalDao.getByWorkoutId(loadedWorkout.id).toMutableList<WorkoutItem>()
        val groups = groupDao.getByWorkoutId(loadedWorkout.id).toMutableList()
        intervals.addAll(groups)
        if (intervals.size > 1) intervals.sortWith(ItemOrderComparator())
        workoutItems.value = intervals
        val idToIntervals = mutableMapOf<Long, List<Interval>>()
        // Each group's member intervals, in their saved order, are keyed by the group's itemId.
        groups.forEachIndexed { index, group ->
            val groupIntervals = intervalDao.getByGroupId(group.itemId).sortedBy { it.ordering }
            idToIntervals[group.itemId] = groupIntervals
        }
        itemsById.value = idToIntervals

        workoutState.value = workoutState.value.copy(
            loops = workoutState.value.timerState.loops.value.toInt(),
            style = workoutState.value.timerState.style.value.toInt()
        )
        setWorkoutItems(intervals)
    }

    class ItemOrderComparator : Comparator<WorkoutItem> {
        /**
         * Sorts ascending by count. Equal counts compare as 0, and sortWith keeps that sort
         * stable, so an interval added earlier stays before a group with the same count.
         */
        override fun compare(o1: WorkoutItem, o2: WorkoutItem): Int = compareValues(o1.count, o2.count)
    }
}
