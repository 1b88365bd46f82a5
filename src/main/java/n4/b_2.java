package n4;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** Stand-in name for androidx.sqlite.db.SupportSQLiteDatabase as the hand-written Room code passes it. */
public abstract class b_2 {
    public final SupportSQLiteDatabase db;

    protected b_2(SupportSQLiteDatabase db) {
        this.db = db;
    }
}
