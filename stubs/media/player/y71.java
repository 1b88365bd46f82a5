// Stand-in for Google Mobile Ads' device-info signal source (named media.player.y71 by SupportTask).
package media.player;

import android.content.Context;

import h8.VersionInfo;

public final class y71 {
    public final Context b;
    public final VersionInfo c;

    public y71(Context context, VersionInfo versionInfo) {
        this.b = context;
        this.c = versionInfo;
    }
}
