/*
 * Minimal queue contract covering offer, poll, an emptiness check and clear.
 */
package util.queue;

public interface BasicQueue<T> {

    boolean offer(T object);

    boolean isEmpty();

    void clear();

    T poll();
}
