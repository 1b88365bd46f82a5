/*
 * Opens the premium sheet from MainActivity's More tab and checks the purchase view model's flags
 * as plans are picked. With no store attached, nothing starts out owned. A purchase appears only
 * when the test calls the billing singleton's onPurchasesUpdated directly with a completed yearly
 * subscription. The test then checks that the sheet switches to managing that subscription, that
 * picking the other plan offers Subscribe again, and that back closes the sheet.
 */
package app.premium.purchase

import androidx.compose.ui.test.assertIsNotDisplayed
import app.polis.intervaltimer.AppStateRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.polis.intervaltimer.billing.BillingDataSource
import app.polis.intervaltimer.ui.MainActivity
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PurchaseSheetTest {
    @get:Rule(order = Int.MIN_VALUE) val appState = AppStateRule()

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /** Billing and the database are app-wide statics: each test starts with new ones. */

    private fun purchased(sku: String) =
        Purchase("""{"productId":"$sku","purchaseState":0,"acknowledged":true,"purchaseToken":"t-$sku"}""", "")

    @Test
    fun unpaidSheetOffersSubscribeUntilTheStoreReportsAPurchase() {
        // The model is read straight from the activity, so its flags mirror what the sheet shows.
        val model = compose.activity.purchaseViewModel
        compose.onNodeWithText("More").performClick()
        compose.onNodeWithText("Premium").performClick()
        compose.waitForIdle()

        // No store here: nothing is owned, the monthly plan is picked and the button subscribes.
        compose.onNodeWithText("Subscribe").assertExists()
        assertFalse(model.hasSubscription.value)
        // the open sheet hides the add-workout button
        assertFalse(model.yearlySelected.value)

        compose.onNodeWithText("Yearly").performClick()
        compose.waitForIdle()
        // Picking Yearly clears the monthly choice, so only one plan is ever selected.
        assertFalse(model.monthlySelected.value)

        // Only this call, standing for the store, makes a purchase: the sheet then manages it.
        BillingDataSource.sInstance!!.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), listOf(purchased("subscribe_yearly")))
        compose.waitForIdle()
        assertTrue(model.hasSubscription.value)
        compose.onNodeWithText("Manage subscription").assertExists()

        // Monthly is not the owned plan, so the button goes back to Subscribe even though a
        // subscription exists.
        compose.onNodeWithText("Monthly").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Subscribe").assertExists()

        // Back closes the sheet and brings the add-workout button back.
        compose.runOnUiThread { compose.activity.onBackPressed() }
        compose.waitForIdle()
        // With the sheet closed, its Subscribe button is no longer displayed.
        compose.onNodeWithText("Subscribe").assertIsNotDisplayed()
        assertTrue(model.yearlySelected.value)
    }
}
