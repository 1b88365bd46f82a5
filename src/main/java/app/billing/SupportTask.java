/*
 * A Callable that runs one of six jobs chosen by an integer mode, and each job casts the shared
 * payload to its own type. Mode 0 probes billing API versions, records feature support on the
 * connection's client, and returns null. Mode 1 builds a q9_2, mode 2 collects per-adapter version
 * bundles, and mode 3 picks a result from the state of a list. Mode 4 gathers app and module
 * details, and every other mode builds a result from the app's package version. Mode and payload
 * are set once at construction, and a payload whose type does not match its mode fails the cast
 * with ClassCastException.
 */
package app.billing;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.dynamite.DynamiteModule;

import media.player.a71;
import media.player.b71;
import media.player.c71;
import media.player.d71;
import media.player.dd1;
import media.player.fi1;
import media.player.g51;
import media.player.h51;
import media.player.kz;
import media.player.lo;
import media.player.o9_2;
import media.player.p9_2;
import media.player.q9_2;
import media.player.wc1;
import media.player.y71;
import media.player.z71;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import k8.h1_2;

import org.json.JSONObject;

public final class SupportTask implements Callable {
    /**
     * Selects the job in call; 0 through 4 have their own cases, and every other value falls to
     * the default branch.
     */
    public final int mode;
    /**
     * Input for the selected job; its runtime type must match what that mode's branch casts it to.
     */
    public final Object payload;

