/*
 * Draws the portrait timer screen as one full-size, tappable column. From top to bottom it shows a
 * strip of coloured bars, one per chart entry, plus a live progress bar; the current interval's
 * title beside the activity-drawn interval info; the large countdown beside the next interval; and
 * a thick progress bar. Apart from its parameters, it reads WorkoutTimerController.state to choose
 * the live bar's progress. Taps anywhere go to a TimerClickHandler built from the same activity,
 * scope and scaffold state.
 */
package app.polis.intervaltimer.ui.timer

import android.graphics.Color
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.polis.intervaltimer.R
import colors.IntervalColors
import app.interval.Interval
import kotlinx.coroutines.CoroutineScope
import timer.ChartEntry
import timer.WorkoutTimerController
import util.formatDuration

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TimerPortraitContent(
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
    // SpaceAround spaces the bar strip, the info block and the bottom bar evenly down the screen,
    // and because the column fills the screen the clickable area covers all of it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clickable(onClick = TimerClickHandler(activity, scope, scaffoldState)),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // One full bar per interval, sized by its share of the workout, followed by the live progress bar
        Row {
            // Each bar is drawn full (progress 1f) in its entry's colour, with a width of length ×
            // intervalScale dp; for example, length 3 at scale 10 gives a 30 dp bar. An empty list
            // leaves only the live bar.
            for (entry in intervals) {
                LinearProgressIndicator(
                    progress = 1f,
                    modifier = Modifier
                        .width((entry.length * intervalScale).dp)
                        .height(10.dp),
                    color = entry.color
                )
            }
            // The live bar shows activeProgress only while isFirstInterval() is true and
            // inactiveProgress otherwise; its fillMaxWidth takes the width left over after the
            // fixed-width interval bars.
            val state = WorkoutTimerController.state
            LinearProgressIndicator(
                progress = if (state.isFirstInterval()) activeProgress else inactiveProgress,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(10.dp),
                color = contentColor
            )
        }
        Row {
            Column {
                Row(horizontalArrangement = Arrangement.SpaceBetween) {
                    // The title and the info column each take weight 0.5f, so they split the row
                    // in half; a long title is cut to one line with an ellipsis.
                    Text(
                        text = currentInterval.title,
                        modifier = Modifier
                            .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                            .weight(0.5f),
                        color = contentColor,
                        fontSize = 50.sp,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Column(
                        modifier = Modifier
                            .weight(0.5f)
                            .padding(top = 13.dp)
                    ) {
                        // The right half is drawn by the activity's renderIntervalInfo for the
                        // same current interval.
                        activity.renderIntervalInfo(currentInterval)
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // formatDuration turns remainingMillis into the countdown text; the −10 dp
                    // offset lifts the 200 sp digits without changing the space the row reserves
                    // for them.
                    Text(
                        text = formatDuration(remainingMillis),
                        modifier = Modifier.offset(y = (-10).dp),
                        color = contentColor,
                        fontSize = 200.sp,
                        textAlign = TextAlign.Center,
                        maxLines = 1
                    )
                    // The next-interval label is always shown, while the title beneath it appears
                    // only when nextInterval is not null.
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Text(
                            text = stringResource(R.string.next_interval).uppercase(),
                            modifier = Modifier.fillMaxWidth(),
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center
                        )

                        if (nextInterval != null) {
                            // nextInterval.color must be a key in IntervalColors.hexByKey, or the
                            // !! throws, and its hex string must be readable by Color.parseColor,
                            // which throws otherwise; the resulting ARGB int is then wrapped as a
                            // Compose colour.
                            val colorHex = IntervalColors.hexByKey[nextInterval.color]!!
                            Text(
                                text = nextInterval.title,
                                modifier = Modifier.fillMaxWidth(),
                                color = ComposeColor(Color.parseColor(colorHex)),
                                fontSize = 35.sp,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
        }
        // The bottom bar is twice as tall as the top strip and always follows activeProgress,
        // whichever interval is running.
        LinearProgressIndicator(
            progress = activeProgress,
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp),
            color = contentColor
        )
    }
}
