/*
 * Builds the workout detail screen in Compose. WorkoutRoute collects the current workout and the
 * delete-dialog flag from WorkoutViewModel and lays out a Scaffold with a top bar, a start button
 * and the item list. The top bar's delete action sets showDeleteIntervalDialog to true, which
 * makes WorkoutRoute show the confirmation dialog. Confirming deletes the workout, clears the flag
 * and goes back. The start button hands the workout, its items and its groups to WorkoutService
 * before it launches TimerActivity, so those parameters are already set when the timer screen
 * starts.
 */
package app.workout.screen

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import app.polis.intervaltimer.R
import app.polis.intervaltimer.ui.MainActivity
import app.polis.intervaltimer.ui.timer.TimerActivity
import app.polis.intervaltimer.ui.workout.group.GroupViewModel
import app.polis.intervaltimer.ui.workout.interval.IntervalViewModel
import app.polis.intervaltimer.ui.workout.item.WorkoutViewModel

import com.google.firebase.analytics.FirebaseAnalytics

import config.AppConfig
import workout2.Workout
import timer.WorkoutService
import timer.WorkoutSound
import workoutlist.showOptions

@Composable
fun WorkoutRoute(
    activity: MainActivity,
    navController: NavController,
    config: AppConfig,
    workoutViewModel: WorkoutViewModel,
    intervalViewModel: IntervalViewModel,
    groupViewModel: GroupViewModel,
) {
    // collectAsState makes the screen recompose each time the view model emits a new workout, so
    // the title and the start button always reflect the latest value.
    val workout by workoutViewModel.workout.collectAsState()
    val showDeleteDialog by workoutViewModel.showDeleteIntervalDialog.collectAsState()
    Scaffold(
        topBar = { WorkoutScaffold(activity, navController, workoutViewModel, workout) },
        floatingActionButton = { WorkoutBottomBar(activity, config, workoutViewModel, workout) },
    ) {
        WorkoutContent(
            navController = navController,
            workoutViewModel = workoutViewModel,
            intervalViewModel = intervalViewModel,
            groupViewModel = groupViewModel,
            workout = workout,
        )
        // The dialog exists only while the view model flag is true, and both dialog buttons set it
        // back to false, so the dialog's visibility lives in the view model rather than in local
        // Compose state.
        if (showDeleteDialog) {
            WorkoutDialog(
                activity = activity,
                workoutViewModel = workoutViewModel,
            )
        }
    }
}

@Composable
fun WorkoutDialog(
    activity: MainActivity,
    workoutViewModel: WorkoutViewModel,
) {
    // onDismissRequest is empty, so only the two buttons close the dialog. Confirm runs in a fixed
    // order: it deletes the workout, clears the flag, then goes back, which leaves the flag false
    // if this screen is shown again.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(
                onClick = {
                    workoutViewModel.deleteWorkout()
                    workoutViewModel.showDeleteIntervalDialog.value = false
                    activity.onBackPressed()
                },
                content = { ScreenContents.deleteContent() }
            )
        },
        dismissButton = {
            TextButton(
                onClick = {
                    workoutViewModel.showDeleteIntervalDialog.value = false
                },
                content = ScreenContents.cancelContent
            )
        },
        title = ScreenContents.deleteWorkoutTitleContent,
        text = ScreenContents.deleteWorkoutMessageContent
    )
}

@Composable
fun WorkoutContent(
    navController: NavController,
    workoutViewModel: WorkoutViewModel,
    intervalViewModel: IntervalViewModel,
    groupViewModel: GroupViewModel,
    workout: Workout,
) {
    // The item list is collected here rather than in WorkoutRoute, so changes to items recompose
    // only this part of the screen.
    val workoutItems by workoutViewModel.workoutItems.collectAsState()
    showOptions(
        navController,
        workout,
        false,
        workoutItems,
        workoutViewModel,
        intervalViewModel,
        groupViewModel
    )
}

