package j4;

import android.content.Context;
import androidx.room.DatabaseConfiguration;

/** Stand-in name for androidx.room.DatabaseConfiguration: a = sqliteOpenHelperFactory, b = context, c = name. */
public final class o_2 {
    public final DatabaseConfiguration configuration;
    public final n4.c_2.c_3 a;
    public final Context b;
    public final String c;

    public o_2(DatabaseConfiguration configuration) {
        this.configuration = configuration;
        this.a = new n4.c_2.c_3(configuration.sqliteOpenHelperFactory);
        this.b = configuration.context;
        this.c = configuration.name;
    }
}
