// Stand-in for Google Mobile Ads' internal WebView settings holder (named media.player.q9_2 by SupportTask).
package media.player;

public final class q9_2 {
    public final p9_2 settings;

    public q9_2(p9_2 settings) {
        this.settings = settings;
    }
}