@Composable
fun WorkoutScaffold(
    activity: MainActivity,
    navController: NavController,
    workoutViewModel: WorkoutViewModel,
    workout: Workout
) {
    // The edit action calls selectWorkout before navigating to "workout", so the selection is made
    // before the destination is composed. The delete action only raises the dialog flag and
    // deletes nothing by itself.
    TopAppBar(
        title = {
            Text(text = workout.title, overflow = TextOverflow.Ellipsis, maxLines = 1)
        },
        navigationIcon = {
            IconButton(
                onClick = { activity.onBackPressed() },
                content = ScreenContents.backIconContent
            )
        },
        actions = {
            IconButton(
                onClick = {
                    workoutViewModel.selectWorkout(workout)
                    navController.navigate("workout")
                },
                content = ScreenContents.editIconContent
            )
            IconButton(
                onClick = { workoutViewModel.showDeleteIntervalDialog.value = true },
                content = ScreenContents.deleteIconContent
            )
            IconButton(
                onClick = { navController.navigate("workout_settings") },
                content = ScreenContents.settingsIconContent
            )
        },
        backgroundColor = MaterialTheme.colors.background,
        elevation = 0.dp,
    )
}

@Composable
fun WorkoutBottomBar(
    activity: MainActivity,
    config: AppConfig,
    workoutViewModel: WorkoutViewModel,
    workout: Workout
) {
    // The button scale springs toward the latest startButtonScale value with low stiffness. The
    // initial value of 1.0 keeps the button at full size until the flow emits.
    val scale by animateFloatAsState(
        targetValue = workoutViewModel.startButtonScale.collectAsState(initial = 1.0f).value,
        animationSpec = spring(stiffness = 200f)
    )
    val applicationContext = activity.applicationContext
    // A new WorkoutSound is built on every recomposition of this composable, from the application
    // context and the current workout.
    val workoutSound = WorkoutSound(applicationContext, workout)

    ExtendedFloatingActionButton(
        text = ScreenContents.startLabelContent,
        onClick = {
            val size = workoutViewModel.workoutItems.value.size
            if (size > 0) {
                // As an example, a workout with 2 laps, 3 items and 1 group logs
                // "WorkoutDuration=<resolved duration>, WorkoutLaps=2, WorkoutItemsInWorkout=3,
                // GroupsInWorkout=1" under the start_workout_timer event.
                val bundle = Bundle()
                bundle.putString(
                    "workout_timer_params", "WorkoutDuration=" + workout.duration
                        .asResolvedTime() + ", WorkoutLaps=" + workout.laps + ", WorkoutItemsInWorkout=" + size + ", GroupsInWorkout=" + workoutViewModel.groups.value.size
                )
                val firebaseAnalytics = FirebaseAnalytics.getInstance(activity.applicationContext)
                firebaseAnalytics.logEvent("start_workout_timer", bundle)

                // Items and groups are read from the view model's current values at click time.
                // This hand-off must come before startActivity.
                WorkoutService.setParameters(
                    workout,
                    workoutViewModel.workoutItems.value,
                    workoutViewModel.groups.value,
                    config,
                    workoutSound
                )
                activity.startActivity(Intent(activity, TimerActivity::class.java))
            } else {
                // When the item list is empty, no analytics event is logged, no service parameters
                // are set and no activity is started. Only a long toast asks the user to add an
                // interval.
                Toast.makeText(
                    activity,
                    activity.getString(R.string.edit_and_add_interval_to_workout),
                    Toast.LENGTH_LONG
                ).show()
            }
        },
        modifier = Modifier
            .height(60.dp)
            .scale(scale),
        icon = ScreenContents.startButtonContent,
        elevation = FloatingActionButtonDefaults.elevation(defaultElevation = 8.dp),
    )

    // The Box has padding and no content.
    Box(
        modifier = Modifier
            .padding(5.dp)
    )
}
