// Stand-in for datatransport's SynchronizationGuard (named guard.SyncGuard by DispatchCallback): a section run under its lock.
package guard;

public final class SyncGuard {
    public interface Section {
        Object execute();
    }
}
