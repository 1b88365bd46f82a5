// Stand-in for Play Billing's ConsumeResponseListener (named app.billing.k_2 by BillingResponseForwarder).
package app.billing;

public interface k_2 {
    void a(i_2 billingResult, String purchaseToken);
}
