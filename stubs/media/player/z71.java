// Stand-in for Google Mobile Ads' device-info signal (named media.player.z71 by SupportTask).
package media.player;

public final class z71 {
    public final boolean instantApp, networkStatePermission, mainThread;
    public final String sdkVersion;
    public final int targetSdk, remoteModuleVersion, localModuleVersion;

    public z71(boolean instantApp, boolean networkStatePermission, String sdkVersion, boolean mainThread,
               int targetSdk, int remoteModuleVersion, int localModuleVersion) {
        this.instantApp = instantApp;
        this.networkStatePermission = networkStatePermission;
        this.sdkVersion = sdkVersion;
        this.mainThread = mainThread;
        this.targetSdk = targetSdk;
        this.remoteModuleVersion = remoteModuleVersion;
        this.localModuleVersion = localModuleVersion;
    }
}
