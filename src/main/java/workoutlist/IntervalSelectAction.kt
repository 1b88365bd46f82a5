package workoutlist

import androidx.navigation.NavController
import app.polis.intervaltimer.ui.workout.interval.IntervalViewModel
import interval.Interval
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Opens an item editor when an item is clicked and navigates to its screen
 *
 * @param viewModel view model for the item
 * @param interval the clicked interval
 * @param navigator navigation controller used to open the interval screen
 */
internal class IntervalSelectAction(
    val viewModel: IntervalViewModel,
    val interval: Interval,
    val isNew: Boolean,
    val navigator: NavController,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Clears initialized and replaces the interval state before navigating, so the editor
        // starts from the tapped interval's values.
        viewModel.initialized = false
        viewModel.intervalState.value = interval
        viewModel.addedIntervalId.value = interval.color
        viewModel.intervalState.value = viewModel.intervalState.value.copy(
            minutes = interval.minutes,
            seconds = interval.seconds
        )
        // Both branches open "interval", so isNew does not change the destination.
        if (isNew) navigator.navigate("interval")
        else navigator.navigate("interval")
    }
}
