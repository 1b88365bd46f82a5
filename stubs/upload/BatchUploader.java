// Stand-in for datatransport's Uploader (named upload.BatchUploader by DispatchCallback): its event store.
package upload;

import eventstore.EventStore;

public final class BatchUploader {
    public final EventStore eventStore;

    public BatchUploader(EventStore eventStore) {
        this.eventStore = eventStore;
    }
}
