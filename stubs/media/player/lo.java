// Stand-in for Google Mobile Ads' internal flag definitions (named media.player.lo by SupportTask).
package media.player;

public final class lo {
    /** The mediation adapter class names whose versions are reported, ";"-separated. */
    public static final lo c1 = new lo("gads:adapter_versions:adapters", "");

    public final String key;
    public final Object defaultValue;

    public lo(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
