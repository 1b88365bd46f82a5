/*
 * Moves the workout table from version 2 to 3. It first adds five setting columns with ALTER
 * TABLE, then builds `_new_workout` with the version-3 layout, copies the rows, drops the old
 * table and renames the new one. The rebuilt table has ten columns; enableBeepSound and
 * halfIntervalText from the version-5 CREATE statement are not among them.
 */
package app.polis.intervaltimer.data.room;

import java.util.Objects;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class WorkoutMigration2To3 extends Migration {

    /**
     * This field is created with the object and only checked for null at the end of migrate.
     */
    public final ITDatabase.Callback autoMigrationSpec = new ITDatabase.Callback();

    public WorkoutMigration2To3() {
        super(2, 3);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {

        database.execSQL("ALTER TABLE `workout` ADD COLUMN `volume` INTEGER NOT NULL DEFAULT 70");

        database.execSQL("ALTER TABLE `workout` ADD COLUMN `notifyHalfInterval` INTEGER NOT NULL DEFAULT true");

        database.execSQL("ALTER TABLE `workout` ADD COLUMN `enableSound` INTEGER NOT NULL DEFAULT true");

        database.execSQL("ALTER TABLE `workout` ADD COLUMN `enableVoice` INTEGER NOT NULL DEFAULT true");

        database.execSQL("ALTER TABLE `workout` ADD COLUMN `secondsToIntervalEnd` INTEGER NOT NULL DEFAULT 5");

        // Rebuild the workout table, copying over only the columns that are kept
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_workout` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ordering` INTEGER NOT NULL, `title` TEXT NOT NULL, `duration` INTEGER NOT NULL, `repeat` INTEGER NOT NULL, `enableSound` INTEGER NOT NULL DEFAULT true, `enableVoice` INTEGER NOT NULL DEFAULT true, `secondsToIntervalEnd` INTEGER NOT NULL DEFAULT 5, `notifyHalfInterval` INTEGER NOT NULL DEFAULT true, `volume` INTEGER NOT NULL DEFAULT 70)");
        // Only five columns are copied, so each copied row takes the new table's defaults. For
        // example, a row with id 3 keeps its title and duration but gets volume 70 and
        // secondsToIntervalEnd 5.
        database.execSQL("INSERT INTO `_new_workout` (`duration`,`ordering`,`repeat`,`id`,`title`) SELECT `duration`,`ordering`,`repeat`,`id`,`title` FROM `workout`");
        database.execSQL("DROP TABLE `workout`");
        database.execSQL("ALTER TABLE `_new_workout` RENAME TO `workout`");
        Objects.requireNonNull(autoMigrationSpec);
    }
}
