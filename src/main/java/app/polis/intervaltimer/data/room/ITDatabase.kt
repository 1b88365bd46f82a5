package app.polis.intervaltimer.data.room

import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import group.GroupDao
import app.interval.IntervalDao
import workout.WorkoutDao
import android.content.Context
import androidx.room.Room

abstract class ITDatabase : RoomDatabase() {

    abstract fun workoutDao(): WorkoutDao

    abstract fun intervalDao(): IntervalDao

    abstract fun groupDao(): GroupDao

    class DatabaseSpec3_4 : AutoMigrationSpec

    /** Spec of the 2 to 3 migration; in Java it hides the inherited RoomDatabase.Callback. */
    class Callback : AutoMigrationSpec

    abstract fun workoutRepository(): workout2.WorkoutRepository

    abstract fun groupRepository(): group.GroupRepository

    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            for (table in listOf("interval", "workout", "group_table", "PremiumState")) db.execSQL("DELETE FROM `$table`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    companion object {
        @Volatile
        private var instance: ITDatabase? = null

        /** The one database, built by the DI component (SwitchingProvider id 6). */
        @JvmField
        @Volatile
        var INSTANCE: ITDatabase? = null

        /** Opens interval_timer.db on the application context; Room finds ITDatabase_Impl by name. */
        @JvmStatic
        fun build(context: Context): ITDatabase =
            Room.databaseBuilder(context.applicationContext, ITDatabase::class.java, "interval_timer.db").build()

    }
}
