// Stand-in for a Google Mobile Ads mediation adapter wrapper (named media.player.dd1 by SupportTask).
package media.player;

public final class dd1 {
    /** What an adapter reports about itself. */
    public interface Adapter {
        kz o();

        kz l();
    }

    public final Adapter a;
    private boolean initialized;

    public dd1(Adapter adapter) {
        this.a = adapter;
    }

    /** Marks the adapter ready before it is asked for versions. */
    public void a() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
