package app.premium.purchase

import app.polis.intervaltimer.ui.more.settings.premium.PurchaseViewModel
import kotlinx.coroutines.flow.FlowCollector

class IsUserPaidCombineCoroutine {
    // ShowAdsCoroutine names the view model it combines for; the flags alone decide.
    constructor(viewModel: PurchaseViewModel)

    // Emits true when at least one of the combined purchase flags is set
    suspend operator fun invoke(collector: FlowCollector<Boolean>, purchased: Array<Boolean>) {
        // An empty array yields false, since the fold starts from false.
        collector.emit(purchased.fold<Boolean, Boolean>(false) { acc, purch -> acc || purch })
    }
}
