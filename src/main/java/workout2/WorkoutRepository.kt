/*
 * Declares workout storage: an observable Flow of the list plus suspend find, update, delete and
 * insert calls.
 */
package workout2

import kotlinx.coroutines.flow.Flow

interface WorkoutRepository {
    fun observeWorkouts(): Flow<List<Workout>>

    suspend fun findById(id: Long): Workout

    suspend fun update(workout: Workout)

    suspend fun delete(workout: Workout)

    suspend fun insert(workout: Workout): Long

    suspend fun insertAll(workouts: List<Workout>)
}
