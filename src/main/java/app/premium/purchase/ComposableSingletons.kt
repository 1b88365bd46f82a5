/*
 * Holds two composable text lambdas as object properties, so each lambda instance is created once
 * and then reused wherever it is passed.
 */
package app.premium.purchase

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.polis.intervaltimer.R
import androidx.compose.foundation.layout.fillMaxWidth

internal object ComposableSingletons {
    /**
     * Joins the no-ads and workout strings with a newline into one full-width 16sp text.
     */
    val noMoreAdsLambda: @Composable () -> Unit = {
        Text(
            stringResource(R.string.no_more_ads)
                    + "\n"
                    + stringResource(R.string.add_more_then_3_workouts),
            Modifier.fillMaxWidth(),
            fontSize = 16.sp,
        )
    }
    /**
     * Shows the recurring-billing note at 16sp with 10dp of space above it.
     */
    val recurringBillingLambda: @Composable () -> Unit = {
        Text(
            stringResource(R.string.recurring_billing),
            Modifier.padding(top = 10.dp),
            fontSize = 16.sp
        )
    }
}
