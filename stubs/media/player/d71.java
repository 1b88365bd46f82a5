// Stand-in for a Google Mobile Ads signal source over a list (named media.player.d71 by SupportTask): b.g is the list.
package media.player;

import java.util.ArrayList;

public final class d71 {
    public final Holder b;

    public d71(ArrayList list) {
        this.b = new Holder(list);
    }

    public static final class Holder {
        public final ArrayList g;

        public Holder(ArrayList list) {
            this.g = list;
        }
    }
}
