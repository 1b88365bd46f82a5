/*
 * A basic queue whose poll is redeclared with the same signature.
 */
package util.queue;

public interface PollableQueue<T> extends BasicQueue<T> {

    @Override
    T poll();
}
