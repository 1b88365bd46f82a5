package o4;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** Stand-in name for the framework SQLite database; p(sql) is execSQL(sql). */
public final class a_2 extends n4.b_2 {
    public a_2(SupportSQLiteDatabase db) {
        super(db);
    }

    public void p(String sql) {
        db.execSQL(sql);
    }
}
