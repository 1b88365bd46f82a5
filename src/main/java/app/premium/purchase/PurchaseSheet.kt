/*
 * Shows a modal bottom sheet that offers a monthly or yearly subscription on top of the screen's
 * main content. PurchaseBottomSheet wraps the caller's content in a ModalBottomSheetLayout and
 * tells PurchaseViewModel to reset its sheet state whenever the sheet moves into or out of the
 * Hidden state. showPlans draws the sheet body from the view model's flows, collected as Compose
 * State, and sends each tap back through selectMonthly or one of the subscribe calls. The selected
 * plan and its subscription state together decide both the subscribe button's label and the call
 * it makes.
 */
package app.premium.purchase

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.polis.intervaltimer.R
import app.polis.intervaltimer.ui.more.settings.premium.PurchaseViewModel

/**
 * The caller owns modalBottomSheetState and opens or closes the sheet. This composable only
 * watches currentValue to trigger the view model resets, and passes activity through to showPlans
 * for the purchase calls.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PurchaseBottomSheet(
    activity: Activity,
    purchaseViewModel: PurchaseViewModel,
    modalBottomSheetState: ModalBottomSheetState,
    mainContent: @Composable () -> Unit
) {
    // This scope is used only as the receiver of apply below, so the reset calls run directly
    // inside onDispose.
    val scope = rememberCoroutineScope()
    // Each branch's effect is disposed when the sheet switches between hidden and shown
    if (modalBottomSheetState.currentValue != ModalBottomSheetValue.Hidden) {
        // The if branch holds a different effect from the else branch. When the sheet goes from
        // shown back to Hidden, this effect leaves composition and its onDispose calls
        // resetSheetForRepeatedOpen. It also runs if the whole composable is removed while the
        // sheet is not Hidden.
        DisposableEffect(key1 = Unit) {
            onDispose {
                scope.apply {
                    purchaseViewModel.resetSheetForRepeatedOpen()
                }
            }
        }
    } else {
        // This effect lives only while the sheet is Hidden. When the sheet leaves Hidden, its
        // onDispose calls resetSheetAfterClosing. The Unit key means nothing but that branch
        // switch, or leaving composition, disposes it.
        DisposableEffect(key1 = Unit) {
            onDispose {
                scope.apply {
                    purchaseViewModel.resetSheetAfterClosing()
                }
            }
        }
    }

    // The same radius is passed for both top corners, so only the sheet's upper edge is rounded.
    val cornerRadius = 20.dp
    ModalBottomSheetLayout(
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(cornerRadius, cornerRadius),
        sheetContent = {
            showPlans(
                activity,
                purchaseViewModel
            )
        },
        content = {
            mainContent()
        }
    )
}

/**
 * The sheet body, from top to bottom: a title, a free-trial row, a monthly row, a yearly row, and
 * a subscribe button. Every value comes from collected view model state, so any flow emission
 * recomposes the sheet.
 */
