/*
 * Packs each billing result and token received by a into one l_2 event and hands it to J on the
 * constructor's q_2.
 */
package app.billing;

import fg.q_2;

public final class BillingResponseForwarder implements k_2 {
    public final q_2<l_2> BillingResultList;

    public BillingResponseForwarder(q_2<l_2> BillingResultList2) {
        this.BillingResultList = BillingResultList2;
    }

    public final void a(i_2 billingResult, String token) {
        l_2 event = new l_2(billingResult, token);
        this.BillingResultList.J(event);
    }
}
