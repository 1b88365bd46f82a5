// Stand-in for RxJava's ObservableSource (named reactive.Source by util/queue).
package reactive;

/**
 * No subscribe method, unlike ObservableSource.
 */
public interface Source<T> {
}
