// Stand-in for a Google Mobile Ads app-info source (named media.player.fi1 by SupportTask): a is the app context.
package media.player;

import android.content.Context;

public final class fi1 {
    public final Context a;

    public fi1(Context context) {
        this.a = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
