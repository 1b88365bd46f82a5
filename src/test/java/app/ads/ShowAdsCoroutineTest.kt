/*
 * Checks, with the real MainActivity under Robolectric, when the Workouts tab shows the
 * interstitial ad held in activity.preferences. The test places CountingAd objects in that slot by
 * hand and counts how often each is shown. An ad shows on entering Workouts and the slot empties.
 * An ad placed while More is open waits for the next visit to Workouts, even when a purchase
 * update arrives in between. After a completed purchase, no ad shows.
 */
package app.ads

import app.polis.intervaltimer.AppStateRule
import android.app.Activity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.polis.intervaltimer.billing.BillingDataSource
import app.polis.intervaltimer.ui.MainActivity
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShowAdsCoroutineTest {
    /**
     * Order Int.MIN_VALUE makes this the outermost rule, so app statics are cleared before the
     * compose rule launches the activity.
     */
    @get:Rule(order = Int.MIN_VALUE) val appState = AppStateRule()

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /** Billing and the database are app-wide statics: each test starts with new ones. */

    /** An ad as the ads SDK would hand one over; the stand-in SDK never loads one. */
    private class CountingAd : InterstitialAd() {
        // Counts show calls. show also tells the registered callback that the ad appeared, so code
        // waiting on that callback runs.
        var shown = 0
        private var callback: FullScreenContentCallback? = null
        override fun getFullScreenContentCallback() = callback
        override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) { this.callback = callback }
        override fun show(activity: Activity) {
            shown++
            callback?.onAdShowedFullScreenContent()
        }
    }

    @Test
    fun theWorkoutsTabShowsTheLoadedAdToAnUnpaidUserOnly() {
        // The ad slot lives on the activity's preferences object.
        val loader = compose.activity.preferences
        compose.waitForIdle()
        // the stand-in answered the load with "no fill"
        assertNull(loader.interstitialAd)

        val ad = CountingAd()
        loader.interstitialAd = ad
        // Entering Workouts uses up the ad: it is shown once and the slot is cleared.
        compose.onNodeWithText("Workouts").performClick()
        compose.waitForIdle()
        assertEquals(1, ad.shown)
        assertNull(loader.interstitialAd)

        // Leaving the tab ends its ad task: a purchase update seen on More shows no ad.
        val other = CountingAd()
        loader.interstitialAd = other
        compose.onNodeWithText("More").performClick()
        compose.waitForIdle()
        // The billing library's Purchase reads purchaseState 4 in its JSON as pending and 0 as
        // purchased. Response code 0 is OK.
        val pending = Purchase("""{"productId":"get_coffee","purchaseState":4,"purchaseToken":"p"}""", "")
        BillingDataSource.sInstance!!.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), listOf(pending))
        compose.waitForIdle()
        // A pending purchase does not bring up the ad while More is open.
        assertEquals(0, other.shown)
        compose.onNodeWithText("Workouts").performClick()
        compose.waitForIdle()
        // The ad waited in the slot and shows on the next visit to Workouts.
        assertEquals(1, other.shown)

        val coffee = Purchase("""{"productId":"get_coffee","purchaseState":0,"acknowledged":true,"purchaseToken":"t"}""", "")
        // This purchase is completed and acknowledged, unlike the pending one above.
        BillingDataSource.sInstance!!.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), listOf(coffee))
        val next = CountingAd()
        loader.interstitialAd = next
        compose.onNodeWithText("More").performClick()
        compose.onNodeWithText("Workouts").performClick()
        compose.waitForIdle()
        // With that purchase made, no ad shows, even though one is loaded.
        assertEquals(0, next.shown)
    }
}
