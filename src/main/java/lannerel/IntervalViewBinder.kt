/*
 * Runs with the inflated interval layout and fills it from the current interval. It finds the
 * minutes and seconds pickers and the active/rest toggle group, sets their ranges and values from
 * readInterval(intervalState), and then attaches listeners that report changes to viewModel. Each
 * readInterval call reads the state at that moment.
 */
package lannerel

import android.view.View
import android.widget.Button
import android.widget.NumberPicker
import app.polis.intervaltimer.R
import app.polis.intervaltimer.ui.workout.interval.IntervalViewModel
import com.google.android.material.button.MaterialButtonToggleGroup
import kotlin.jvm.internal.Lambda
import app.interval.Interval
import androidx.compose.runtime.State

/**
 * Binds the interval state to the pickers and toggle buttons of the inflated layout.
 **/
class IntervalViewBinder(
    val intervalState: State<Interval>,
    val viewModel: IntervalViewModel
) : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(view: View) {
        val minutesPicker = view.findViewById<NumberPicker>(R.id.number_interval_minutes)
        // Minutes allow 0 to 60 while seconds allow 0 to 59, so 60:00 can be picked but a seconds
        // value of 60 cannot.
        minutesPicker.maxValue = 60
        minutesPicker.minValue = 0

        minutesPicker.value = readInterval(intervalState).minutes

        // Each run of invoke creates a new listener, and the listener holds only the view model.
        minutesPicker.setOnValueChangedListener(MinutesChangeListener(viewModel))

        val secondsPicker = view.findViewById<NumberPicker>(R.id.number_interval_seconds)
        secondsPicker.maxValue = 59
        secondsPicker.minValue = 0

        secondsPicker.value = readInterval(intervalState).seconds

        secondsPicker.setOnValueChangedListener(SecondsChangeListener(viewModel))

        val activeButton = view.findViewById<Button>(R.id.button_interval_active)
        val restButton = view.findViewById<Button>(R.id.button_interval_rest)
        val toggleGroup = view.findViewById<MaterialButtonToggleGroup>(R.id.toggle_button_group_interval)

        // The initial button choice is made before the listener is added at the end.
        if (readInterval(intervalState).isRest) {
            toggleGroup.check(restButton.id)
        } else {
            toggleGroup.check(activeButton.id)
        }

        // The type listener receives only the active button and the view model.
        val listener = IntervalTypeChangeListener(
            activeButton,
            viewModel
        )
        toggleGroup.addOnButtonCheckedListener(listener)

    }
}
