/*
 * Turns a stream of SKU states into a stream of booleans; each state arrives when this flow is
 * collected and maps to true only when it is SKU_STATE_PURCHASED_AND_ACKNOWLEDGED.
 */
package j5

import app.polis.intervaltimer.billing.BillingDataSource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PurchasedFlow(private val upstream: Flow<BillingDataSource.SkuState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(PurchasedCollector(collector))
    }
    class PurchasedCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<BillingDataSource.SkuState?> {
        override suspend fun emit(value: BillingDataSource.SkuState?) {
            // A null or any other state yields false, so each upstream item produces exactly one
            // emission.
            val purchased = value == BillingDataSource.SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
            downstream.emit(purchased)
        }
    }

}
