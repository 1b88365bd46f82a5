// Stand-in for a Google Mobile Ads signal (named media.player.c71 by SupportTask): the source's entries.
package media.player;

import java.util.ArrayList;

public final class c71 {
    public final d71 source;
    public final ArrayList entries;

    public c71(d71 source, ArrayList entries) {
        this.source = source;
        this.entries = entries;
    }
}
