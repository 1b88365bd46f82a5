// Stand-in for Google Mobile Ads' VersionInfoParcel (the type of h8.p_2.A and media.player.y71.c; A = afmaVersion).
package h8;

public final class VersionInfo {
    public final String A;

    public VersionInfo(String afmaVersion) {
        this.A = afmaVersion;
    }
}
