// Stand-in for Google Mobile Ads' adapter-versions signal (named media.player.h51 by SupportTask).
package media.player;

import android.os.Bundle;

public final class h51 {
    public final Bundle versions;

    public h51(Bundle versions) {
        this.versions = versions;
    }
}
