/*
 * Passes each i_2 received by a, unchanged, to J on the q_2 supplied at construction.
 */
package app.billing;

import fg.q_2;

public final class BillingResultForwarder implements b_2 {
    public final q_2<i_2> BillingResultList;

    public BillingResultForwarder(q_2<i_2> BillingResultList2) {
        this.BillingResultList = BillingResultList2;
    }

    public final void a(i_2 billingResult) {
        this.BillingResultList.J(billingResult);
    }
}
