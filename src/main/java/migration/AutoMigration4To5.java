package migration;

/** Version 4 to 5 (inferred): the PremiumState key/value table. */
public final class AutoMigration4To5 extends k4.b_2 {
    public AutoMigration4To5() {
        super(4, 5);
    }

    @Override
    public void a(n4.b_2 db) {
        o4.a_2 database = (o4.a_2) db;
        database.p("CREATE TABLE IF NOT EXISTS `PremiumState` (`key` TEXT NOT NULL, `value` INTEGER, PRIMARY KEY(`key`))");
    }
}
