// Stand-in for Play Billing's internal BillingResults constants (named app.billing.d0_2 by SupportTask).
package app.billing;

public final class d0_2 {
    /** Billing unavailable: the service answered no supported API version. */
    public static final i_2 a = new i_2(3, "Client does not support the required API version.");
    /** OK. */
    public static final i_2 k = new i_2(0, "");

    private d0_2() {
    }
}
