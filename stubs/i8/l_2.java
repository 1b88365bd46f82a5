// Stand-in for Google Mobile Ads' internal client singleton (named i8.l_2 by SupportTask): d.c is its flag store.
package i8;

import java.util.HashMap;
import java.util.Map;

import media.player.lo;

public final class l_2 {
    public static final l_2 d = new l_2();
    public final Flags c = new Flags();

    /** Flag values set at run time; a flag never set reads its default. */
    public static final class Flags {
        private final Map<String, Object> values = new HashMap<>();

        public synchronized Object a(lo flag) {
            return values.containsKey(flag.key) ? values.get(flag.key) : flag.defaultValue;
        }

        public synchronized void set(lo flag, Object value) {
            values.put(flag.key, value);
        }
    }
}
