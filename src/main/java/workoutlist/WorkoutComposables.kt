/*
 * Builds the Compose UI for a workout screen, with WorkoutList as the entry point: a total-time
 * header, then either a repeat counter or a read-only repeat label, then a lazy list of workout
 * items. Each item passes through WorkoutItemEntry, which draws a Group as a GroupItem card
 * listing its intervals and any other item as an IntervalItem card. In editable mode the list
 * supports drag-and-drop, and the cards open the group or interval through their view models when
 * tapped. A drop reorders the WorkoutViewModel's workoutItems in place and then stores the
 * reindexed list.
 */
package workoutlist

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.polis.intervaltimer.R
import app.polis.intervaltimer.ui.workout.group.GroupViewModel
import app.polis.intervaltimer.ui.workout.interval.IntervalViewModel
import app.polis.intervaltimer.ui.workout.item.WorkoutViewModel

import colors.IntervalColors
import groups.Group
import app.interval.Interval
import workout.CounterControls
import workout.WorkoutItem
import util.TimeFormat
import workout2.Workout
import components.rememberDragDropState

import java.util.ArrayList
import androidx.navigation.NavController
import logging.Timber

/**
 *
 * This file contains a collection of UI components for the interval timer app's workout screen.
 * It includes headers, group and interval cards, group interval lists, the repeat counter,
 * repeat labels and the reorderable workout list.
 *
 */

@Composable
fun ResourceTextHeader(
    id: Int
) {
    // Shows a fixed total-time label above the id argument formatted by TimeFormat.formatTime,
    // both centred across the full width.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Medium content alpha dims the label so the bold time value below stands out.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            Text(text = stringResource(R.string.total_time))
        }
        Text(
            text = TimeFormat.formatTime(id),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
fun TitleSubtitleHeader(title: String, subTitle: String) {
    // The full-size Box centres the padded title and subtitle column inside whatever space the
    // caller gives it.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(modifier = Modifier.padding(start = 20.dp, end = 20.dp)) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.h6
            )
            Text(
                text = subTitle,
                fontSize = 18.sp
            )
        }
    }
}

@Composable
fun GroupIntervalList(groupIntervals: List<Interval>) {
    // Stacks one GroupIntervalItem per interval in list order; an empty list draws nothing.
    Column {
        groupIntervals.forEach { instruction ->
            GroupIntervalItem(instruction)
        }
    }
}

@Composable
fun GroupIntervalItem(
    groupInterval: Interval
) {
    // The interval's color key must exist in IntervalColors.colors, or the !! throws. parseColor
    // also throws if the stored string is not a colour it can parse.
    val color = Color(android.graphics.Color.parseColor(IntervalColors.colors[groupInterval.color]!!))
    // The fixed 60dp height is what lets the strip below use fillMaxHeight to span the card.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .padding(start = 8.dp, top = 2.dp, end = 8.dp, bottom = 2.dp),
        shape = RoundedCornerShape(10.dp),
        elevation = 4.dp
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Colored strip on the left edge of the card
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(10.dp)
                    .background(color)
            )
            // SpaceBetween pushes the name to the left and the duration to the right edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    Text(text = groupInterval.name)
                }
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    Text(text = TimeFormat.formatDuration(groupInterval))
                }
            }
        }
    }
}

@Composable
fun GroupItem(
    navController: NavController,
    group: Group,
    weight: Float,
    isEditable: Boolean,
    groupIntervals: List<Interval>,
    groupViewModel: GroupViewModel
) {
    // The elevation comes from the caller's animated weight, so the card lifts while in edit mode.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, top = 2.dp, end = 8.dp, bottom = 2.dp),
        shape = RoundedCornerShape(10.dp),
        elevation = weight.dp
    ) {
        // Tapping opens the group through the view model only when isEditable is true; otherwise
        // the click is disabled.
        Box(
            modifier = Modifier.clickable(enabled = isEditable) {
                groupViewModel.openGroup(navController, group)
            }
        ) {
            Column(modifier = Modifier.padding(bottom = 8.dp)) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The extra top padding lines the smaller repeat label up with the larger 24sp
                    // duration text beside it.
                    Box(modifier = Modifier.padding(top = 8.dp)) {
                        RepeatLabel(group.repeatCount)
                    }
                    // weight(1f, fill = false) lets the duration shrink instead of pushing the
                    // repeat label out of the row, without claiming unused width.
                    Text(
                        text = TimeFormat.formatTime(group.duration),
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .padding(end = 10.dp),
                        fontSize = 24.sp
                    )
                }
                // The group's intervals are drawn inside the same card, under its header row.
                GroupIntervalList(groupIntervals)
            }
        }
    }
}

