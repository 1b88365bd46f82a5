// Stand-in for a Reactive Streams Publisher handle / RxJava's Maybe (named reactive.Handle by util/queue and MultiModeCallback).
package reactive;

public interface Handle<T> {
    /** A handle holding one value (Maybe.just). */
    static <T> Handle<T> of(T value) {
        // Null is kept here, unlike RxJava's Maybe.just, which throws.
        return new Just<>(value);
    }

    final class Just<T> implements Handle<T> {
        public final T value;

        Just(T value) {
            this.value = value;
        }
    }
}
