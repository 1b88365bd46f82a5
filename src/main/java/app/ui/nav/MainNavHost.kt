/*
 * Builds the app's navigation graph by mapping each route string to a screen composable and
 * passing it the activity, settings and view models the caller created. The destination objects
 * supply the routes for the three tabs, and the other routes are string literals, so navigate
 * calls must spell them the same way. Some destinations call mainActivityViewModel.setVisible
 * while composing: the Timer and Workouts tabs set it true, and workout start and the simple timer
 * settings set it false. The caller's view model instances are shared across routes, so state that
 * one screen sets on them is seen by the next screen.
 */
package app.ui.nav

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import j6.SettingsStore
import app.polis.intervaltimer.ui.MainActivity
import app.polis.intervaltimer.ui.MainActivityViewModel
import app.polis.intervaltimer.ui.more.settings.premium.PurchaseViewModel
import app.polis.intervaltimer.ui.workout.group.GroupViewModel
import app.polis.intervaltimer.ui.workout.interval.IntervalViewModel
import app.polis.intervaltimer.ui.workout.item.WorkoutViewModel
import app.ads.ShowAdsCoroutine
import app.ui.stepper.SimpleTimerScreen
import lannerel.IntervalScaffold
import d6.MainScreen
import s5.MoreScreen
import app.ui.stepper.SettingsComposables.SettingsScreen
import workout.WorkoutHost
import app.workout.screen.WorkoutRoute
import settings.WorkoutScaffold
import workouts.WorkoutsScaffold
import androidx.compose.material.ModalBottomSheetState

@Composable
fun MainNavHost(
    navController: NavHostController,
    activity: MainActivity,
    resultLauncher: ActivityResultLauncher<Intent>,
    config: SettingsStore,
    showSubscriptioState: ModalBottomSheetState,
    mainActivityViewModel: MainActivityViewModel,
    purchaseViewModel: PurchaseViewModel,
    workoutViewModel: WorkoutViewModel,
    intervalViewModel: IntervalViewModel,
    groupViewModel: GroupViewModel
) {
    // The start destination is the simple timer tab, so it is the first screen composed.
    NavHost(
        navController = navController,
        startDestination = SimpleTimerDestination.route
    ) {
        composable(SimpleTimerDestination.route) {
            SimpleTimerScreen(
                activity,
                navController,
                config,
                mainActivityViewModel
            )
            // This call runs on every recomposition of the destination, not once, so the flag
            // stays true while this screen is shown.
            mainActivityViewModel.setVisible(true)
        }

        composable(WorkoutsDestination.route) {
            WorkoutsScaffold(
                navController,
                showSubscriptioState,
                purchaseViewModel,
                workoutViewModel,
                mainActivityViewModel
            )
            mainActivityViewModel.setVisible(true)
            // Only the Workouts tab launches ads, once each time it is shown; leaving it cancels them.
            LaunchedEffect(Unit, block = ShowAdsCoroutine(activity))
        }

        composable("workout_start") {
            WorkoutRoute(
                    activity,
                    navController,
                    config,
                    workoutViewModel,
                    intervalViewModel,
                    groupViewModel
                )
            // Routes with no setVisible call of their own, such as workout, interval or group,
            // keep the false set here if they are reached from this screen.
            mainActivityViewModel.setVisible(false)
        }

        composable("workout") {
            WorkoutHost(
                    activity,
                    navController,
                    workoutViewModel,
                    intervalViewModel,
                    groupViewModel
                )
        }

        // IntervalScaffold and MainScreen take the current composer and a literal 0 as explicit
        // last arguments. IntervalScaffold is the only screen that gets the activity result
        // launcher, and it gets no navController.
        composable("interval") {
            IntervalScaffold(
                activity,
                resultLauncher,
                intervalViewModel,
                workoutViewModel,
                groupViewModel, currentComposer, 0
            )
        }

        composable("group") {
            MainScreen(
                activity,
                navController,
                workoutViewModel,
                intervalViewModel,
                groupViewModel, currentComposer, 0
            )
        }

        // The More tab never calls setVisible, so it inherits the flag value that the previous
        // destination left.
        composable(MoreDestination.route) {
            MoreScreen(
                activity,
                showSubscriptioState,
                mainActivityViewModel
            )
        }

        composable("workout_settings") {
            WorkoutScaffold(
                activity,
                workoutViewModel
            )
        }

        composable("simple_timer_settings") {
            SettingsScreen(
                activity,
                config
            )
            // Like workout_start, this screen hides the flag while the simple timer settings are
            // open.
            mainActivityViewModel.setVisible(false)
        }
    }
}
