package app.polis.intervaltimer.data.room

import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import group.GroupDao
import app.interval.IntervalDao
import workout.WorkoutDao

abstract class ITDatabase : RoomDatabase() {

    abstract fun workoutDao(): WorkoutDao

    abstract fun intervalDao(): IntervalDao

    abstract fun groupDao(): GroupDao

    class DatabaseSpec3_4 : AutoMigrationSpec

    companion object {
        @Volatile
        private var instance: ITDatabase? = null

    }
}
