// Stand-in for Play services' completion-listener registration (named tasks.ListenerEntry by DispatchCallback): a listener and its executor.
package tasks;

import java.util.concurrent.Executor;

public final class ListenerEntry<L extends CompletionListener> {
    public final Executor executor;
    public final L listener;

    public ListenerEntry(Executor executor, L listener) {
        this.executor = executor;
        this.listener = listener;
    }
}
