/*
 * Builds the Compose settings screen for the interval timer: a top bar with a back arrow, then a
 * column of rows for timer and sound options. SettingsScreen seeds a MutableStateFlow<Workout>
 * from SettingsStore, collects it as state and hands both the snapshot and the flow to
 * SettingsContent. Most row callbacks write the new value to SettingsStore first and then replace
 * the flow value with a copied Workout, and that replacement is what recomposes the rows. The two
 * number-picker dialogs open and close through local boolean flags. The get-ready interval is read
 * from the store on each composition instead of from the Workout.
 */
package app.ui.stepper

import android.content.Intent
import android.widget.NumberPicker
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.polis.intervaltimer.R
import app.polis.intervaltimer.ui.MainActivity
import settings.SwitchWithEditRow
import kotlinx.coroutines.flow.MutableStateFlow
import j6.SettingsStore
import workout2.Workout

/**
 * Stateless composables and shared dimension constants; every value and callback comes from the
 * caller, and SettingsContent wires them to the store and the flow.
 */
object SettingsComposables {
    @Composable
    fun NumberPickerDialog(
        title: String,
        value: Int,
        maxValue: Int,
        setNumber: (Int) -> Unit,
        cancel: () -> Unit
    ) {
        // Remembered once, so the dialog's pending choice starts at value and is not reset if
        // value later changes while the dialog stays shown; only OK hands it to setNumber.
        val number = remember { mutableStateOf(value) }
        // The empty onDismissRequest means a back press or an outside tap does nothing, so the
        // dialog closes only when a button callback clears the caller's flag.
        AlertDialog(
            onDismissRequest = { },
            confirmButton = {
                TextButton(onClick = { setNumber(number.value) }) {
                    Text(text = "OK")
                }
            },
            dismissButton = {
                TextButton(onClick = { cancel() }) {
                    Text(text = "Cancel")
                }
            },
            title = {
                Text(text = title, fontSize = 24.sp)
            },
            text = {
                AndroidView(
                    factory = { context -> NumberPicker(context) },
                    modifier = Modifier.fillMaxWidth(),
                    update = { picker ->
                        picker.maxValue = maxValue
                        picker.value = value
                        picker.setOnValueChangedListener { _, _, newValue -> number.value = newValue }
                    }
                )
            }
        )
    }

