/*
 * Handles each new title string: it stores a copy of the current Interval with that title in
 * viewModel.intervalState, then sets titleState so the text field shows the same text.
 */
package lannerel

import app.polis.intervaltimer.ui.workout.interval.IntervalViewModel
import kotlin.jvm.internal.Lambda
import app.interval.Interval
import androidx.compose.runtime.MutableState

class TitleChangeHandler(
    val viewModel: IntervalViewModel,
    val titleState: MutableState<String> // mutable state
) : Lambda<Unit>(1), Function1<String, Unit> {

    override fun invoke(title: String) {

        viewModel.intervalState.value = (viewModel.intervalState.value as Interval).
            copy(title = title)

        titleState.value = title
    }

}
