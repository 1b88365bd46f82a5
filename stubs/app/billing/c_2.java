// Stand-in for Play Billing's internal BillingClientImpl state (named app.billing.c_2 by SupportTask).
package app.billing;

import android.content.Context;

/** The client's connection state, its service and the feature flags read from the service's API version. */
public final class c_2 {
    /** Connection state: 0 disconnected, 1 connecting, 2 connected. */
    public volatile int A;
    public final Context E;
    public InAppBillingService F;
    /** Subscriptions supported. */
    public boolean H;
    /** The in-app billing API version the service supports. */
    public int I;
    public boolean J, K, L, M, N, O, P;

    public c_2(Context context, InAppBillingService service) {
        this.E = context;
        this.F = service;
        this.A = 1;
    }
}
