/*
 * Collects the DAO's workout-list flow until it ends or the coroutine is cancelled. Each emission
 * replaces workoutItemsFlow with a mutable copy and clears isLoading.
 */
package workout

import app.polis.intervaltimer.ui.workout.item.WorkoutViewModel
import kotlinx.coroutines.flow.FlowCollector
import workout2.Workout

object LoadWorkoutsCoroutine {
    suspend fun WorkoutViewModel.run() {
        workoutDao.observeWorkouts().collect(WorkoutsFlowCollector(this))
    }

    class WorkoutsFlowCollector(
        private val viewModel: WorkoutViewModel
    ) : FlowCollector<List<Workout>> {
        override suspend fun emit(value: List<Workout>) {
            viewModel.workoutItemsFlow.value = value.toMutableList()
            viewModel.isLoading.value = false
        }
    }
}
