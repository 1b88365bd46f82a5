// Stand-in for Google Mobile Ads' internal device utilities (named k8.h1_2 by SupportTask).
package k8;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

public final class h1_2 {
    /** Whether the app holds the permission to read the network state. */
    public static boolean a(Context context) {
        return context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_NETWORK_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the caller runs on the main thread. */
    public static boolean b() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
