// Stand-in for a Google Mobile Ads internal request (named h8.p_2 by SupportTask): the SDK version and a context.
package h8;

import android.content.Context;

public final class p_2 {
    public final VersionInfo A;
    public final Context D;

    public p_2(VersionInfo versionInfo, Context context) {
        this.A = versionInfo;
        this.D = context;
    }
}
