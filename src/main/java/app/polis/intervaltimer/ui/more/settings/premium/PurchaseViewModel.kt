/*
 * Exposes subscription state for a purchase screen as state flows fed by a BillingRepository.
 * Construction runs reloadPurchases, which asks the repository to reload and starts collectors
 * that copy purchase status and price strings for the monthly and yearly products into the flows.
 * The monthlySelected flag, set by selectSubscription or by purchase results, decides which
 * product subscribe sends to the billing flow. The members at the end hand out these same flow
 * instances and calls under other names.
 */
package app.polis.intervaltimer.ui.more.settings.premium

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import j0.PurchaseState
import javax.inject.Inject
import billing.BillingRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Timber
import android.content.res.Resources
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.ui.unit.Density
import app.premium.purchase.HiddenPurchaseSheetListener
import app.premium.purchase.ShownPurchaseSheetListener

class PurchaseViewModel @Inject constructor(val billingRepository: BillingRepository) : ViewModel() {
    val skus = listOf("subscribe_monthly", "subscribe_yearly")
    /**
     * Only the two purchase collectors write this, and only ever with true, so nothing in this
     * class sets it back to false.
     */
    val hasSubscription = MutableStateFlow(false)
    val isLoading = MutableStateFlow(false)

    val monthlyPrice = MutableStateFlow("")
    val yearlyPrice = MutableStateFlow("")

    val monthlyPriceSuffix = MutableStateFlow("")
    /**
     * subscribe reads this: true buys the monthly product, false the yearly one.
     */
    val monthlySelected = MutableStateFlow(true)
    val yearlySelected = MutableStateFlow(true)

    val monthlyPurchased = MutableStateFlow(false)
    val yearlyPurchased = MutableStateFlow(false)

    val purchaseState = MutableStateFlow(PurchaseState())

    /**
     * Holds only the most recent reload launch. The collector coroutines are not kept here and end
     * when viewModelScope is cancelled.
     */
    private var reloadJob: Job? = null

    init {
        reloadPurchases()
    }

    override fun onCleared() {
        reloadJob?.cancel()
    }

    fun reloadPurchases() {
        Timber.d("Reload Purchaise")
        reloadJob = viewModelScope.launch {
            billingRepository.reloadPurchases()
        }

        viewModelScope.launch {
            billingRepository.isPurchased("subscribe_monthly").collect { isPurchased ->
                monthlyPurchased.value = isPurchased

                // A monthly purchase forces the monthly selection on.
                if (isPurchased) {
                    monthlySelected.value = isPurchased
                    hasSubscription.value = isPurchased
                }
            }
        }

        viewModelScope.launch {
            billingRepository.isPurchased("subscribe_yearly").collect { isPurchased ->
                yearlyPurchased.value = isPurchased

                // A yearly purchase turns the monthly selection off. If both products report true,
                // whichever collector emits last decides the selection.
                if (isPurchased) {
                    monthlySelected.value = false
                    hasSubscription.value = isPurchased
                }
            }
        }

        viewModelScope.launch {
            // When getSkuPrice returns null, nothing is collected and the price flows keep their
            // empty-string start values.
            billingRepository.getSkuPrice("subscribe_monthly")?.collect {
                // For example, an emitted "$4.99" is stored as is, and the suffix becomes
                // substring(2, 5), which is ".99".
                monthlyPrice.value = it
                Timber.d("Monthly price $it")
                // last three characters of the formatted price
                monthlyPriceSuffix.value = it.substring(it.length - 3, it.length)
            }
        }

        viewModelScope.launch {
            // Unlike the monthly price, the yearly price gets no suffix.
            billingRepository.getSkuPrice("subscribe_yearly")?.collect {
                yearlyPrice.value = it
            }
        }
    }

    fun subscribe(activity: Activity) {
        if (monthlySelected.value) billingRepository.launchBillingFlow(activity, "subscribe_monthly")
        else billingRepository.launchBillingFlow(activity, "subscribe_yearly")
    }

    fun selectSubscription(selected: Boolean) {
        viewModelScope.launch {
            // The selection changes first, and the reload then runs in the same coroutine.
            monthlySelected.value = selected
            billingRepository.reloadPurchases()
        }
    }

    fun openSubscriptionManagement(activity: Activity, sku: String) {
        try {
            // If no app can handle the view intent, the exception is caught and printed, and
            // nothing else happens.
            activity.startActivity(
                    Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/account/subscriptions?sku=$sku&package=app.polis.intervaltimer")))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    // The names the purchase sheet (PurchaseSheet.kt) and MainActivity use for the members above.
    @OptIn(ExperimentalMaterialApi::class)
    val showSubscriptionState = MutableStateFlow(ModalBottomSheetState(ModalBottomSheetValue.Hidden, Density(Resources.getSystem().displayMetrics.density)))
    /**
     * Each getter returns the same MutableStateFlow instance as its source, so a write through
     * either name is seen through both.
     */
    val isAdFree get() = hasSubscription
    val priceToShowMonthly get() = monthlyPrice
    val priceToShowYearly get() = yearlyPrice
    val priceToShowMonthlyFull get() = monthlyPriceSuffix
    val isSubscribedMonthly get() = monthlyPurchased
    val isSubscribedYearly get() = yearlyPurchased
    /**
     * These functions only forward their arguments to the methods above.
     */
    fun selectMonthly(selected: Boolean) = selectSubscription(selected)
    fun subscribeWithAds(activity: Activity) = subscribe(activity)
    fun subscribeWithNoAds(activity: Activity, sku: String) = openSubscriptionManagement(activity, sku)

    // Closing the sheet brings the add-workout button back; opening it hides the button and reloads purchases.
    fun resetSheetForRepeatedOpen() = HiddenPurchaseSheetListener(viewModelScope, this).dispose()
    /**
     * Builds a listener over viewModelScope and this model and disposes of it at once. The
     * function returns whatever dispose returns.
     */
    fun resetSheetAfterClosing() = ShownPurchaseSheetListener(viewModelScope, this).dispose()
}
