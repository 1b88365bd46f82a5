/*
 * Runs as a suspend lambda on a coroutine scope and emits purchase.b() into the billing source's
 * purchaseConsumedFlow, so collectors of that flow receive it.
 */
package j5

import app.polis.intervaltimer.billing.BillingDataSource

import com.android.billingclient.api.Purchase

import kotlinx.coroutines.CoroutineScope

class ConsumePurchaseCoroutine(private val source: BillingDataSource, private val purchase: Purchase) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.purchaseConsumedFlow.emit(purchase.b())
    }
}