@Composable
fun showPlans(
    activity: Activity,
    purchaseViewModel: PurchaseViewModel
) {
    // The list starts with one string and gains the no-ads string at the check further down, so it
    // holds either one or two entries.
    val entitlements = mutableListOf(
        stringResource(id = R.string.add_more_then_3_workouts)
    )

    val noAds = stringResource(id = R.string.no_more_ads)

    val isAdFree = purchaseViewModel.isAdFree.collectAsState()
    val priceToShowMonthly = purchaseViewModel.priceToShowMonthly.collectAsState()
    val priceToShowYearly = purchaseViewModel.priceToShowYearly.collectAsState()
    // This local reads priceToShowMonthlyFull from the view model, and its value is used as the
    // suffix in the free-trial row.
    val priceToShowYearlyFull = purchaseViewModel.priceToShowMonthlyFull.collectAsState()
    val monthlySelected = purchaseViewModel.monthlySelected.collectAsState()
    val isSubscribedMonthly = purchaseViewModel.isSubscribedMonthly.collectAsState()
    val isSubscribedYearly = purchaseViewModel.isSubscribedYearly.collectAsState()

    // noAds is appended only while the isAdFree state reads false.
    if (!isAdFree.isAdFree()) {
        entitlements.add(noAds)
    }

    Column {
        Column(
            modifier = Modifier
                .padding(15.dp)
        ) {
            Text(
                text = stringResource(id = R.string.subscription),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 5.dp),
                fontSize = 20.sp,
                textAlign = TextAlign.Center
            )
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                Text(
                    text = stringResource(id = R.string.add_more_then_3_workouts)
                )
            }
        }

        Divider(
            color = MaterialTheme.colors.onSurface.copy(alpha = 0.1f),
            thickness = 1.dp
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 20.dp, end = 15.dp, bottom = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = stringResource(id = R.string.free_trial),
                fontSize = 20.sp
            )
            // The text is the literal "0,00 " followed by the string from priceToShowMonthlyFull,
            // read through the String extension at the end of the file.
            Text(
                text = "0,00 ${priceToShowYearlyFull.isAdFreeMonthly()}",
                fontSize = 20.sp
            )
        }

        Divider(
            color = MaterialTheme.colors.onSurface.copy(alpha = 0.1f),
            thickness = 1.dp
        )

        // Tapping anywhere in this row calls the same selectMonthly(true) as its radio button, so
        // the whole row acts as the selection target.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { purchaseViewModel.selectMonthly(true) }
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Column {
                    Text(
                        text = stringResource(id = R.string.monthly),
                        fontSize = 20.sp
                    )
                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                        Text(
                            text = "${priceToShowMonthly.value}/" + stringResource(id = R.string.month_after_trial),
                            fontSize = 16.sp
                        )
                    }
                }
                // The monthly and yearly radios both read the single monthlySelected flag, one of
                // them negated. This way exactly one of them is always shown as selected.
                RadioButton(
                    selected = monthlySelected.isMonthlySelected(),
                    onClick = { purchaseViewModel.selectMonthly(true) }
                )
            }
        }

        Divider(
            color = MaterialTheme.colors.onSurface.copy(alpha = 0.1f),
            thickness = 1.dp
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { purchaseViewModel.selectMonthly(false) }
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Column {
                    Text(
                        text = stringResource(id = R.string.yearly),
                        fontSize = 20.sp
                    )
                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                        Text(
                            text = "${priceToShowYearly.value}/" + stringResource(id = R.string.year_after_trial),
                            fontSize = 16.sp
                        )
                    }
                }
                // The yearly row is selected whenever monthlySelected is false, including before
                // the user taps either row.
                RadioButton(
                    selected = !monthlySelected.isMonthlySelected(),
                    onClick = { purchaseViewModel.selectMonthly(false) }
                )
            }
        }

        Divider(
            color = MaterialTheme.colors.onSurface.copy(alpha = 0.1f),
            thickness = 1.dp
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The selected plan picks which subscription flag is checked. For example, with
            // monthly selected and isSubscribedMonthly true, the button calls
            // subscribeWithNoAds(activity, "subscribe_monthly"). With yearly selected and
            // isSubscribedYearly false, it calls subscribeWithAds(activity).
            val onClickSubscribe = {
                if (monthlySelected.isMonthlySelected()) {
                    if (isSubscribedMonthly.value) {
                        purchaseViewModel.subscribeWithNoAds(activity, "subscribe_monthly")
                    } else {
                        purchaseViewModel.subscribeWithAds(activity)
                    }
                } else if (isSubscribedYearly.value) {
                    purchaseViewModel.subscribeWithNoAds(activity, "subscribe_yearly")
                } else {
                    purchaseViewModel.subscribeWithAds(activity)
                }
            }

            Button(
                onClick = onClickSubscribe
            ) {
                // The label follows the same branches as onClickSubscribe. It reads
                // manage_subscription exactly when subscribeWithNoAds would be called, and
                // subscribe otherwise.
                if (monthlySelected.isMonthlySelected()) {
                    if (isSubscribedMonthly.value) {
                        Text(
                            text = stringResource(id = R.string.manage_subscription),
                            fontSize = 20.sp
                        )
                    } else {
                        Text(
                            text = stringResource(id = R.string.subscribe),
                            fontSize = 20.sp
                        )
                    }
                } else if (isSubscribedYearly.value) {
                    Text(
                        text = stringResource(id = R.string.manage_subscription),
                        fontSize = 20.sp
                    )
                } else {
                    Text(
                        text = stringResource(id = R.string.subscribe),
                        fontSize = 20.sp
                    )
                }
            }

            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                // The privacy policy text is drawn under medium content alpha, so it appears
                // dimmed like the other secondary lines in the sheet.
                StatisticsSettings.PrivacyPolicyText()
            }
        }
    }
}

/**
 * Returns the State's current value unchanged. Reading it inside composition still subscribes the
 * caller to recomposition when the value changes.
 */
fun State<Boolean>.isAdFree(): Boolean {
    return value
}

/**
 * Returns the current string of any State<String>. Here it supplies the suffix after 0,00 in the
 * free-trial row.
 */
fun State<String>.isAdFreeMonthly(): String {
    return value
}

/**
 * Returns the current monthly-selection flag. It is read both while drawing the radios and button
 * label and, at tap time, inside onClickSubscribe.
 */
fun State<Boolean>.isMonthlySelected(): Boolean {
    return value
}
