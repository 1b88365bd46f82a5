/*
 * A basic queue that can also map an int value to a position.
 */
package util.queue;

public interface IndexedQueue<T> extends BasicQueue<T> {

    int positionOf(int value);
}
