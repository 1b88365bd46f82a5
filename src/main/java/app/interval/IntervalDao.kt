/*
 * Room data access for the intervals table: suspend single-row writes, lookups by owning workout
 * or group id, and a batch update.
 */
package app.interval

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface IntervalDao {
    /**
     * An insert whose id already exists replaces that row; returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(interval: Interval): Long

    @Update
    suspend fun update(interval: Interval)

    @Delete
    suspend fun delete(interval: Interval)

    @Query("SELECT * FROM intervals WHERE workoutId = :workoutId")
    suspend fun getByWorkoutId(workoutId: Long?): List<Interval>

    @Query("SELECT * FROM intervals WHERE groupId = :groupId")
    suspend fun getByGroupId(groupId: Long?): List<Interval>

    /**
     * Rows that hit a constraint conflict are skipped rather than failing the batch.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    suspend fun updateAll(intervals: List<Interval>)
}
