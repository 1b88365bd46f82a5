// Stand-in for Google Play services' Wrappers/InstantApps check (named f9.c_2 by SupportTask).
package f9;

import android.content.Context;

public final class c_2 {
    private final Context context;

    private c_2(Context context) {
        this.context = context;
    }

    public static c_2 a(Context context) {
        return new c_2(context);
    }

    /** Whether the app runs as an instant app. */
    public boolean d() {
        return context.getPackageManager().isInstantApp();
    }
}
