/*
 * Adds the PremiumState table, keyed by text with one nullable integer per key. IF NOT EXISTS
 * leaves an existing table untouched.
 */
package migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Version 4 to 5 (inferred): the PremiumState key/value table. */
public final class AutoMigration4To5 extends Migration {
    public AutoMigration4To5() {
        super(4, 5);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `PremiumState` (`key` TEXT NOT NULL, `value` INTEGER, PRIMARY KEY(`key`))");
    }
}
