// Stand-in for Google Mobile Ads' mediation lookup failure (named media.player.wc1 by SupportTask).
package media.player;

public final class wc1 extends Exception {
    public wc1(String message) {
        super(message);
    }
}
