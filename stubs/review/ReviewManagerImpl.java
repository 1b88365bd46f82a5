// Stand-in for Play review's internal ReviewManager implementation (used by DispatchCallback): its service and main-thread handler.
package review;

import android.os.Handler;
import android.os.Looper;

public final class ReviewManagerImpl {
    public final Object service;
    public final Handler handler;

    public ReviewManagerImpl(Object service) {
        this.service = service;
        this.handler = new Handler(Looper.getMainLooper());
    }
}
