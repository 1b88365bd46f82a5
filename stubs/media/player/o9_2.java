// Stand-in for Google Mobile Ads' internal one-time initializer (named media.player.o9_2 by SupportTask).
package media.player;

import android.content.Context;

public final class o9_2 {
    private static Context appContext;

    private o9_2() {
    }

    /** Keeps the application context the first time, or again when forced. */
    public static synchronized void p(Context context, boolean force) {
        if (appContext == null || force) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }
}
