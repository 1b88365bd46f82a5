/*
 * Builds the workout sound settings screen in Compose. WorkoutScaffold collects the view model's
 * workoutSettings and passes each emitted Workout to WorkoutSettingsContent, which lays out a set
 * of reusable rows. Each row is controlled: it only shows the value it is given, and its callbacks
 * write a changed copy of the Workout back through setWorkoutSettings. The view model's
 * isPermissionDialogVisible flag is shared state. NumberPickerRow sets it to true,
 * WorkoutSettingsContent shows the seconds dialog while it is true, and the dialog's buttons reset
 * it to false.
 */
package settings

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.polis.intervaltimer.R
import app.polis.intervaltimer.ui.MainActivity
import app.polis.intervaltimer.ui.workout.item.WorkoutViewModel
import picker.NumberPicker
import workout2.Workout

/**
 * This is the fixed height of every single-line settings row. ProgressSliderRow uses 1.4 times it,
 * which is 70 dp.
 */
val SectionSpacing = 50.dp
val PaddingSmall = 20.dp
/**
 * PaddingMedium is an alias of PaddingSmall, so start and end insets are both 20 dp. Giving it its
 * own value changes every end inset at once.
 */
val PaddingMedium = PaddingSmall

/** Dialog for choosing how many seconds before an interval's end to notify. */
@Composable
fun WorkoutScreen(
    secondsToIntervalEnd: Int,
    workoutViewModel: WorkoutViewModel,
) {
    // sec lives only while the dialog is composed. WorkoutSettingsContent drops the dialog when
    // the flag is false, so each reopening starts again from secondsToIntervalEnd, and Cancel
    // simply discards the picked number.
    var sec by remember { mutableStateOf(secondsToIntervalEnd) }

    // Dismiss requests do nothing, so tapping outside or pressing back leaves the dialog open;
    // only the two buttons close it. Confirm copies workoutSettings.value as it is at click time,
    // so every other field keeps its latest value and only secondsToIntervalEnd is replaced.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(
                onClick = {
                    workoutViewModel.setWorkoutSettings(
                        workoutViewModel.workoutSettings.value.copy(secondsToIntervalEnd = sec)
                    )
                    workoutViewModel.isPermissionDialogVisible.value = false
                }
            ) {
                Text("OK")
            }
        },
        dismissButton = {
            TextButton(onClick = { workoutViewModel.isPermissionDialogVisible.value = false }) {
                Text("Cancel")
            }
        },
        title = { Text(stringResource(R.string.notify)) },
        text = {
            NumberPicker(
                { it.toString() },
                Modifier.fillMaxWidth(),
                { number -> sec = number }
            )
        }
    )
}

/**
 * This row only displays initialValue between the two labels. A tap calls setNumber and nothing
 * else; changing the value is left to whatever setNumber opens.
 */
@Composable
fun NumberPickerRow(
    initialValue: Int,
    textStart: String,
    textEnd: String,
    enabled: Boolean,
    setNumber: () -> Unit
) {
    // clickable(enabled = enabled) makes a disabled row ignore taps while it is still drawn.
    val m = Modifier
        .height(SectionSpacing)
        .clickable(enabled = enabled) { setNumber() }
    Row(modifier = m, verticalAlignment = Alignment.CenterVertically) {
        // Both branches render the same text with the same modifiers; only the content alpha
        // differs.
        if (enabled) {
            Text(
                "$textStart $initialValue $textEnd",
                modifier = Modifier
                    .weight(1f, fill = true)
                    .padding(start = PaddingSmall, end = PaddingMedium),
            )
        } else {
            // Disabled rows render their text with the disabled content alpha
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
                Text(
                    "$textStart $initialValue $textEnd",
                    modifier = Modifier
                        .weight(1f, fill = true)
                        .padding(start = PaddingSmall, end = PaddingMedium),
                )
            }
        }
    }
}

/**
 * progress is expected in 0..1, matching the slider's valueRange, while setProgress receives a
 * whole percent.
 */
