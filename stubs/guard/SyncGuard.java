// Stand-in for datatransport's SynchronizationGuard (named guard.SyncGuard by DispatchCallback): runs a section under one lock.
package guard;

public final class SyncGuard {
    public interface Section {
        Object execute();
    }

    public synchronized Object runCriticalSection(Section section) {
        return section.execute();
    }
}
