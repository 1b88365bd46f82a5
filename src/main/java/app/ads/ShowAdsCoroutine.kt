/*
 * Combines the purchase-state flows of one in-app item and two subscription ids, and turns them
 * into a Boolean flow through IsUserPaidCombineCoroutine inside combineTransform.
 * PaidStateListener collects that flow: true only logs, false attaches a full-screen callback to
 * the activity's interstitial ad and shows it if one is loaded. invoke suspends for as long as the
 * collection runs.
 */
package app.ads

import j6.FullScreenAdCallback
import app.polis.intervaltimer.ui.MainActivity
import app.premium.purchase.IsUserPaidCombineCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import logging.Timber

class ShowAdsCoroutine(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        val coup3 = activity.purchaseViewModel

        // list of flows for the in-app item and the subscription ids
        val productFlows = listOf(
            coup3.billingRepository.isPurchased("get_coffee"),
            coup3.billingRepository.isPurchased("subscribe_monthly"),
            coup3.billingRepository.isPurchased("subscribe_yearly")
        )

        val paidStateListener = PaidStateListener(activity = activity)
        val isUserPaidCombine: IsUserPaidCombineCoroutine = IsUserPaidCombineCoroutine(viewModel = coup3)
        // combineTransform waits until every flow in productFlows has emitted once, then reruns
        // the block with the latest values as an array on each new emission; only what
        // isUserPaidCombine emits into this collector reaches the listener.
        val andUserIsNotPaid = combineTransform(productFlows) { isUserPaidCombine(this, it) }

        andUserIsNotPaid.collect(paidStateListener)
    }


    /**
     * Each emitted value may trigger a show, so repeated false emissions can show the ad again
     * while it is loaded.
     */
    class PaidStateListener(val activity: MainActivity) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) {
                Timber.a("!!!USER paid!!!! - no more Ads shown ")
            } else {
                Timber.a("!!! Show Ads !!! ")
                val adLoader = activity.ads
                Timber.a("Show Ads")
                // The safe call skips attaching the callback when no ad is loaded, and the null
                // check below then only logs.
                adLoader.interstitialAd?.fullScreenContentCallback = FullScreenAdCallback(adLoader)
                val interstitialAd = adLoader.interstitialAd
                if (interstitialAd != null) {
                    interstitialAd.show(activity)
                } else {
                    Timber.a("The interstitial Ad wasn't ready yet.")
                }
            }
        }

    }
}

/** The ad loader MainActivity is injected with (as `preferences`). */
private val MainActivity.ads get() = preferences