@Composable
fun ProgressSliderRow(
    text: String,
    enabled: Boolean,
    progress: Float,
    setProgress: (Int) -> Unit
) {
    Row(
        modifier = Modifier.height(SectionSpacing * 1.4f),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.padding(start = PaddingSmall, end = PaddingMedium)
        ) {
            if (enabled) {
                // For example, a progress of 0.75 is labelled "75%".
                Text("$text: ${(progress * 100).toInt()}%")
            } else {
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
                    Text("$text: ${(progress * 100).toInt()}%")
                }
            }
            // With a 0..1 range, steps = 99 gives 101 stops spaced 0.01 apart. The thumb only
            // moves once the caller feeds the new progress back in. Dragging to the middle stop,
            // 0.5, reaches setProgress as 50.
            Slider(
                value = progress,
                onValueChange = { value -> setProgress((value * 100).toInt()) },
                enabled = enabled,
                valueRange = 0.0f..1.0f,
                steps = 99,
                colors = SliderDefaults.colors(
                    inactiveTrackColor = MaterialTheme.colors.surface,
                    activeTickColor = MaterialTheme.colors.primary
                )
            )
        }
    }
}

/**
 * A tap anywhere on the row and a tap on the Switch both go to the same switch callback. The row
 * computes the new state as !switchChecked, and the Switch passes its own isChecked.
 */
@Composable
fun SwitchRow(
    switchChecked: Boolean,
    text: String,
    enabled: Boolean,
    switch: (Boolean) -> Unit
) {
    val m = Modifier
        .height(SectionSpacing)
        .clickable(enabled = enabled) { switch(!switchChecked) }
    Row(modifier = m, verticalAlignment = Alignment.CenterVertically) {
        if (enabled) {
            Text(
                text,
                modifier = Modifier
                    .weight(1f, fill = true)
                    .padding(start = PaddingSmall)
            )
        } else {
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
                Text(
                    text,
                    modifier = Modifier
                        .weight(1f, fill = true)
                        .padding(start = PaddingSmall)
                )
            }
        }
        // The end padding sits on the Switch rather than on the text, so the control stays inset
        // from the row's right edge.
        Switch(
            checked = switchChecked,
            onCheckedChange = { isChecked -> switch(isChecked) },
            modifier = Modifier.padding(end = PaddingMedium),
            enabled = enabled,
            colors = SwitchDefaults.colors(
                checkedThumbColor = MaterialTheme.colors.primary,
                checkedTrackColor = MaterialTheme.colors.primary
            )
        )
    }
}

/**
 * The clickable covers the whole Column, including the area around the text field, and toggles the
 * switch. The text field is editable only when the row is enabled and the switch is on.
 */
@Composable
fun SwitchWithEditRow(
    switchChecked: Boolean,
    title: String,
    text: String,
    enabled: Boolean,
    switch: (Boolean) -> Unit,
    editText: (String) -> Unit,
) {
    Column(modifier = Modifier.clickable(enabled = enabled) { switch(!switchChecked) }) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (enabled) {
                Text(
                    title,
                    modifier = Modifier
                        .weight(1f, fill = true)
                        .padding(start = PaddingSmall)
                )
            } else {
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
                    Text(
                        title,
                        modifier = Modifier
                            .weight(1f, fill = true)
                            .padding(start = PaddingSmall)
                    )
                }
            }
            Switch(
                checked = switchChecked,
                onCheckedChange = { isChecked -> switch(isChecked) },
                modifier = Modifier.padding(end = PaddingMedium),
                enabled = enabled,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = MaterialTheme.colors.primary,
                    checkedTrackColor = MaterialTheme.colors.primary
                )
            )
        }
        // The value is controlled: each edit goes to editText and appears only after the caller
        // passes the updated text back. The label only hints at the format; no check is done here.
        TextField(
            value = text,
            onValueChange = { s -> editText(s) },
            modifier = Modifier.padding(start = PaddingSmall, end = PaddingMedium),
            enabled = enabled && switchChecked,
            label = { Text("HH:MM") },
        )
    }
}

/**
 * A tap on an enabled row runs startActivity; a disabled row ignores taps and dims its text.
 */
@Composable
fun ActivityButtonRow(
    text: String,
    enabled: Boolean,
    startActivity: () -> Unit
) {
    Row(
        modifier = Modifier
            .height(SectionSpacing)
            .clickable(enabled = enabled) { startActivity() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (enabled) {
            Text(
                text,
                modifier = Modifier
                    .weight(1f, fill = true)
                    .padding(start = PaddingSmall, end = PaddingMedium)
            )
        } else {
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
                Text(
                    text,
                    modifier = Modifier
                        .weight(1f, fill = true)
                        .padding(start = PaddingSmall, end = PaddingMedium)
                )
            }
        }
    }
}

/**
 * Draws only the top app bar. The back arrow delegates to activity.onBackPressed, and the icon has
 * no content description.
 */
