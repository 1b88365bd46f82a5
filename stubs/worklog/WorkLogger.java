// Stand-in for androidx.work's Logger (named worklog.WorkLogger by work/scheduler).
package worklog;

import android.util.Log;

/** Logcat logger for the work scheduler, with tags prefixed "WM-". */
public class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger();

    public static String tag(String name) {
        // No 23-character cap, unlike androidx.work.
        return "WM-" + name;
    }

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
