// Stand-in for Google Mobile Ads' VersionInfo (named media.player.kz by SupportTask): major.minor.micro.
package media.player;

public final class kz {
    public final int major, minor, micro;

    public kz(int major, int minor, int micro) {
        this.major = major;
        this.minor = minor;
        this.micro = micro;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + micro;
    }
}
