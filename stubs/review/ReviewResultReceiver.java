// Stand-in for Play review's launch result receiver (named review.ReviewResultReceiver by DispatchCallback): completes the launch task.
package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import completion.TaskSource;

public final class ReviewResultReceiver extends ResultReceiver {
    private final TaskSource source;

    public ReviewResultReceiver(Handler handler, TaskSource source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.trySetResult(null);
    }
}
