// Stand-in for a Reactive Streams Publisher handle (named reactive.Handle by util/queue).
package reactive;

public interface Handle<T> {
}
