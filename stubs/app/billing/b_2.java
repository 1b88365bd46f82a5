// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (named app.billing.b_2 by BillingResultForwarder).
package app.billing;

public interface b_2 {
    void a(i_2 billingResult);
}
