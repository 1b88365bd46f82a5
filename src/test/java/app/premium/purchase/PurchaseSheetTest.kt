package app.premium.purchase

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.Density
import app.polis.intervaltimer.billing.BillingDataSource
import app.polis.intervaltimer.ui.more.settings.premium.PurchaseViewModel
import billing.BillingRepository
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PurchaseSheetTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @After
    fun resetBilling() {
        BillingDataSource.sInstance = null
    }

    private fun purchased(sku: String) =
        Purchase("""{"productId":"$sku","purchaseState":0,"acknowledged":true,"purchaseToken":"t-$sku"}""", "")

    @Test
    fun unpaidSheetOffersSubscribeUntilTheStoreReportsAPurchase() {
        val app = compose.activity.application
        val source = BillingDataSource(app, BillingRepository.KNOWN_INAPP_SKUS, BillingRepository.KNOWN_SUBSCRIPTION_SKUS)
        BillingDataSource.sInstance = source
        val model = PurchaseViewModel(BillingRepository(source))
        model.showSubscriptionState.value = ModalBottomSheetState(ModalBottomSheetValue.Expanded, Density(compose.activity))
        compose.setContent {
            PurchaseBottomSheet(compose.activity, model, model.showSubscriptionState.collectAsState().value) { Text("main") }
        }

        // No store here: nothing is owned, the monthly plan is picked and the button subscribes.
        compose.onNodeWithText("Subscribe").assertExists()
        assertFalse(model.hasSubscription.value)

        compose.onNodeWithText("Yearly").performClick()
        compose.waitForIdle()
        assertFalse(model.monthlySelected.value)

        // Only this call, standing for the store, makes a purchase: the sheet then manages it.
        source.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), listOf(purchased("subscribe_yearly")))
        compose.waitForIdle()
        assertTrue(model.hasSubscription.value)
        assertTrue(model.isSubscribedYearly.value)
        compose.onNodeWithText("Manage subscription").assertExists()

        compose.onNodeWithText("Monthly").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Subscribe").assertExists()
    }
}
