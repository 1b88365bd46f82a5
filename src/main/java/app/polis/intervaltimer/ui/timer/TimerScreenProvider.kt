/*
 * Passes every argument unchanged to TimerPortraitContent, wrapped so that the bar strip, the
 * title and info halves and the countdown keep their left-to-right order.
 */
package app.polis.intervaltimer.ui.timer

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import app.interval.Interval
import kotlinx.coroutines.CoroutineScope
import timer.ChartEntry

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TimerScreenProvider(
    activity: TimerActivity,
    scope: CoroutineScope,
    scaffoldState: BottomSheetScaffoldState,
    activeProgress: Float,
    contentColor: ComposeColor,
    intervals: List<ChartEntry>,
    inactiveProgress: Float,
    intervalScale: Float,
    currentInterval: Interval,
    remainingMillis: Long,
    nextInterval: Interval?,
) {
    // The timer layout is always left-to-right, whatever the locale
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // activeProgress drives the bottom bar and, during the first interval, the live top bar,
        // which otherwise shows inactiveProgress; intervalScale converts each chart entry's length
        // into dp, and contentColor tints the bars, the title and the countdown.
        TimerPortraitContent(
            activity = activity,
            scope = scope,
            scaffoldState = scaffoldState,
            activeProgress = activeProgress,
            contentColor = contentColor,
            intervals = intervals,
            inactiveProgress = inactiveProgress,
            intervalScale = intervalScale,
            currentInterval = currentInterval,
            remainingMillis = remainingMillis,
            nextInterval = nextInterval
        )
    }
}
