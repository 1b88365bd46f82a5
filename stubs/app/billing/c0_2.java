// Stand-in for Play Billing's internal service connection (named app.billing.c0_2 by SupportTask).
package app.billing;

/** Connects a client to its service and hands the set-up result to the client's state listener once. */
public final class c0_2 {
    public final Object a = new Object();
    public final c_2 c;
    private Listener listener;

    public interface Listener {
        void onBillingSetupFinished(i_2 billingResult);
    }

    public c0_2(c_2 client, Listener listener) {
        this.c = client;
        this.listener = listener;
    }

    /** Delivers the set-up result; later results are dropped, as the listener has been told. */
    public void a(i_2 billingResult) {
        Listener target;
        synchronized (a) {
            target = listener;
            listener = null;
        }
        if (target != null) {
            target.onBillingSetupFinished(billingResult);
        }
    }
}
