package k4;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Stand-in name for androidx.room.migration.Migration; a(db) is migrate(db). */
public abstract class b_2 extends Migration {
    public b_2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    public abstract void a(n4.b_2 db);

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        a(new o4.a_2(db));
    }
}
