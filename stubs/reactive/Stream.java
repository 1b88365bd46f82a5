// Stand-in for RxJava's MaybeSource/SingleSource (named reactive.Stream by util/queue).
package reactive;

/**
 * No subscribe method, unlike RxJava.
 */
public interface Stream<T> {
}
