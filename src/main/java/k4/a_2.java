package k4;

import androidx.room.migration.AutoMigrationSpec;

/** Stand-in name for androidx.room.migration.AutoMigrationSpec. */
public interface a_2 extends AutoMigrationSpec {
}
