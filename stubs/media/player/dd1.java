// Stand-in for a Google Mobile Ads mediation adapter wrapper (named media.player.dd1 by SupportTask).
package media.player;

public final class dd1 {
    /** What an adapter reports about itself. */
    public interface Adapter {
        kz o();

        kz l();
    }

    public final Adapter a;

    public dd1(Adapter adapter) {
        this.a = adapter;
    }

    /** Checks that the wrapper holds an adapter before it is asked for versions. */
    public void a() {
        if (a == null) {
            throw new IllegalStateException("No adapter");
        }
    }
}
