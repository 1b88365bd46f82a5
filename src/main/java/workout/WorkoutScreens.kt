/*
 * Builds the Compose screen for editing one workout. WorkoutHost collects the view model's workout
 * state and fills a Scaffold with WorkoutScaffold as the top bar, WorkoutChooser as the floating
 * button and WorkoutBody as the content. The title field is controlled: each edit is written into
 * workoutViewModel.workoutState, and the host reads that flow again to feed the new title back
 * into the field. The isDeleting flag is state shared across the screen: the large button toggles
 * it, it slides the add-interval and add-group buttons into view, and the top bar sets it when a
 * save is refused or about to happen. Adding an item prepares the matching view model first and
 * only then navigates to its route.
 */
package workout

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import android.widget.Toast
import app.polis.intervaltimer.R
import app.polis.intervaltimer.ui.MainActivity
import app.polis.intervaltimer.ui.workout.group.GroupViewModel
import app.polis.intervaltimer.ui.workout.interval.IntervalViewModel
import app.polis.intervaltimer.ui.workout.item.WorkoutViewModel
import kotlinx.coroutines.launch
import theme.IntervalTimerTheme
import logging.Timber
import workout2.Workout
import workoutlist.WorkoutList

/**
 * All three buttons are anchored at the bottom-end corner of one Box and are moved apart only by
 * their y offsets, so the 70dp toggle, drawn last, lies on top of the other two.
 */
@Composable
fun WorkoutChooser(
    navController: NavController,
    workoutViewModel: WorkoutViewModel,
    groupViewModel: GroupViewModel,
    intervalViewModel: IntervalViewModel
) {
    // Collected as state so that each toggle recomposes and retargets the three animations below.
    val isDeleting by workoutViewModel.isDeleting.collectAsState()
    // The same spring stiffness of 200 is used for all three animations, so the icon turn and both
    // slides move together.
    val rotation by animateFloatAsState(
        if (isDeleting) -45f else 0f,
        spring(stiffness = 200f)
    )
    // When closed, the group button rests 10dp below the anchor, behind the toggle. When open, its
    // bottom edge sits 80dp up, 10dp clear of the 70dp toggle.
    val groupOffset by animateDpAsState(
        if (isDeleting) (-80).dp else 10.dp,
        spring(stiffness = 200f)
    )
    // The interval button's bottom edge goes to 140dp, which leaves 10dp above the 50dp group
    // button, whose top edge is at 130dp.
    val intervalOffset by animateDpAsState(
        if (isDeleting) (-140).dp else 10.dp,
        spring(stiffness = 200f)
    )
    Box(modifier = Modifier.padding(8.dp), contentAlignment = Alignment.BottomEnd) {
        // When closed, the button is hidden with alpha 0 and its label collapses, but it stays
        // composed. On click it closes the menu, then adds an interval with no group id and an
        // order number equal to the current item count. With 3 items the new interval gets 3,
        // after the last one. Only then does it navigate to "interval".
        ExtendedFloatingActionButton(
            text = {
                AnimatedVisibility(
                    visible = isDeleting,
                    enter = expandHorizontally(),
                    exit = shrinkHorizontally()
                ) {
                    Text(stringResource(R.string.interval))
                }
            },
            onClick = {
                workoutViewModel.isDeleting.value = false
                intervalViewModel.addInterval(
                    workoutId = workoutViewModel.workoutState.value.id,
                    groupId = null,
                    orderNumber = workoutViewModel.workoutItems.value.size
                )
                navController.navigate("interval")
            },
            modifier = Modifier
                .height(50.dp)
                .alpha(if (isDeleting) 1f else 0f)
                .offset(y = intervalOffset),
            icon = { Icon(Icons.Filled.Add, null) },
            elevation = FloatingActionButtonDefaults.elevation(defaultElevation = 8.dp)
        )
        // Mirrors the interval button but calls initAddGroup with the same workout id and
        // count-based order number, so the "group" route opens with its state already prepared.
        ExtendedFloatingActionButton(
            text = {
                AnimatedVisibility(
                    visible = isDeleting,
                    enter = expandHorizontally(),
                    exit = shrinkHorizontally()
                ) {
                    Text(stringResource(R.string.group))
                }
            },
            onClick = {
                workoutViewModel.isDeleting.value = false
                groupViewModel.initAddGroup(
                    workoutId = workoutViewModel.workoutState.value.id,
                    groupId = null,
                    orderNumber = workoutViewModel.workoutItems.value.size
                )
                navController.navigate("group")
            },
            modifier = Modifier
                .height(50.dp)
                .alpha(if (isDeleting) 1f else 0f)
                .offset(y = groupOffset),
            icon = { Icon(Icons.Filled.Add, null) },
            elevation = FloatingActionButtonDefaults.elevation(defaultElevation = 8.dp)
        )
        // Flips isDeleting from the value read at the last composition, which also reverses the
        // rotation and both offsets.
        FloatingActionButton(
            onClick = {
                workoutViewModel.isDeleting.value = !isDeleting
            },
            modifier = Modifier
                .size(70.dp)
                .rotate(rotation)
        ) {
            Icon(Icons.Filled.Delete, null)
        }
    }
}

