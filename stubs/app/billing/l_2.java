// Stand-in for billing-ktx's ConsumeResult (named app.billing.l_2 by BillingResponseForwarder).
package app.billing;

/** The result of a consume call: the billing result and the purchase token it was for. */
public final class l_2 {
    public final i_2 billingResult;
    public final String purchaseToken;

    public l_2(i_2 billingResult, String purchaseToken) {
        this.billingResult = billingResult;
        this.purchaseToken = purchaseToken;
    }
}