@Composable
fun SettingsScreen(activity: MainActivity) {
    TopAppBar(
        title = { Text("Settings") },
        navigationIcon = {
            IconButton(onClick = { activity.onBackPressed() }) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null)
            }
        },
        backgroundColor = MaterialTheme.colors.background,
        elevation = 0.dp
    )
}

/**
 * Every callback copies the Workout snapshot this call was composed with and changes a single
 * field. Rows therefore rely on the next emission from the view model to show the change.
 */
@Composable
fun WorkoutSettingsContent(
    activity: MainActivity,
    workout: Workout,
    workoutViewModel: WorkoutViewModel,
) {
    // Collecting the flag here makes the dialog appear or disappear as soon as NumberPickerRow or
    // the dialog's buttons change it.
    val isPermissionDialogVisible = workoutViewModel.isPermissionDialogVisible.collectAsState()
    if (isPermissionDialogVisible.value) {
        WorkoutScreen(workout.secondsToIntervalEnd, workoutViewModel)
    }
    Column {

        // enableSound acts as the master switch: when it is false, every row below it is disabled.
        SwitchRow(
            switchChecked = workout.enableSound,
            text = stringResource(R.string.enable_sound),
            enabled = true,
            switch = {
                workoutViewModel.setWorkoutSettings(workout.copy(enableSound = it))
            }
        )
        // The row shows the stored seconds, and a tap sets the shared flag to true so the dialog
        // above opens.
        NumberPickerRow(
            initialValue = workout.secondsToIntervalEnd,
            textStart = stringResource(R.string.notify),
            textEnd = stringResource(R.string.seconds_to_interval_end),
            enabled = workout.enableSound,
            setNumber = {
                workoutViewModel.isPermissionDialogVisible.value = true
            }
        )

        val volumeText = stringResource(R.string.set_volume)
        // Volume is stored as a 0..100 integer and scaled to 0..1 for the slider, so a volume of
        // 75 becomes 0.75. The slider's callback hands back a percent, which is stored as it is.
        ProgressSliderRow(
            text = volumeText,
            enabled = workout.enableSound,
            progress = workout.volume / 100f,
            setProgress = {
                workoutViewModel.setWorkoutSettings(workout.copy(volume = it))
            }
        )
        SwitchRow(
            switchChecked = workout.useBeepSound,
            text = stringResource(R.string.enable_beep_sound),
            enabled = workout.enableSound,
            switch = {
                workoutViewModel.setWorkoutSettings(workout.copy(useBeepSound = it))
            }
        )

        SwitchRow(
            switchChecked = workout.useVoiceSound,
            text = stringResource(R.string.enable_voice),
            enabled = workout.enableSound,
            switch = {
                workoutViewModel.setWorkoutSettings(workout.copy(useVoiceSound = it))
            }
        )

        // This row needs both sound and voice enabled. It launches the system text-to-speech
        // settings through that intent action. FLAG_ACTIVITY_NEW_TASK starts the screen in a new
        // task.
        ActivityButtonRow(
            text = stringResource(R.string.voice_settings),
            enabled = workout.useVoiceSound && workout.enableSound,
            startActivity = {
                val intent = Intent()
                intent.action = "com.android.settings.TTS_SETTINGS"
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
            }
        )
        // The switch needs both sound and voice enabled, and SwitchWithEditRow additionally
        // unlocks the text field only while notifyHalfTime is true.
        SwitchWithEditRow(
            switchChecked = workout.notifyHalfTime,
            title = stringResource(R.string.notify_half_time),
            text = workout.secondsToHalfTimeNotify,
            enabled = workout.enableSound && workout.useVoiceSound,
            switch = {
                workoutViewModel.setWorkoutSettings(workout.copy(notifyHalfTime = it))
            },
            editText = { s -> workoutViewModel.setWorkoutSettings(workout.copy(secondsToHalfTimeNotify = s)) }
        )
    }
}

/**
 * Collecting workoutSettings here recomposes the content with each new Workout. The controlled
 * rows depend on this to show their changes.
 */
@Composable
fun WorkoutScaffold(
    activity: MainActivity,
    workoutViewModel: WorkoutViewModel,
) {
    val settings = workoutViewModel.workoutSettings.collectAsState()
    Scaffold(
        topBar = {
            SettingsScreen(activity)
        },
        content = {
            WorkoutSettingsContent(activity, settings.value, workoutViewModel)
        }
    )
}
