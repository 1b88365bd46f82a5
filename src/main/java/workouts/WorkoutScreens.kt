/*
 * Builds the workouts screen: a scaffold with a top bar, an optional floating add button, and
 * content that shows a loading spinner, an explanation, or a reorderable list of workout cards.
 * WorkoutsScaffold collects workoutItemsFlow once and passes the same list down to the add button
 * and the list, so both see the same snapshot. Adding a workout goes through PurchaseViewModel's
 * subscription check before WorkoutViewModel creates it. Dragging an item rewrites
 * workoutItemsFlow in place and then asks the view model to store the new sequence. Tapping a card
 * selects that workout and navigates to "workout_start".
 */
package workouts

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ContentAlpha
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.polis.intervaltimer.R
import app.polis.intervaltimer.ui.MainActivityViewModel
import app.polis.intervaltimer.ui.more.settings.premium.PurchaseViewModel
import app.polis.intervaltimer.ui.workout.item.WorkoutViewModel
import components.IntervalScreenExplanation
import components.dragContainer
import components.rememberDragDropState
import kotlinx.coroutines.launch
import workout2.Workout
import logging.Timber
import androidx.compose.material.ModalBottomSheetState

@Composable
internal fun WorkoutsWithAddButton(
    navController: NavController,
    purchaseViewModel: PurchaseViewModel,
    workoutViewModel: WorkoutViewModel,
    workouts: MutableList<Workout>,
    showSubscriptionState: ModalBottomSheetState?,
    mainActivityViewModel: MainActivityViewModel
) {
    // Springs the button size toward the latest value of scaleFlow, starting from 1f until the
    // flow emits, so scale changes animate instead of jumping.
    val scale by animateFloatAsState(
        mainActivityViewModel.scaleFlow.collectAsState(1f).value,
        animationSpec = spring(stiffness = 200f)
    )

    Box(
        modifier = Modifier.padding(5.dp)
    ) {
        // show() on the sheet state is a suspend call, so it needs a coroutine scope tied to this
        // composition.
        val scope = rememberCoroutineScope()

        FloatingActionButton(
            onClick = {
                // Without a subscription only three workouts can be created
                if (
                    workouts.count() >= 3
                    && !purchaseViewModel.hasSubscription.value
                ) {
                    Timber.d("!!!!!!!!!! TO ADD MORE THEN 3 WORKOUTS - PLEASE SUBSCRIBE!!!!")
                    // When no sheet state is passed in, this does nothing.
                    scope.launch { showSubscriptionState?.show() }
                } else {
                    // The count is read at click time and passed to addWorkout; with two existing
                    // workouts it receives 2.
                    val size = workouts.count()
                    // Runs in the view model's scope, so creation and expansion carry on after
                    // navigation takes this screen out of composition.
                    workoutViewModel.viewModelScope.launch {
                        val workout = addWorkout(workoutViewModel, size)
                        workoutViewModel.addWorkoutExpand(workout)
                    }
                    // Navigation starts right away and does not wait for the launched coroutine to
                    // finish.
                    navController.navigate("workout")
                }
            },
            modifier = Modifier.size(70.dp).scale(scale)
        ) {
            Icon(Icons.Default.Add, contentDescription = null)
        }
    }
}

@Composable
internal fun WorkoutsTopBar() {
    // The background color comes from the theme's a() extension rather than the default primary
    // color.
    TopAppBar(
        title = { Text(text = stringResource(R.string.app_name)) },
        backgroundColor = MaterialTheme.colors.a(),
        elevation = 0.dp
    )
}

@Composable
internal fun WorkoutsScaffold(
    navController: NavController,
    showSubscriptioState: ModalBottomSheetState,
    purchaseViewModel: PurchaseViewModel,
    workoutViewModel: WorkoutViewModel,
    mainActivityViewModel: MainActivityViewModel
) {
    // Both the add button's limit check and the list use this collected value, so a new emission
    // recomposes both.
    val workouts by workoutViewModel.workoutItemsFlow.collectAsState()
    // The add button is composed only while this flow is true; otherwise the scaffold has no
    // floating button.
    val showAddButton by purchaseViewModel.yearlySelected.collectAsState()

    Scaffold (
        topBar = { WorkoutsTopBar() },
        floatingActionButton = {
            if (showAddButton)
                WorkoutsWithAddButton(
                    navController = navController,
                    purchaseViewModel = purchaseViewModel,
                    workoutViewModel = workoutViewModel,
                    workouts = workouts,
                    showSubscriptionState = showSubscriptioState,
                    mainActivityViewModel = mainActivityViewModel
                )
        },
        content = {
            WorkoutsContent(
                navController = navController,
                workoutViewModel = workoutViewModel,
                workouts = workouts
            )
        },
    )
}

