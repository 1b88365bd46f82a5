/*
 * Serves as a Compose disposable-effect result: when the effect is disposed it logs, then launches
 * on the given scope to clear the yearly selection and reload purchases, in that order.
 */
package app.premium.purchase

import androidx.compose.runtime.DisposableEffectResult
import app.polis.intervaltimer.ui.more.settings.premium.PurchaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Timber

class ShownPurchaseSheetListener(
    val scope: CoroutineScope,
    val model: PurchaseViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        Timber.d("Shown Purchaise Buttom Sheet")
        scope.launch {
            model.yearlySelected.value = false
            model.reloadPurchases()
        }
    }
}