    @Composable
    fun TimerSettingRow(
        value: Int,
        textStart: String,
        textEnd: String,
        enabled: Boolean,
        setNumber: () -> Unit
    ) {
        // The click is gated by enabled, so a disabled row neither opens the picker nor reacts
        // visually to taps.
        val modifier = Modifier
            .height(SIZE_LARGE.dp)
            .clickable(enabled = enabled) { setNumber() }

        // Both branches render the same sentence, textStart, value and textEnd joined by spaces;
        // only the content alpha differs.
        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            if (enabled) {
                Text(
                    text = "$textStart $value $textEnd",
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = PADDING_SMALL.dp, end = PADDING_DEFAULT.dp)
                )
            } else {
                // Disabled rows are drawn with the reduced content alpha
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
                    Text(
                        text = "$textStart $value $textEnd",
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = PADDING_SMALL.dp, end = PADDING_DEFAULT.dp)
                    )
                }
            }
        }
    }

    @Composable
    fun VolumeSlider(text: String, enabled: Boolean, progress: Float, setProgress: (Int) -> Unit) {
        // The row is 1.4 × SIZE_LARGE = 70 dp high, leaving room for the label stacked above the
        // slider.
        Row(
            modifier = Modifier.height((SIZE_LARGE * 1.4f).dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.padding(start = PADDING_SMALL.dp, end = PADDING_DEFAULT.dp),
                verticalArrangement = Arrangement.Center
            ) {
                if (enabled) {
                    // The percentage is truncated, not rounded: a progress of 0.456 shows as 45%.
                    Text(text = "$text: ${(100 * progress).toInt()}%")
                } else {
                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
                        Text(text = "$text: ${(progress * 100).toInt()}%")
                    }
                }
                // With steps = 99 the 0..1 range is cut into 100 equal parts, so the thumb snaps
                // to hundredths; onValueChange scales back to a whole 0..100 int for the caller.
                Slider(
                    value = progress,
                    onValueChange = { setProgress((it * 100).toInt()) },
                    enabled = enabled,
                    valueRange = 0f..1f,
                    steps = 99,
                    colors = SliderDefaults.colors(
                        activeTickColor = MaterialTheme.colors.primary,
                        inactiveTrackColor = MaterialTheme.colors.surface
                    )
                )
            }
        }
    }

    @Composable
    fun SwitchSettingRow(
        checked: Boolean,
        text: String,
        enabled: Boolean,
        switch: (Boolean) -> Unit
    ) {
        // A tap anywhere on the row asks for the opposite of the current checked value, and the
        // Switch reports through the same callback, so both routes end in one state change.
        val modifier = Modifier
            .height(SIZE_LARGE.dp)
            .clickable(enabled = enabled) { switch(!checked) }

        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            if (enabled) {
                Text(
                    text = text,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = PADDING_SMALL.dp)
                )
            } else {
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
                    Text(
                        text = text,
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = PADDING_SMALL.dp)
                    )
                }
            }
            // The thumb and track share the primary color when checked, so on/off is told apart by
            // position and color together.
            Switch(
                checked = checked,
                onCheckedChange = { switch(it) },
                modifier = Modifier.padding(end = PADDING_DEFAULT.dp),
                enabled = enabled,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = MaterialTheme.colors.primary,
                    checkedTrackColor = MaterialTheme.colors.primary
                )
            )
        }
    }

    @Composable
    fun ActivityLinkRow(text: String, enabled: Boolean, startActivity: () -> Unit) {
        // The whole row is the link; it has no trailing widget, and when disabled the tap is
        // ignored and the text is dimmed.
        val modifier = Modifier
            .height(SIZE_LARGE.dp)
            .clickable(enabled = enabled) { startActivity() }

        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            if (enabled) {
                Text(
                    text = text,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = PADDING_SMALL.dp, end = PADDING_DEFAULT.dp)
                )
            } else {
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
                    Text(
                        text = text,
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = PADDING_SMALL.dp, end = PADDING_DEFAULT.dp)
                    )
                }
            }
        }
    }

    /**
     * Start padding for every row's label, in dp.
     */
    const val PADDING_SMALL = 20F

    /**
     * An alias with the same 20 dp, so changing PADDING_SMALL also moves every end padding.
     */
    const val PADDING_DEFAULT = PADDING_SMALL

    /**
     * Row height in dp for the standard rows; the volume row scales it by 1.4.
     */
    const val SIZE_LARGE = 50F

    @Composable
    fun SettingsContent(
        activity: MainActivity,
        workout: Workout,
        workoutStateFlow: MutableStateFlow<Workout>,
        config: SettingsStore
    ) {
        // Each flag shows one dialog; because they are read here, clearing either one recomposes
        // SettingsContent.
        var showSetNumber by remember { mutableStateOf(false) }
        var showReadyInterval by remember { mutableStateOf(false) }
        if (showSetNumber) {
            val title = stringResource(id = R.string.set_number)
            // Capped at 30 seconds. The update copies the flow's current value rather than the
            // workout parameter, then closes the dialog.
            NumberPickerDialog(
                title = title,
                value = workout.secondsToIntervalEnd,
                maxValue = 30,
                setNumber = {
                    config.setSecondsToIntervalEnd(it)
                    workoutStateFlow.value =
                        workoutStateFlow.value.copy(secondsToIntervalEnd = it)
                    showSetNumber = false
                },
                cancel = { showSetNumber = false }
            )
        }

        if (showReadyInterval) {
            val title = stringResource(id = R.string.get_ready_interval)
            // Capped at 60 seconds and written only to the store; the row below shows the new
            // value because clearing the flag recomposes this function, which reads
            // config.getReadyInterval() again.
            NumberPickerDialog(
                title = title,
                value = config.getReadyInterval(),
                maxValue = 60,
                setNumber = {
                    config.setReadyInterval(it)
                    showReadyInterval = false
                },
                cancel = { showReadyInterval = false }
            )
        }

        Column {
            Text(
                text = stringResource(R.string.timer_settings),
                modifier = Modifier.padding(start = 20.dp),
                color = MaterialTheme.colors.primary
            )

            // Always enabled, unlike the sound-dependent rows below.
            TimerSettingRow(
                config.getReadyInterval(),
                stringResource(R.string.get_ready_in),
                stringResource(id = R.string.seconds),
                true,
                setNumber = {
                    showReadyInterval = true
                }
            )

            Text(
                text = stringResource(R.string.sound_settings),
                modifier = Modifier.padding(start = 20.dp, top = 10.dp),
                color = MaterialTheme.colors.primary
            )

            // The master sound switch is always enabled; its value in the Workout is what enables
            // or disables the volume, beep, voice and notify rows.
            SwitchSettingRow(
                checked = workout.enableSound,
                text = stringResource(id = R.string.enable_sound),
                true,
                switch = {
                    config.enableSound(it)
                    workoutStateFlow.value = workout.copy(enableSound = it)
                }
            )

            // Disabled while sound is off; a tap only raises the flag so the picker dialog appears
            // on the next composition.
            TimerSettingRow(
                value = workout.secondsToIntervalEnd,
                textStart = stringResource(id = R.string.notify),
                textEnd = stringResource(id = R.string.seconds_to_interval_end),
                enabled = workout.enableSound,
                setNumber = { showSetNumber = true }
            )

            // Volume is kept as a 0..100 int and divided for the slider: a stored 45 becomes 0.45,
            // and a slide back to 0.45 becomes 45.
            VolumeSlider(
                stringResource(R.string.set_volume),
                workout.enableSound,
                workout.volume.toFloat() / 100,
                setProgress = {
                    config.setVolume(it)
                    workoutStateFlow.value =
                        workout.copy(volume = it)
                }
            )

            // Stored under the beep setting in the store and mirrored into the Workout copy so the
            // switch redraws.
            SwitchSettingRow(
                checked = workout.enableBeepSound,
                text = stringResource(id = R.string.enable_beep_sound),
                enabled = workout.enableSound,
                switch = {
                    config.setBeepSound(enable = it)
                    workoutStateFlow.value = workout.copy(enableBeepSound = it)

                }
            )

            // Turning voice off also disables the voice-settings link and, through the store, the
            // half-time row below.
            SwitchSettingRow(
                checked = workout.enableVoice,
                text = stringResource(id = R.string.enable_voice),
                enabled = workout.enableSound,
                switch = {
                    config.setTextToSpeech(it)
                    workoutStateFlow.value = workout.copy(enableVoice = it)
                }
            )

            // Enabled only while both voice and sound are on. The intent names the system
            // text-to-speech settings action and is started with FLAG_ACTIVITY_NEW_TASK.
            ActivityLinkRow(
                text = stringResource(id = R.string.voice_settings),
                workout.enableVoice && workout.enableSound,
                startActivity = {
                    val intent = Intent()
                    intent.action = "com.android.settings.TTS_SETTINGS"
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(intent)
                }
            )

            // Read from the store, not the Workout; the sound and voice callbacks write the store
            // before updating the flow, so by the time the flow recomposes this function the store
            // already holds the new values.
            val enable = config.isSoundEnabled() && config.isTextToSpeechEnabled()
            SwitchWithEditRow(
                config.isHalfIntervalEnabled(),
                stringResource(id = R.string.notify_half_time),
                config.getHalfIntervalPhrase(),
                enable,
                {
                    // Toggle callback: persists the half-time notification flag and mirrors it
                    // into the Workout so the screen recomposes.
                    config.setHalfIntervalEnabled(it)
                    workoutStateFlow.value = workout.copy(notifyHalfInterval = it)
                },
                {
                    // Edit callback: persists the new half-time phrase and mirrors it into the
                    // Workout.
                    config.setHalfIntervalPhrase(it)
                    workoutStateFlow.value = workout.copy(halfIntervalText = it)
                }
            )
        }
    }

    @Composable
    fun SettingsScreen(activity: MainActivity, config: SettingsStore) {
        // Built without remember, so every recomposition of SettingsScreen seeds a new flow from
        // the store; because each callback writes the store, a reseed carries the latest edits.
        val workoutStateFlow = MutableStateFlow(
            Workout(
                id = -1,
                ordering = -1,
                enableSound = config.isSoundEnabled(),
                enableBeepSound = config.isBeepSoundEnabled(),
                enableVoice = config.isTextToSpeechEnabled(),
                secondsToIntervalEnd = config.getSecondsToIntervalEnd(),
                notifyHalfInterval = config.isHalfIntervalEnabled(),
                halfIntervalText = config.getHalfIntervalPhrase(),
                volume = config.getVolume()
            )
        )
        // collectAsState turns the flow into Compose state, so each assignment to
        // workoutStateFlow.value recomposes the content that reads workout.
        val workout by workoutStateFlow.collectAsState()

        Scaffold(
            topBar = { SettingsPage(activity) },
            content = {
                SettingsContent(
                    activity,
                    workout,
                    workoutStateFlow,
                    config
                )
            }
        )
    }

    @Composable
    fun SettingsPage(activity: MainActivity) {
        // Zero elevation and the background color let the bar blend into the screen. The back
        // arrow calls the activity's onBackPressed, and the icon has no content description.
        TopAppBar(
            title = {
                Text(text = stringResource(id = R.string.settings))
            },
            navigationIcon = {
                IconButton(onClick = { activity.onBackPressed() }) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }
            },
            backgroundColor = MaterialTheme.colors.background,
            elevation = 0.dp
        )
    }
}