@Composable
internal fun WorkoutsContent(
    navController: NavController,
    workoutViewModel: WorkoutViewModel,
    workouts: MutableList<Workout>
) {

    // Loading takes priority: the spinner shows even if a non-empty list is already present.
    val isLoading = workoutViewModel.isLoading.collectAsState().value

    when {
        isLoading -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,

                ) {
                CircularProgressIndicator()
            }
        }

        else -> {
            Box(modifier = Modifier.fillMaxSize()) {
                // After loading, an empty list shows the explanation and the add prompt instead of
                // an empty LazyColumn.
                if (workouts.isEmpty()) {
                    IntervalScreenExplanation(
                        stringResource(R.string.workout_explanation),
                        stringResource(R.string.add_your_first_workout)
                    )
                } else {
                    WorkoutList(navController = navController, workoutViewModel = workoutViewModel, workouts = workouts)
                }
            }
        }
    }
}

@Composable
internal fun WorkoutList(
    navController: NavController,
    workoutViewModel: WorkoutViewModel,
    workouts: MutableList<Workout>
) {
    val listState = rememberLazyListState()
    // The callback gets list indexes of the dragged item's start and its current target position.
    val dragDropState =
        rememberDragDropState(listState) { fromIndex, toIndex ->
            val temp = workoutViewModel.workoutItemsFlow.value
            // Moves the item in place. For [A,B,C] with from 0 and to 2, removeAt(0) returns A and
            // leaves [B,C], and add(2, A) gives [B,C,A].
            temp.add(toIndex, temp.removeAt(fromIndex))

            Timber.d("Update workouts ordering !!!")
            // Renumber every workout by its new position in the list
            val list = workoutViewModel.workoutItemsFlow
            // Assigning a newly built list is what publishes the change, because the in-place move
            // above only mutates the instance the flow already holds. For [B,C,A], the orderings
            // become 0, 1 and 2.
            list.value = list.value.mapIndexedTo(ArrayList<Workout>()) { index, workout ->
                Timber.d("!!!order: interval ${workout.title} with order = ${workout.ordering}")
                workout.copy(ordering = index)
            }
            // Runs after the flow holds the renumbered copies, so updateSequenceWorkouts sees the
            // new orderings.
            workoutViewModel.viewModelScope.launch {
                workoutViewModel.updateSequenceWorkouts()
            }
        }

    // dragContainer turns pointer drags over the column into moves on dragDropState, and that
    // state reads positions from listState.
    LazyColumn(
        modifier = Modifier.dragContainer(dragDropState).fillMaxSize(),
        state = listState
    ) {
        items(
            count = workouts.count(),
            key = { workouts[it].id ?: 0 },
            contentType = { workouts[it].expanded },
        ) { workoutIndex ->
            WorkoutItem(
                dragDropState = dragDropState,
                workoutIndex = workoutIndex,
                workouts = workouts,
                workoutViewModel = workoutViewModel,
                navController = navController
            )
        }
    }
}

@Composable
internal fun WorkoutCard(
    navController: NavController,
    workoutViewModel: WorkoutViewModel,
    workout: Workout,
    elevated: Boolean = true
) {
    // Animates between 8 dp when elevated and 4 dp otherwise, so switching elevated changes the
    // shadow smoothly.
    val elevation by animateDpAsState(if (elevated) 8.dp else 4.dp)

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(85.dp)
            .padding(horizontal = 8.dp, vertical = 3.dp),
        shape = RoundedCornerShape(10.dp),
        elevation = elevation
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable {
                    // The workout is selected before navigation, so the selection is already set
                    // when "workout_start" is requested.
                    workoutViewModel.selectWorkout(workout)
                    navController.navigate("workout_start")
                },
            contentAlignment = Alignment.CenterStart
        ) {
            Column {
                // A long title is cut to one line with an ellipsis, which keeps the card's fixed
                // 85 dp height.
                Text(
                    text = workout.title,
                    modifier = Modifier.padding(start = 10.dp, bottom = 5.dp),
                    fontSize = 26.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The tint comes from the theme's h() extension.
                    Icon(
                        painter = painterResource(R.drawable.ic_timer),
                        contentDescription = stringResource(R.string.cup_of_coffee),
                        modifier = Modifier.padding(start = 10.dp).size(25.dp),
                        tint = MaterialTheme.colors.h()
                    )
                    // Medium content alpha dims the total time relative to the title above it.
                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                        Text(text = workout.totalTime)
                    }
                }
            }
        }
    }
}
