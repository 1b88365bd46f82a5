/*
 * Shows the activity's bottom navigation bar only while the visibility state is true, passing it
 * the navigation controller.
 */
package app.polis.intervaltimer.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController

class ConditionalContent(
    private val activity: MainActivity,
    private val uiState: NavHostController,
    private val isVisibleState: State<Boolean>
) {
    @Composable
    operator fun invoke() {
        // The state is read during composition, so a change recomposes this.
        if (isVisibleState.value) {
            activity.BottomNavigationBar(uiState)
        }
    }
}
