/*
 * Single-method supplier that returns a reactive Source of the element type.
 */
package util.queue;

import reactive.Source;

public interface SourceProvider<T> {

    Source<T> supplySource();
}
