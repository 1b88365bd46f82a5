// Stand-in for a Google Mobile Ads signal (named media.player.a71 by SupportTask): no list.
package media.player;

public final class a71 {
    public static final a71 a = new a71();
}
