/*
 * Navigates to a tab's route as a no-argument callback. It pops back to the graph's start
 * destination, saving and later restoring each tab's state.
 */
package app.polis.intervaltimer.ui

import androidx.navigation.NavController
import androidx.navigation.navOptions
import app.ui.nav.TabDestination

class NavigateToRoute(
    private val navController: NavController,
    private val item: TabDestination
) : () -> Unit {
    override fun invoke() {
        val navOptions = navOptions {
            // If the graph has no start route, nothing is popped.
            navController.graph.startDestinationRoute?.let { startRoute ->
                popUpTo(route = startRoute) { saveState = true }
            }
            launchSingleTop = true
            restoreState = true
        }
        navController.navigate(
            route = item.route,
            navOptions = navOptions
        )
    }
}
