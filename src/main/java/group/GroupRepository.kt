/*
 * Every operation suspends, so callers run them from coroutines such as a view model's scope.
 */
package group

/** DAO of group_table; GroupRepository_Impl is its hand-written Room implementation. */
interface GroupRepository {
    suspend fun insert(group: Group): Long
    suspend fun update(group: Group)
    suspend fun delete(group: Group)
    suspend fun getByWorkoutId(workoutId: Long): List<Group>
}
