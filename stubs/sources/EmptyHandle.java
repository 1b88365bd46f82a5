// Stand-in for RxJava's Maybe.empty() (named sources.EmptyHandle by MultiModeCallback).
package sources;

import reactive.Handle;

public final class EmptyHandle implements Handle<Object> {
    public static final EmptyHandle INSTANCE = new EmptyHandle();

    private EmptyHandle() {
    }
}
