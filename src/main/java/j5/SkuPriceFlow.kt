/*
 * Maps each SkuDetails from upstream to its "price" string, read through b.optString, and forwards
 * it downstream; an item whose value or b is null is dropped with no emission.
 */
package j5

import com.android.billingclient.api.SkuDetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SkuPriceFlow(private val upstream: Flow<SkuDetails?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(SkuPriceCollector(collector))
    }

    class SkuPriceCollector(private val downstream: FlowCollector<String>) :
        FlowCollector<SkuDetails?> {

        override suspend fun emit(value: SkuDetails?) {
            value?.b?.optString("price")?.let { downstream.emit(it) }
        }
    }
}
