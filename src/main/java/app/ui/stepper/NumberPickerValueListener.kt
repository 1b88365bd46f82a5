package app.ui.stepper

import android.widget.NumberPicker
import androidx.compose.runtime.MutableState

// Reports the picker's new value into the Compose state NumberPickerSetup was given.
class NumberPickerValueListener(private val valueState: MutableState<Int>) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        valueState.value = newVal
    }
}
