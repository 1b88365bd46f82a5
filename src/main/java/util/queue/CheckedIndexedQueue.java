/*
 * Combines the indexed queue operations with the Upstream contract in one type.
 */
package util.queue;

import flow.Upstream;

public interface CheckedIndexedQueue<T> extends IndexedQueue<T>, Upstream {
}
