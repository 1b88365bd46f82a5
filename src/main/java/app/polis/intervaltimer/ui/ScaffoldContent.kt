/*
 * Composes the activity's main navigation as scaffold content and reads the current sheet state on
 * each composition. While the visibility flag is true, the navigation sits in a box with 60 dp of
 * bottom padding. Otherwise it fills the space without padding.
 */
package app.polis.intervaltimer.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.compose.material.ModalBottomSheetState

class ScaffoldContent(
    private val activity: MainActivity,
    private val uiState: NavHostController,
    private val isVisibleState: State<Boolean>,
    private val topBarState: State<ModalBottomSheetState>
) {
    @Composable
    operator fun invoke(
        innerPadding: PaddingValues
    ) {
        if (isVisibleState.value) {
            // Leaves room at the bottom for the navigation bar
            Box(
                modifier = Modifier.padding(bottom = 60.dp)
            ) {
                activity.MainNavigation(
                    uiState,
                    topBarState.value
                )
            }
        } else {
            // This is the same call without the padding, and topBarState is read again so sheet
            // changes still recompose.
            activity.MainNavigation(
                uiState,
                topBarState.value
            )
        }
    }
}
