package j4;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Stand-in name for androidx.room.RoomOpenHelper(configuration, delegate, identityHash, legacyHash). */
public final class b0_2 extends RoomOpenHelper {
    public b0_2(o_2 configuration, a_2 delegate, String identityHash, String legacyHash) {
        super(configuration.configuration, delegate, identityHash, legacyHash);
    }

    /**
     * RoomOpenHelper.Delegate: a = createAllTables, b = dropAllTables, c = onCreate, d = onOpen,
     * e = onPostMigrate, f = onPreMigrate, g = onValidateSchema.
     */
    public abstract static class a_2 extends RoomOpenHelper.Delegate {
        public a_2(int version) {
            super(version);
        }

        public abstract void a(n4.b_2 db);
        public abstract void b(n4.b_2 db);
        public abstract void c();
        public abstract void d(n4.b_2 db);
        public abstract void e();
        public abstract void f(n4.b_2 db);
        public abstract b_2 g(n4.b_2 db);

        @Override public final void createAllTables(SupportSQLiteDatabase db) { a(new o4.a_2(db)); }
        @Override public final void dropAllTables(SupportSQLiteDatabase db) { b(new o4.a_2(db)); }
        @Override public final void onCreate(SupportSQLiteDatabase db) { c(); }
        @Override public final void onOpen(SupportSQLiteDatabase db) { d(new o4.a_2(db)); }
        @Override public final void onPostMigrate(SupportSQLiteDatabase db) { e(); }
        @Override public final void onPreMigrate(SupportSQLiteDatabase db) { f(new o4.a_2(db)); }
        @Override public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) { return g(new o4.a_2(db)); }
    }

    /** RoomOpenHelper.ValidationResult(isValid, expectedFoundMsg). */
    public static final class b_2 extends RoomOpenHelper.ValidationResult {
        public b_2(boolean isValid, String expectedFoundMsg) {
            super(isValid, expectedFoundMsg);
        }
    }
}