/**
 * Top bar with an editable title, a back arrow that discards an empty workout, and a check that
 * saves only when items exist.
 */
@Composable
fun WorkoutScaffold(
    activity: MainActivity,
    workout: Workout,
    workoutViewModel: WorkoutViewModel,
) {
    // Each keystroke replaces workoutState with a copy holding the new title, then passes the
    // unchanged item list back through setWorkoutItems. The field shows the new text only after
    // WorkoutHost recollects the state and passes the workout back in. The log line runs on every
    // recomposition of the title slot.
    TopAppBar(
        title = {
            Timber.d("!!!workout Title = ${workout.title}")
            TextField(
                value = workout.title,
                onValueChange = {
                    workoutViewModel.workoutState.value =
                        workoutViewModel.workoutState.value.let { w ->
                            // copy() builds a fresh counter from the stored repeat: carry the edited one over
                            w.copy(title = it).copy(loops = w.timerState.count.value, style = w.timerState.total.value)
                        }
                    workoutViewModel.setWorkoutItems(workoutViewModel.workoutItems.value)
                },
                modifier = Modifier.padding(end = 20.dp),
                label = { Text(stringResource(R.string.title)) },
                singleLine = true,
                maxLines = 1
            )
        },
        modifier = Modifier.height(90.dp),
        navigationIcon = {
            IconButton(onClick = {
                if (workoutViewModel.workoutItems.value.size < 1) {
                    // Leaving with zero items deletes the workout record. The delete runs in the
                    // view model's scope, and the back navigation below proceeds at once without
                    // waiting for it.
                    workoutViewModel.viewModelScope.launch {
                        // Only the id is taken from the current state, so the record to delete is
                        // matched by id.
                        workoutViewModel.workoutRepo.delete(
                            Workout(
                                id = workoutViewModel.workoutState.value.id,
                                title = ""
                            )
                        )
                    }
                }
                activity.onBackPressed()
                activity.hideKeyboard()
            }
            ) { Icon(Icons.Filled.ArrowBack, null) }
        },
        actions = {
            IconButton(onClick = {
                activity.hideKeyboard()
                if (workoutViewModel.workoutItems.value.size > 0) {
                    // The add menu is closed before saving so that it is not left open on the next
                    // visit.
                    workoutViewModel.isDeleting.value = false
                    // The save is started before popping the screen.
                    workoutViewModel.saveWorkout()
                    activity.onBackPressed()
                } else {
                    // With no items the save is refused, and a long toast asks for an interval.
                    Toast.makeText(
                        activity,
                        R.string.add_interval_to_workout,
                        Toast.LENGTH_LONG
                    ).show()
                    // Opens the add menu so the interval and group buttons come into view right
                    // away.
                    workoutViewModel.isDeleting.value = true
                }
            }) { Icon(Icons.Filled.Check, null) }
        },
        backgroundColor = MaterialTheme.colors.background
    )
}

/**
 * Content area that shows the workout's items in edit mode.
 */
@Composable
fun WorkoutBody(
    navController: NavController,
    workoutViewModel: WorkoutViewModel,
    intervalViewModel: IntervalViewModel,
    groupViewModel: GroupViewModel,
    workout: Workout,
) {
    // The items are collected here, so the list recomposes whenever setWorkoutItems publishes a
    // new list.
    WorkoutList(
        navController = navController,
        workout = workout,
        isEditable = true,
        workoutItems = workoutViewModel.workoutItems.collectAsState().value,
        workoutViewModel = workoutViewModel,
        intervalViewModel = intervalViewModel,
        groupViewModel = groupViewModel,
    )
}

/**
 * Root of the editing screen that wires the three view models into the theme, the Scaffold and its
 * slots.
 */
@Composable
fun WorkoutHost(
    activity: MainActivity,
    navController: NavController,
    workoutViewModel: WorkoutViewModel,
    intervalViewModel: IntervalViewModel,
    groupViewModel: GroupViewModel
) {
    // A single collected state is passed to both the top bar and the body, so the title field and
    // the list always show the same workout.
    val workoutState = workoutViewModel.workoutState.collectAsState()
    IntervalTimerTheme {
        Surface {
            // The floating-button slot receives WorkoutChooser, whose menu state the top bar's
            // check action can also open.
            Scaffold(
                topBar = {
                    WorkoutScaffold(activity, workoutState.value, workoutViewModel)
                },
                floatingActionButton = {
                    WorkoutChooser(
                        navController = navController,
                        workoutViewModel = workoutViewModel,
                        groupViewModel = groupViewModel,
                        intervalViewModel = intervalViewModel
                    )
                },
                content = {
                    WorkoutBody(navController = navController,
                        workoutViewModel = workoutViewModel,
                        intervalViewModel = intervalViewModel,
                        groupViewModel = groupViewModel,
                        workoutState.value)
                }
            )
        }
    }
}
