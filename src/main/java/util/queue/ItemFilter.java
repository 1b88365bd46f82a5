/*
 * A receiver that can also test each value through accept.
 */
package util.queue;

import reactive.Receiver;

public interface ItemFilter<T> extends Receiver<T> {

    boolean accept(T value);
}
