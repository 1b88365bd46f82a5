package android.support.v4.media;

/** The build's shared StringBuilder start: a(s) is a builder already holding s. */
public final class c_2 {
    private c_2() {
    }

    public static StringBuilder a(String start) {
        return new StringBuilder().append(start);
    }
}
