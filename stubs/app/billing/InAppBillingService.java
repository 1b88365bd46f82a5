// Stand-in for the Play Store's IInAppBillingService AIDL interface (the type of c_2.F, which SupportTask probes).
package app.billing;

import android.os.Bundle;

public interface InAppBillingService {
    /** isBillingSupported: 0 when the API version is supported for the item type. */
    int O0(int apiVersion, String packageName, String type) throws android.os.RemoteException;

    /** isBillingSupportedExtraParams: the same with extra parameters (such as accountName). */
    int K2(int apiVersion, String packageName, String type, Bundle extraParams) throws android.os.RemoteException;
}
