// Stand-in for Google Mobile Ads' internal WebView settings (named media.player.p9_2 by SupportTask).
package media.player;

import android.content.Context;

public final class p9_2 {
    /** The settings class version. */
    public static final int c0 = 1;

    public final Context context;
    public final String sdkVersion;
    public final boolean debug;

    public p9_2(Context context, String sdkVersion, boolean debug) {
        this.context = context;
        this.sdkVersion = sdkVersion;
        this.debug = debug;
    }
}
