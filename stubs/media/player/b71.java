// Stand-in for a Google Mobile Ads signal (named media.player.b71 by SupportTask): an empty list.
package media.player;

public final class b71 {
    public static final b71 a = new b71();
}
