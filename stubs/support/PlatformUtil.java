// Stand-in for Firebase In-App Messaging's Logging (named support.PlatformUtil by MultiModeCallback).
package support;

import android.util.Log;

public final class PlatformUtil {
    private PlatformUtil() {
    }

    public static void logDebug(String message) {
        Log.d("FIAM.Headless", message);
    }
}
