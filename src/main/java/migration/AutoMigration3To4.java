/*
 * Adds two NOT NULL columns to workout, then runs DatabaseSpec3_4's onPostMigrate on the same
 * database.
 */
package migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.polis.intervaltimer.data.room.ITDatabase;

/** Version 3 to 4 (inferred): the beep switch and the half-time phrase join the workout row. */
public final class AutoMigration3To4 extends Migration {
    public final ITDatabase.DatabaseSpec3_4 callback = new ITDatabase.DatabaseSpec3_4();

    public AutoMigration3To4() {
        super(3, 4);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // SQLite needs a default to add a NOT NULL column, and existing workouts take that
        // default.
        database.execSQL("ALTER TABLE `workout` ADD COLUMN `enableBeepSound` INTEGER NOT NULL DEFAULT true");
        database.execSQL("ALTER TABLE `workout` ADD COLUMN `halfIntervalText` TEXT NOT NULL DEFAULT 'Half time'");
        // Runs only after both columns exist.
        callback.onPostMigrate(database);
    }
}
