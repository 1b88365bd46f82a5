// Stand-in for Play Billing's BillingResult (named app.billing.i_2 by the billing forwarders and SupportTask).
package app.billing;

/** A billing response code with its debug message. */
public final class i_2 {
    public final int responseCode;
    public final String debugMessage;

    public i_2(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