@Composable
fun IntervalItem(
    navController: NavController,
    isNew: Boolean,
    interval: Interval,
    weight: Float,
    isEditable: Boolean,
    intervalViewModel: IntervalViewModel
) {
    // The same colour lookup as GroupIntervalItem: a missing key throws from !!, and an
    // unparseable string throws from parseColor.
    val color = Color(
        android.graphics.Color.parseColor(
            IntervalColors.colors[interval.color]!!
        )
    )
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .padding(start = 8.dp, top = 2.dp, end = 8.dp, bottom = 2.dp),
        shape = RoundedCornerShape(10.dp),
        elevation = weight.dp
    ) {
        // The whole row is the click target, so tapping anywhere on the card opens the interval,
        // but only when isEditable is true. isNew is passed through unchanged.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = isEditable) {
                    intervalViewModel.openInterval(navController, interval, isNew)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Colored strip on the left edge of the card
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(10.dp)
                    .background(color)
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the name all width left after the duration. With one line and
                // an ellipsis, a long name is cut short instead of wrapping or squeezing the time.
                Text(
                    text = interval.name,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 10.dp, end = 10.dp),
                    fontSize = 24.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Text(
                    text = TimeFormat.formatDuration(interval),
                    modifier = Modifier.padding(start = 10.dp, end = 10.dp),
                    fontSize = 24.sp
                )
            }
        }
    }
}

/**
 * Shows a repeat count read from the CounterControls flow, with minus and plus buttons that call
 * decrement and increment. Any limits on the count are left to CounterControls.
 */
@Composable
fun DurationCounter(
    calculateDurationItem: CounterControls
) {
    // collectAsState recomposes this counter whenever the flow emits, so the number follows each
    // increment or decrement.
    val duration by calculateDurationItem.count().collectAsState()
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(4.dp))
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            Text(text = stringResource(R.string.repeat_count))
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = { calculateDurationItem.decrement() }) {
                Icon(
                    painter = painterResource(R.drawable.remove_24px),
                    contentDescription = stringResource(R.string.remove)
                )
            }
            Text(
                text = duration.toString(),
                fontSize = 24.sp
            )
            IconButton(onClick = { calculateDurationItem.increment() }) {
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = stringResource(R.string.add)
                )
            }
        }
    }
}

/**
 * Draws the read-only repeat text: a repeat of 3 shows "Repeat 3xTimes".
 */
@Composable
fun RepeatLabel(repeat: Int) {
    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
        Text(
            text = "Repeat ${repeat}xTimes",
            modifier = Modifier.padding(start = 20.dp),
            fontSize = 16.sp
        )
    }
}

@Composable
fun WorkoutItemEntry(
    navController: NavController,
    workoutItem: WorkoutItem,
    isEditing: Boolean,
    isEditable: Boolean,
    workoutViewModel: WorkoutViewModel,
    intervalViewModel: IntervalViewModel,
    groupViewModel: GroupViewModel
) {
    // Animates the card elevation between 4dp and 8dp when isEditing changes. The Dp is passed on
    // as a raw Float, and the cards turn it back into dp.
    val weight by animateDpAsState(if (isEditing) 8.dp else 4.dp)

    // Groups are matched first, and every other WorkoutItem is cast to Interval. An item that is
    // neither would throw a ClassCastException in the else branch.
    when (workoutItem) {
        is Group -> {
            // groupIntervals maps a group id to its intervals. A group with no entry gets an empty
            // list, so its card shows only its header row.
            val groups by workoutViewModel.groupIntervals.collectAsState()
            val groupIntervals = groups[workoutItem.id] ?: ArrayList()
            GroupItem(
                navController,
                workoutItem,
                weight.value,
                isEditable,
                groupIntervals,
                groupViewModel
            )
        }

        else -> {
            // Items already in the workout are never new, so isNew is fixed to false here.
            IntervalItem(
                navController,
                isNew = false,
                interval = workoutItem as Interval,
                weight = weight.value,
                isEditable = isEditable,
                intervalViewModel = intervalViewModel
            )
        }
    }
}

