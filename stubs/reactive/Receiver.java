// Stand-in for the Reactive Streams Subscriber (named reactive.Receiver by util/queue).
package reactive;

/**
 * No methods, unlike Subscriber.
 */
public interface Receiver<T> {
}
