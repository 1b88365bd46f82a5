package workoutlist

import androidx.navigation.NavController
import app.polis.intervaltimer.ui.workout.group.GroupViewModel
import group.Group
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Called when tapping a group element. Selects the group in the view model and navigates to the group screen
 */
internal class GroupSelectAction(
    val viewModel: GroupViewModel,
    val group: Group,
    val navigator: NavController,
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Order matters: set the group, load its intervals, then navigate, so the group screen opens
     * only once the view model holds the tapped group.
     */
    override fun invoke() {
        viewModel.firstLoad = false
        viewModel.workoutState.value = group
        viewModel.loadIntervals()
        navigator.navigate("group")
    }
}
