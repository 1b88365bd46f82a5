// Stand-in for Play review's internal ReviewManager implementation (named androidx.compose.ui.platform.e2_2 by DispatchCallback): its service B and main-thread Handler C.
package androidx.compose.ui.platform;

import android.os.Handler;
import android.os.Looper;

public final class e2_2 {
    public final Object B;
    public final Handler C;

    public e2_2(Object service) {
        this.B = service;
        this.C = new Handler(Looper.getMainLooper());
    }
}
