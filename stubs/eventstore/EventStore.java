// Stand-in for datatransport's SQLiteEventStore (named eventstore.EventStore by the rating callbacks): pending events per target.
package eventstore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import encoding.PayloadFormat;
import transport.TransportTarget;

public final class EventStore {
    public static final PayloadFormat DEFAULT_FORMAT = new PayloadFormat("proto");

    /** Maps one database row (a Cursor) to a value. */
    public interface RowFunction {
        Object apply(Object row);
    }

    /**
     * Events live in this in-memory map rather than in the SQLite database the datatransport store
     * keeps.
     */
    private final Map<TransportTarget, List<Object>> pending;

    public EventStore(Map<TransportTarget, List<Object>> pending) {
        this.pending = pending;
    }

    public synchronized List<Object> loadPending(TransportTarget target) {
        List<Object> events = pending.get(target);
        return events == null ? new ArrayList<>() : new ArrayList<>(events);
    }
}