@Composable
fun WorkoutList(
    navController: NavController,
    workout: Workout,
    isEditable: Boolean,
    workoutItems: List<WorkoutItem>,
    workoutViewModel: WorkoutViewModel,
    intervalViewModel: IntervalViewModel,
    groupViewModel: GroupViewModel
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // duration holds the repeat count shown by RepeatLabel. title holds the stats duration
        // passed to ResourceTextHeader as its time value.
        val duration by workout.stats.repeats.collectAsState()
        val title by workout.stats.duration.collectAsState()

        ResourceTextHeader(title)

        // An editable workout shows the workout itself as the CounterControls for its repeat
        // count; otherwise only the label is shown.
        if (isEditable) {
            DurationCounter(workout)
        } else {
            RepeatLabel(duration)
        }

        // The same LazyListState must drive both the drag-drop state and the editable LazyColumn
        // below, so drag positions match the list's scroll.
        val lazyListState = rememberLazyListState()
        // Moves the dragged item and stores the reindexed list
        val dragDropState =
            rememberDragDropState(lazyListState) { from, to ->
                val list = workoutViewModel.workoutItems.value as MutableList<WorkoutItem>
                // The move is a remove then an insert. For example, from 0 to 2 on [A, B, C]
                // leaves [B, C] and then gives [B, C, A]. The value is cast to MutableList so it
                // can be changed in place.
                val item = list.removeAt(from)
                list.add(to, item)
                Timber.d("Update workouts ordering !!!")
                // The reindexed list is written back to workoutItems.value after the in-place
                // move.
                workoutViewModel.workoutItems.value =
                    workoutViewModel.reindex(workoutViewModel.workoutItems.value)
            }

        if (isEditable) {
            // Only the editable list has the drag container modifier and the shared lazyListState.
            LazyColumn(
                modifier = dragContainerModifier(dragDropState).fillMaxSize(),
                state = lazyListState
            ) {
                // Stable keys from WorkoutItemKeyLambda let rows keep their identity as they are
                // reordered. Each item object is also used as its own content type.
                items(
                    count = workoutItems.size,
                    key = { WorkoutItemKeyLambda(workoutItems).invoke(it) },
                    contentType = { workoutItems[it] }
                ) { id ->
                    val workoutItem = workoutItems[id]
                    // Each row is wrapped with its current index so the drag-drop state can tell
                    // which item is being dragged.
                    DraggableItem(
                        index = id,
                        dragDropState = dragDropState
                    ) {
                        // Rows in the editable list always pass isEditing = true, so their cards
                        // sit at the raised 8dp elevation.
                        WorkoutItemEntry(
                            navController = navController,
                            workoutItem = workoutItem,
                            isEditing = true,
                            isEditable = isEditable,
                            workoutViewModel = workoutViewModel,
                            intervalViewModel = intervalViewModel,
                            groupViewModel = groupViewModel
                        )
                    }
                }
            }
        } else {
            // The read-only list has no keys, no drag handling and no shared state. Rows are keyed
            // by position and drawn at the resting elevation.
            LazyColumn {
                items(
                    count = workoutItems.size
                ) { id ->
                    WorkoutItemEntry(
                        navController = navController,
                        workoutItem = workoutItems[id],
                        isEditing = false,
                        isEditable = isEditable,
                        workoutViewModel = workoutViewModel,
                        intervalViewModel = intervalViewModel,
                        groupViewModel = groupViewModel
                    )
                }
            }
        }
    }
}
