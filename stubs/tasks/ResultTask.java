// Stand-in for Play services' Task implementation (named tasks.ResultTask by the rating callbacks): a result or an error, then its listeners.
package tasks;

import java.util.ArrayList;
import java.util.List;

public final class ResultTask {
    public final List<ListenerEntry> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception error;

    public synchronized boolean complete(Object result, Exception error) {
        if (complete) {
            return false;
        }
        complete = true;
        this.result = result;
        this.error = error;
        dispatch();
        return true;
    }

    public synchronized boolean isSuccessful() {
        return complete && error == null;
    }

    public synchronized Object getResult() {
        // Play services throws RuntimeExecutionException here, and throws IllegalStateException
        // for an incomplete task, where this stub returns null.
        if (error != null) {
            throw new IllegalStateException(error);
        }
        return result;
    }

    public synchronized Exception getError() {
        return error;
    }

    /** Once complete, hands the task to each waiting listener on its executor, once. */
    public synchronized void dispatch() {
        if (!complete) {
            return;
        }
        List<ListenerEntry> waiting = new ArrayList<>(listeners);
        listeners.clear();
        for (ListenerEntry entry : waiting) {
            entry.executor.execute(() -> entry.listener.onComplete(this));
        }
    }
}
