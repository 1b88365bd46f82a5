package app.ui.stepper

import android.view.View
import android.widget.EditText
import j6.SettingsStore

// Tapping the sets field shows the caret again (the screen hides it until the field is touched).
class SetsEditTextOnClick(private val setsEditText: EditText) : View.OnClickListener {
    override fun onClick(view: View) {
        setsEditText.isCursorVisible = true
    }
}

// One set more per tap, capped at 999 like IncrementRepeater; the field and the store change together.
class SetsPlusButtonClick(private val setsEditText: EditText, private val config: SettingsStore) : View.OnClickListener {
    override fun onClick(view: View) {
        val current = setsEditText.text.toString().toIntOrNull() ?: 0
        if (current < 999) {
            setsEditText.setText((current + 1).toString())
            config.saveSets(current + 1)
        }
    }
}

// One set fewer per tap, never below 1 like DecrementRepeater.
class SetsMinusButtonClick(private val setsEditText: EditText, private val config: SettingsStore) : View.OnClickListener {
    override fun onClick(view: View) {
        val current = setsEditText.text.toString().toIntOrNull() ?: 0
        if (current > 1) {
            setsEditText.setText((current - 1).toString())
            config.saveSets(current - 1)
        }
    }
}

// Seconds/minutes fields: when one loses focus both are rewritten from the stored value, so "7"
// becomes "07" and 75 typed seconds show as the next minute plus 15.
class ChangeWorkMinutesFocus(
    private val config: SettingsStore,
    private val minutesField: EditText,
    private val secondsField: EditText
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) setWorkTimeFields(config, minutesField, secondsField)
    }
}

/** Leaving the seconds field rewrites both fields, as leaving the minutes field does. */
typealias ChangeWorkSecondsFocus = ChangeWorkMinutesFocus

class ChangeRestMinutesFocus(
    private val config: SettingsStore,
    private val minutesField: EditText,
    private val secondsField: EditText
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) setRestTimeFields(config, minutesField, secondsField)
    }
}

typealias ChangeRestSecondsFocus = ChangeRestMinutesFocus

// One second per tap, the same step as the long-press repeaters; work/rest never go below 0.
class WorkPlusButtonClick(
    private val config: SettingsStore,
    private val minutesField: EditText,
    private val secondsField: EditText
) : View.OnClickListener {
    override fun onClick(view: View) {
        config.saveWorkInterval(config.workInterval + 1000)
        setWorkTimeFields(config, minutesField, secondsField)
    }
}

class WorkMinusButtonClick(
    private val config: SettingsStore,
    private val minutesField: EditText,
    private val secondsField: EditText
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (config.workInterval > 0) {
            config.saveWorkInterval(config.workInterval - 1000)
            setWorkTimeFields(config, minutesField, secondsField)
        }
    }
}

class RestPlusButtonClick(
    private val config: SettingsStore,
    private val minutesField: EditText,
    private val secondsField: EditText
) : View.OnClickListener {
    override fun onClick(view: View) {
        config.saveRestInterval(config.restInterval + 1000)
        setRestTimeFields(config, minutesField, secondsField)
    }
}

class RestMinusButtonClick(
    private val config: SettingsStore,
    private val minutesField: EditText,
    private val secondsField: EditText
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (config.restInterval > 0) {
            config.saveRestInterval(config.restInterval - 1000)
            setRestTimeFields(config, minutesField, secondsField)
        }
    }
}

// A long press on the sets buttons repeats like the other steppers.
typealias SetsPlusLongClick = IncrementRepeater
typealias SetsMinusLongClick = DecrementRepeater
