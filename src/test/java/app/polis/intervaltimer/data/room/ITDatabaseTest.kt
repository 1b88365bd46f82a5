/*
 * Tests ITDatabase as the app's dependency graph opens it. One test stores workouts, groups and
 * intervals in a new database and reads them back. The other builds a version 1 file by hand and
 * checks that opening it migrates the rows to version 5.
 */
package app.polis.intervaltimer.data.room

import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import app.di.SingletonComponent
import app.polis.intervaltimer.App
import app.interval.Interval
import group.Group
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import workout2.Workout

@RunWith(RobolectricTestRunner::class)
class ITDatabaseTest {
    private val context = ApplicationProvider.getApplicationContext<App>()

    /** The database as the program opens it: SingletonComponent's provider (id 6). */
    private fun database() = (context.generatedComponent() as SingletonComponent).databaseProvider.get()

    /** ITDatabase.INSTANCE is static: each test opens its own file. */
    @Before
    @After
    fun forgetDatabase() {
        // Closing releases the file before the next test deletes or reopens it.
        ITDatabase.INSTANCE?.close()
        ITDatabase.INSTANCE = null
    }

    @Test
    fun newDatabaseGivesItemsBackByWorkoutAndByGroup() = runBlocking {
        val db = database()
        // Ids are taken from the insert results, not assumed.
        val workoutId = db.workoutRepository().insert(Workout(workoutIndex = 0).copy(title = "Legs"))
        val intervals = db.intervalDao()
        // The check below reads duration 90 for this row: 1 × 60 + 30, from the two numbers after
        // Run.
        val intervalId = intervals.insert(Interval(0L, workoutId, null, 0, "Run", 1, 30, 3, false, 0, false))
        val groupId = db.groupRepository().insert(Group(0L, workoutId, 1, 0, 3))
        // Intervals in a group carry a null workout id and point at the group instead.
        intervals.insert(Interval(0L, null, groupId, 0, "Work", 0, 40, 9, false, 0, false))
        intervals.insert(Interval(0L, null, groupId, 1, "Rest", 0, 20, 6, false, 0, true))

        assertEquals("Legs", db.workoutRepository().findById(workoutId).title)
        // Only the interval placed directly on the workout comes back, not the two in its group.
        assertEquals(listOf(90), intervals.getByWorkoutId(workoutId).map { it.duration })
        assertEquals(listOf(Group(groupId, workoutId, 1, 0, 3)), db.groupRepository().getByWorkoutId(workoutId))
        assertEquals(listOf("Work" to false, "Rest" to true), intervals.getByGroupId(groupId).map { it.title to it.isRest })

        // An interval inserted with an existing id replaces that row.
        intervals.insert(Interval(intervalId, workoutId, null, 0, "Sprint", 0, 15, 3, false, 0, false))
        // The replacement leaves one row, Sprint with duration 15, from 0 × 60 + 15.
        assertEquals(listOf("Sprint" to 15), intervals.getByWorkoutId(workoutId).map { it.title to it.duration })
    }

    @Test
    fun versionOneFileOpensAtVersionFiveWithItsRows() = runBlocking {
        // Removes any file left from an earlier test, so the hand-built version 1 schema starts
        // from scratch.
        context.deleteDatabase("interval_timer.db")
        val file = context.getDatabasePath("interval_timer.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL("CREATE TABLE `interval` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `workoutId` INTEGER NOT NULL, `ordering` INTEGER NOT NULL, `title` TEXT NOT NULL, `minutes` INTEGER NOT NULL, `seconds` INTEGER NOT NULL, `color` INTEGER NOT NULL, `is_for_reps` INTEGER NOT NULL, `reps` INTEGER NOT NULL, `is_rest` INTEGER NOT NULL)")
            execSQL("CREATE TABLE `workout` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ordering` INTEGER NOT NULL, `title` TEXT NOT NULL, `duration` INTEGER NOT NULL, `repeat` INTEGER NOT NULL)")
            execSQL("INSERT INTO workout VALUES (7, 0, 'Old', 90, 2)")
            execSQL("INSERT INTO interval VALUES (3, 7, 0, 'Run', 1, 30, 5, 0, 0, 0)")
            // Setting version writes SQLite's user_version, which Room reads as the version to
            // migrate from.
            version = 1
            // Closed so that Room opens the file on its own.
            close()
        }

        // Opening runs the migrations 1 to 5 and then Room's schema check of all four tables.
        val db = database()
        val workout = db.workoutRepository().findById(7)
        assertEquals(5, db.openHelper.readableDatabase.version)
        // Old keeps its title. The other three values come only from the migrations, as values for
        // columns that version 1 lacked.
        assertEquals(listOf("Old", "Half time", 70, true), listOf(workout.title, workout.halfIntervalText, workout.volume, workout.enableBeepSound))
        // Interval 3 keeps its id, its 1 and 30 become duration 90, and with no group its groupId
        // is null.
        assertEquals(listOf(Triple(3L, 90, null)), db.intervalDao().getByWorkoutId(7).map { Triple(it.id, it.duration, it.groupId) })
    }
}
