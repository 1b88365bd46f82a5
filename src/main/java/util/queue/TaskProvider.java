/*
 * Single-method supplier that returns a reactive Stream through fetchTask.
 */
package util.queue;

import reactive.Stream;

public interface TaskProvider<T> {

    Stream<T> fetchTask();
}
