// Stand-in for Google Mobile Ads' internal client singleton (named i8.l_2 by SupportTask): d.c is its flag store.
package i8;

import media.player.lo;

public final class l_2 {
    public static final l_2 d = new l_2();
    public final Flags c = new Flags();

    /** No flag is ever set from a server here, so each flag reads its default. */
    public static final class Flags {
        public Object a(lo flag) {
            return flag.defaultValue;
        }
    }
}