    @Override // java.util.concurrent.Callable
    public final Object call() throws PackageManager.NameNotFoundException {
        // the mode picks which job runs on the payload
        switch (this.mode) {
            case 0: {
                c0_2 connection = (c0_2) this.payload;
                synchronized (connection.a) {
                }
                String accountName = null;
                Bundle bundle = TextUtils.isEmpty(accountName) ? null : new Bundle();
                if (bundle != null) {
                    bundle.putString("accountName", accountName);
                }
                // Starts non-zero, so an exception thrown before any probe still ends on the
                // failure path below.
                int response = 3;
                try {
                    String packageName = connection.c.E.getPackageName();
                    // Probes from 17 downward and stops at the first version whose call returns 0.
                    // If none of 17 down to 3 succeeds, version is forced to 0; a 0 at version 16,
                    // for example, leaves version at 16.
                    int version = 17;
                    while (true) {
                        if (version < 3) {
                            version = 0;
                            break;
                        }
                        if (bundle == null) {
                            response = connection.c.F.O0(version, packageName, "subs");
                        } else {
                            response = connection.c.F.K2(version, packageName, "subs", bundle);
                        }
                        if (response == 0) {
                            break;
                        }
                        version--;
                    }
                    c_2 client = connection.c;
                    // Subscription support depends only on the subs probe. The inapp loop
                    // overwrites response next, so the connection outcome depends on inapp alone.
                    client.H = version >= 3;
                    if (version < 3) {
                        p9.i_2.e("BillingClient", "In-app billing API does not support subscription on this device.");
                    }
                    version = 17;
                    while (true) {
                        if (version < 3) {
                            break;
                        }
                        if (bundle == null) {
                            response = connection.c.F.O0(version, packageName, "inapp");
                        } else {
                            response = connection.c.F.K2(version, packageName, "inapp", bundle);
                        }
                        if (response == 0) {
                            connection.c.I = version;
                            break;
                        }
                        version--;
                    }
                    c_2 updatedClient = connection.c;
                    int billingVersion = updatedClient.I;
                    updatedClient.P = billingVersion >= 17;
                    updatedClient.O = billingVersion >= 16;
                    updatedClient.N = billingVersion >= 15;
                    updatedClient.M = billingVersion >= 14;
                    updatedClient.L = billingVersion >= 10;
                    updatedClient.K = billingVersion >= 9;
                    updatedClient.J = billingVersion >= 6;
                    if (billingVersion < 3) {
                        p9.i_2.f("BillingClient", "In-app billing API version 3 is not supported on this device.");
                    }
                    // response holds the last inapp probe result, so a non-zero value means no
                    // version returned 0; the client then goes back to state 0 and F is cleared.
                    if (response == 0) {
                        connection.c.A = 2;
                    } else {
                        connection.c.A = 0;
                        connection.c.F = null;
                    }
                } catch (Exception e) {
                    // Any exception during probing resets the client in the same way as a failed
                    // probe: state 0 and F cleared.
                    p9.i_2.g("BillingClient", "Exception while checking if billing is supported; try to reconnect", e);
                    connection.c.A = 0;
                    connection.c.F = null;
                }
                // connection.a is called once, with d0_2.k when the last probe returned 0 and with
                // d0_2.a otherwise.
                if (response == 0) {
                    connection.a(d0_2.k);
                } else {
                    connection.a(d0_2.a);
                }
                return null;
            }
            case 1: {
                h8.p_2 request = (h8.p_2) this.payload;
                String text = request.A.A;
                Context context = request.D;
                int classValue = p9_2.c0;
                // o9_2.p runs with the context before the p9_2 is built from that context and the
                // text taken from request.A.A.
                o9_2.p(context, false);
                return new q9_2(new p9_2(context, text, false));
            }
            case 2: {
                g51 source = (g51) this.payload;
                // The adapter names come from one configuration string read through lo.c1 and
                // split on semicolons; for "a;b" the loop visits a, then b.
                List names = Arrays.asList(((String) i8.l_2.d.c.a(lo.c1)).split(";"));
                Bundle allVersions = new Bundle();
                Iterator it = names.iterator();
                while (it.hasNext()) {
                    try {
                        String name = (String) it.next();
                        // If c or a() throws wc1, the catch below skips this name, and no bundle
                        // is added for it.
                        dd1 adapter = source.b.c(name, new JSONObject());
                        adapter.a();
                        Bundle versions = new Bundle();
                        // Each version lookup is guarded on its own, so if one fails, the other
                        // key can still be added.
                        kz sdkVersion = null;
                        try {
                            sdkVersion = adapter.a.o();
                        } catch (Throwable e) {
                            // the version stays out of the bundle when the lookup fails
                        }
                        if (sdkVersion != null) {
                            versions.putString("sdk_version", sdkVersion.toString());
                        }
                        kz adapterVersion = null;
                        try {
                            adapterVersion = adapter.a.l();
                        } catch (Throwable e) {
                            // the version stays out of the bundle when the lookup fails
                        }
                        if (adapterVersion != null) {
                            versions.putString("adapter_version", adapterVersion.toString());
                        }
                        // Bundle keys are the names, so a name that appears twice in the list
                        // replaces its earlier entry.
                        allVersions.putBundle(name, versions);
                    } catch (wc1 e) {
                    }
                }
                return new h51(allVersions);
            }
            case 3: {
                d71 source = (d71) this.payload;
                ArrayList list = source.b.g;
                // The null check comes first, so isEmpty is never called on null. Null maps to
                // a71.a, an empty list to b71.a, and any other list to a new c71 over source and
                // list.
                return list == null ? a71.a : list.isEmpty() ? b71.a : new c71(source, list);
            }
            case 4: {
                y71 info = (y71) this.payload;
                boolean wrapperFlag = f9.c_2.a(info.b).d();
                h1_2 helper = h8.q_2.B.c;
                boolean contextFlag = h1_2.a(info.b);
                String text = info.c.A;
                boolean staticFlag = h1_2.b();
                ApplicationInfo applicationInfo = info.b.getApplicationInfo();
                // targetSdk stays 0 when getApplicationInfo returns null.
                int targetSdk = 0;
                if (applicationInfo != null) {
                    targetSdk = applicationInfo.targetSdkVersion;
                }
                Context context = info.b;
                // Both the remote and the local version of the same named Dynamite module are
                // looked up and passed with the flags into z71.
                return new z71(wrapperFlag, contextFlag, text, staticFlag, targetSdk, DynamiteModule.getRemoteVersion(context, "com.google.android.gms.ads.dynamite"), DynamiteModule.getLocalVersion(context, "com.google.android.gms.ads.dynamite"));
            }
            default: {
                Context appContext = ((fi1) this.payload).a;
                // getPackageInfo on the app's own package can throw NameNotFoundException, which
                // call declares. versionCode is passed on as a decimal string, so 42 becomes "42".
                PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
                return d1.y_2.i(appContext, appContext.getPackageName(), Integer.toString(packageInfo.versionCode));
            }
        }
    }

    /**
     * Arguments come payload first, then mode, which is the reverse of the field order.
     */
    public SupportTask(Object payload, int mode) {
        this.mode = mode;
        this.payload = payload;
    }
}
