/*
 * Runs five SQL steps in a fixed order: create group_table, build _new_interval, copy the rows,
 * drop interval, then rename the copy. SQLite's ALTER TABLE cannot remove a NOT NULL rule from a
 * column, so interval is rebuilt through a copy.
 */
package migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Version 1 to 2 (inferred): groups arrive. Creates group_table and rebuilds `interval` so that
 * workoutId may be NULL (an interval inside a group has only a groupId) and groupId exists.
 */
public final class AutoMigration1To2 extends Migration {
    public AutoMigration1To2() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `group_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `workoutId` INTEGER NOT NULL, `ordering` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `repeat` INTEGER NOT NULL)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_interval` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `workoutId` INTEGER, `groupId` INTEGER DEFAULT NULL, `ordering` INTEGER NOT NULL, `title` TEXT NOT NULL, `minutes` INTEGER NOT NULL, `seconds` INTEGER NOT NULL, `color` INTEGER NOT NULL, `is_for_reps` INTEGER NOT NULL, `reps` INTEGER NOT NULL, `is_rest` INTEGER NOT NULL)");
        // groupId is left out of the copy, so every existing interval gets its NULL default there.
        // Ids are copied as they are, so each row keeps its old id.
        database.execSQL("INSERT INTO `_new_interval` (`id`,`workoutId`,`ordering`,`title`,`minutes`,`seconds`,`color`,`is_for_reps`,`reps`,`is_rest`) SELECT `id`,`workoutId`,`ordering`,`title`,`minutes`,`seconds`,`color`,`is_for_reps`,`reps`,`is_rest` FROM `interval`");
        // The drop has to come before the rename, because the name interval must be free before
        // _new_interval can take it.
        database.execSQL("DROP TABLE `interval`");
        database.execSQL("ALTER TABLE `_new_interval` RENAME TO `interval`");
    }
}
