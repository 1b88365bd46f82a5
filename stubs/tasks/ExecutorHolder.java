// Stand-in for Play services' TaskExecutors (named tasks.ExecutorHolder by DispatchCallback): main runs on the main thread.
package tasks;

import android.os.Handler;
import android.os.Looper;

import exec.CallbackExecutor;

public final class ExecutorHolder {
    public static final CallbackExecutor main = new CallbackExecutor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    private ExecutorHolder() {
    }
}
