/*
 * Single-method supplier that returns a reactive Handle of the element type.
 */
package util.queue;

import reactive.Handle;

public interface HandleProvider<T> {

    Handle<T> supplyHandle();
}
