package l4;

import androidx.room.util.DBUtil;

/** Stand-in name for androidx.room.util.DBUtil; a(db) is dropFtsSyncTriggers(db). */
public final class c_2 {
    private c_2() {
    }

    public static void a(n4.b_2 db) {
        DBUtil.dropFtsSyncTriggers(db.db);
    }
}
