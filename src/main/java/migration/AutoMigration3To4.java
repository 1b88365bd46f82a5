package migration;

import app.polis.intervaltimer.data.room.ITDatabase;

/** Version 3 to 4 (inferred): the beep switch and the half-time phrase join the workout row. */
public final class AutoMigration3To4 extends k4.b_2 {
    public final ITDatabase.DatabaseSpec3_4 callback = new ITDatabase.DatabaseSpec3_4();

    public AutoMigration3To4() {
        super(3, 4);
    }

    @Override
    public void a(n4.b_2 db) {
        o4.a_2 database = (o4.a_2) db;
        database.p("ALTER TABLE `workout` ADD COLUMN `enableBeepSound` INTEGER NOT NULL DEFAULT true");
        database.p("ALTER TABLE `workout` ADD COLUMN `halfIntervalText` TEXT NOT NULL DEFAULT 'Half time'");
        callback.onPostMigrate(db.db);
    }
}
