package app.polis.intervaltimer.data.room

import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import group.GroupDao
import app.interval.IntervalDao
import workout.WorkoutDao
import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.Room
import androidx.room.InvalidationTracker
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper

abstract class ITDatabase : RoomDatabase() {

    abstract fun workoutDao(): WorkoutDao

    abstract fun intervalDao(): IntervalDao

    abstract fun groupDao(): GroupDao

    class DatabaseSpec3_4 : AutoMigrationSpec

    /** Spec of the 2 to 3 migration; in Java it hides the inherited RoomDatabase.Callback. */
    class Callback : AutoMigrationSpec

    abstract fun workoutRepository(): workout2.WorkoutRepository

    abstract fun groupRepository(): group.GroupRepository

    // Room's hooks under the names ITDatabase_Impl uses, bridged to the RoomDatabase API.
    @JvmField var a: n4.b_2? = null
    @JvmField var g: MutableList<j4.a0_2.b_2>? = null
    abstract fun d(): j4.u_2
    abstract fun e(configuration: j4.o_2): n4.c_2
    abstract fun f(): List<k4.b_2>
    abstract fun g(): Set<Class<out k4.a_2>>
    abstract fun h(): Map<Class<*>, List<Class<*>>>

    /** mDatabase plus internalInitInvalidationTracker, as the generated onOpen does. */
    fun l(db: n4.b_2) {
        mDatabase = db.db
        internalInitInvalidationTracker(db.db)
    }

    override fun createInvalidationTracker(): InvalidationTracker = d()
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper = e(j4.o_2(config))
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = f()
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = g()
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = h()

    override fun init(configuration: DatabaseConfiguration) {
        super.init(configuration)
        g = configuration.callbacks?.mapTo(ArrayList()) { callback ->
            object : j4.a0_2.b_2() { override fun a(db: n4.b_2) = callback.onOpen(db.db) }
        }
    }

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
