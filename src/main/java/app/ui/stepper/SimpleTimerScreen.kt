/*
 * Builds the simple interval-timer screen: a settings icon laid over a centred column that holds
 * an inflated XML form and a start button. The sets, work and rest fields are first filled from
 * SettingsStore, then wired to watchers and button handlers that all share that one config object.
 * Pressing start turns the current config into a get-ready interval plus one repeated work/rest
 * group. It then logs an analytics event, hands everything to WorkoutTimerController and opens
 * TimerActivity. setWorkTimeFields and setRestTimeFields turn stored millisecond intervals into
 * text for the two fields.
 */
package app.ui.stepper

import android.content.Intent
import android.os.Bundle
import android.widget.EditText

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController

import app.polis.intervaltimer.R
import app.polis.intervaltimer.ui.MainActivity
import app.polis.intervaltimer.ui.MainActivityViewModel
import app.polis.intervaltimer.ui.timer.TimerActivity
import format.TimeFormat
import display.SecondsFormat
import icons.SettingsIcon
import j6.SettingsStore
import timer.WorkoutSound
import timer.WorkoutTimerController
import app.interval.Interval
import group.Group
import workout2.Workout
import workout.WorkoutItem

import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Every listener created below reads and writes the same SettingsStore instance passed in here;
 * the view model only supplies the start button's scale.
 */
@Composable
fun SimpleTimerScreen(
    activity: MainActivity,
    navController: NavController,
    config: SettingsStore,
    mainActivityViewModel: MainActivityViewModel
) {

    // Box lets the settings icon sit in the top-end corner on top of the centred column instead of
    // taking a place in its flow.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // size(80.dp) followed by padding(20.dp) draws a 40dp icon inside an 80dp slot; because
        // clickable comes after padding, only the inner 40dp area reacts to taps.
        Icon(
            imageVector = SettingsIcon.get(),
            contentDescription = stringResource(R.string.settings),
            modifier = Modifier
                .size(80.dp)
                .padding(20.dp)
                .align(Alignment.TopEnd)
                .clickable {
                    // The route must match a destination in this NavController's graph, otherwise
                    // navigate throws.
                    navController.navigate("simple_timer_settings")
                },
            tint = MaterialTheme.colors.primary
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The factory inflates the layout; the trailing lambda is AndroidView's update block,
            // where every view is looked up and wired.
            AndroidView(
                factory = SimpleTimerInflater,
                modifier = Modifier.fillMaxWidth()
            ) { view ->
                val setsEditText = view.findViewById<EditText>(R.id.edit_sets)
                // Bindings follow the ids exactly: workSecondsEditText is the edit_min_work view
                // and workMinutesEditText the edit_sec_work view, and rest follows the same
                // pattern; setWorkTimeFields and setRestTimeFields write minutes into the first
                // and seconds into the second.
                val workSecondsEditText = view.findViewById<EditText>(R.id.edit_min_work)
                val workMinutesEditText = view.findViewById<EditText>(R.id.edit_sec_work)
                val restSecondsEditText = view.findViewById<EditText>(R.id.edit_min_rest)
                val restMinutesEditText = view.findViewById<EditText>(R.id.edit_sec_rest)

                val setsPlusButton = view.findViewById<MaterialButton>(R.id.button_plus_sets)
                val setsMinusButton = view.findViewById<MaterialButton>(R.id.button_minus_sets)

                val workPlusButton = view.findViewById<MaterialButton>(R.id.button_plus_work)
                val workMinusButton = view.findViewById<MaterialButton>(R.id.button_minus_work)

                val restPlusButton = view.findViewById<MaterialButton>(R.id.button_plus_rest)
                val restMinusButton = view.findViewById<MaterialButton>(R.id.button_minus_rest)

                // The sets field shows no cursor. Its text is filled from config.sets before
                // SetsTextWatcher is attached, so that first fill never passes through the
                // watcher; moving the watcher above it would run it on start-up.
                setsEditText.isCursorVisible = false

                // Set up the initial state
                setsEditText.setText("${config.sets}")

                // Taps on the sets field go to SetsEditTextOnClick, which is handed the field
                // itself.
                setsEditText.setOnClickListener(SetsEditTextOnClick(setsEditText))

                // Add a TextWatcher to handle manual input
                setsEditText.addTextChangedListener(SetsTextWatcher(config))

                // Plus and minus each get a short-click and a long-click handler; all four share
                // the sets field and config, and the long-click ones also receive their own
                // button.
                setsPlusButton.setOnClickListener(SetsPlusButtonClick(setsEditText, config))
                setsPlusButton.setOnLongClickListener(SetsPlusLongClick(setsPlusButton, setsEditText, config))
                setsMinusButton.setOnClickListener(SetsMinusButtonClick(setsEditText, config))
                setsMinusButton.setOnLongClickListener(SetsMinusLongClick(setsMinusButton, setsEditText, config))

                // Runs before the two watchers are attached, so filling the fields from config
                // does not trigger them.
                setWorkTimeFields(config, workSecondsEditText, workMinutesEditText)
                // Each work watcher is attached to one field and given the other field, both
                // buttons and config.
                workMinutesEditText.addTextChangedListener(
                    MinutesSecondsWatcher(
                        workSecondsEditText,
                        workMinusButton,
                        workPlusButton,
                        config
                    )
                )
                workSecondsEditText.addTextChangedListener(
                    SecondsMinutesWatcher(
                        workMinutesEditText,
                        workMinusButton,
                        workPlusButton,
                        config
                    )
                )

                // Focus listeners receive config and both work fields, in the same
                // seconds-then-minutes argument order as the click handlers.
                workMinutesEditText.setOnFocusChangeListener(
                    ChangeWorkMinutesFocus(
                        config,
                        workSecondsEditText,
                        workMinutesEditText
                    )
                )
                workSecondsEditText.setOnFocusChangeListener(
                    ChangeWorkSecondsFocus(
                        config,
                        workSecondsEditText,
                        workMinutesEditText
                    )
                )

                // Short clicks get config and both fields; the long-click handlers further down
                // also receive the pressed button as their first argument.
                workMinusButton.setOnClickListener(
                    WorkMinusButtonClick(
                        config,
                        workSecondsEditText,
                        workMinutesEditText
                    )
                )
                workPlusButton.setOnClickListener(
                    WorkPlusButtonClick(
                        config,
                        workSecondsEditText,
                        workMinutesEditText
                    )
                )

                workMinusButton.setOnLongClickListener(
                    WorkDecrementLongClick(
                        workMinusButton,
                        config,
                        workSecondsEditText,
                        workMinutesEditText
                    )
                )
                workPlusButton.setOnLongClickListener(
                    WorkIncrementLongClick(
                        workPlusButton,
                        config,
                        workSecondsEditText,
                        workMinutesEditText
                    )
                )

                // Same ordering as for work: the rest fields are filled before their watchers are
                // attached.
                setRestTimeFields(config, restSecondsEditText, restMinutesEditText)
                // Unlike the work pair, RestSecondsWatcher is attached to restMinutesEditText,
                // receives that same field as its first argument and gets restSecondsEditText
                // last.
                restMinutesEditText.addTextChangedListener(
                    RestSecondsWatcher(
                        restMinutesEditText,
                        restMinusButton,
                        restPlusButton,
                        config,
                        restSecondsEditText
                    )
                )
                // RestMinutesWatcher is attached to restSecondsEditText and given the other field,
                // both buttons and config, the same shape as SecondsMinutesWatcher.
                restSecondsEditText.addTextChangedListener(
                    RestMinutesWatcher(
                        restMinutesEditText,
                        restMinusButton,
                        restPlusButton,
                        config
                    )
                )

                // Rest focus, click and long-click handlers follow the work ones, using the rest
                // fields and buttons.
                restMinutesEditText.setOnFocusChangeListener(
                    ChangeRestMinutesFocus(
                        config,
                        restSecondsEditText,
                        restMinutesEditText
                    )
                )
                restSecondsEditText.setOnFocusChangeListener(
                    ChangeRestSecondsFocus(
                        config,
                        restSecondsEditText,
                        restMinutesEditText
                    )
                )

                restMinusButton.setOnClickListener(
                    RestMinusButtonClick(
                        config,
                        restSecondsEditText,
                        restMinutesEditText
                    )
                )
                restPlusButton.setOnClickListener(
                    RestPlusButtonClick(
                        config,
                        restSecondsEditText,
                        restMinutesEditText
                    )
                )
                restMinusButton.setOnLongClickListener(
                    RestDecrementLongClick(
                        restMinusButton,
                        config,
                        restSecondsEditText,
                        restMinutesEditText
                    )
                )
                restPlusButton.setOnLongClickListener(
                    RestIncrementLongClick(
                        restPlusButton,
                        config,
                        restSecondsEditText,
                        restMinutesEditText
                    )
                )
            }

            // scaleFlow reads as 1f until it emits; each new value becomes the spring target, so
            // the button eases to the new scale instead of jumping.
            val scale by mainActivityViewModel.scaleFlow.collectAsState(initial = 1f)
            val animatedScale by animateFloatAsState(
                targetValue = scale,
                animationSpec = spring(stiffness = 200f)
            )
            // Every press rebuilds the workout from current config. intervalsList holds the
            // get-ready Interval and then one Group; the Group's work and rest Intervals live in
            // intervalsMap under key 0, the same value as their groupId. Work and rest are stored
            // in milliseconds and integer-divided into whole seconds, while readyInterval is used
            // as is. The Group's duration is work plus rest, and totalDuration multiplies it by
            // sets without the get-ready time: 30000 ms work, 10000 ms rest and 8 sets give 40 and
            // 320. Analytics is logged, WorkoutTimerController started, and only then
            // TimerActivity launched.
            FloatingActionButton(
                onClick = {
                    val intervalsList = mutableListOf<WorkoutItem>()
                    val intervalsMap: MutableMap<Long, MutableList<Interval>> = mutableMapOf()
                    intervalsList.add(
                        Interval(
                            startTime = 0,
                            endTime = 0,
                            workoutId = 0,
                            groupId = 0,
                            type = "GET READY",
                            duration = config.readyInterval,
                            colorIndex = 14,
                            isWorkInterval = true
                        )
                    )
                    intervalsMap[0] = mutableListOf(
                        Interval(
                            startTime = 0,
                            endTime = 0,
                            workoutId = 1,
                            groupId = 0,
                            type = "WORK",
                            duration = (config.workInterval / 1000).toInt(),
                            colorIndex = 9,
                            isWorkInterval = false
                        ),
                        Interval(
                            startTime = 0,
                            endTime = 0,
                            workoutId = 1,
                            groupId = 0,
                            type = "REST",
                            duration = (config.restInterval / 1000).toInt(),
                            colorIndex = 6,
                            isWorkInterval = true
                        )
                    )
                    intervalsList.add(
                        Group(
                            startTime = 0,
                            endTime = 0,
                            workoutId = 1,
                            duration = intervalsMap[0]?.sumOf { it.duration } ?: 0,
                            sets = config.sets
                        )
                    )
                    val totalDuration =
                        (intervalsMap[0]?.sumOf { it.duration } ?: 0) * config.sets
                    val workout = Workout(
                        -1,
                        -1,
                        "Simple Workout",
                        totalDuration,
                        1,
                        config.soundEnabled,
                        config.settings.getBoolean("beep_sound_on_of", true),
                        config.textToSpeechEnabled,
                        config.secondsToIntervalEnd,
                        config.halfIntervalEnabled,
                        config.halfIntervalPhrase,
                        config.settings.getInt("volume", 70)
                    )
                    val analyticsBundle = Bundle().apply {
                        // Work and Rest are read back as entries 0 and 1 of the list just stored
                        // under key 0, so they are the whole-second values passed through
                        // TimeFormat; GetReady and Sets are the raw config values.
                        val parameters =
                            "GetReady=${config.readyInterval}, Sets=${config.sets}, " +
                                "Work=${TimeFormat.formatDuration(intervalsMap[0]!![0].duration)}, " +
                                "Rest=${TimeFormat.formatDuration(intervalsMap[0]!![1].duration)}"
                        // The whole summary travels as one string under simple_timer_params on the
                        // start_simple_timer event.
                        putString("simple_timer_params", parameters)
                    }
                    val firebaseAnalytics: FirebaseAnalytics =
                        FirebaseAnalytics.getInstance(activity.applicationContext)
                    firebaseAnalytics.logEvent("start_simple_timer", analyticsBundle)
                    WorkoutTimerController.startWorkout(
                        workout = workout,
                        intervals = intervalsList,
                        groupIntervals = intervalsMap,
                        config = config,
                        workoutSound = WorkoutSound(activity.applicationContext, workout)
                    )

                    activity.startActivity(Intent(activity, TimerActivity::class.java))
                },
                modifier = Modifier
                    .size(70.dp)
                    .scale(animatedScale)
            ) {
                // The play icon is the button's only content; the 70dp size and animated scale
                // come from the modifier above.
                Icon(Icons.Filled.PlayArrow, contentDescription = "Play")
            }
        }
    }
}

// Fills the minutes field (only below one hour) and the seconds field from the stored work interval.
fun setWorkTimeFields(
    config: SettingsStore,
    workSecondsEditText: EditText,
    workMinutesEditText: EditText
) {
    // Only intervals under 3600000 ms (one hour) fill the minutes field; at an hour or more that
    // field keeps whatever text it already had.
    if (config.workInterval < 3600000) {
        // Taking the value mod 86400000 first brings it into Int range before toInt; then mod one
        // hour, milliseconds to seconds, seconds to minutes. For example, 754000 ms gives 754 s
        // and 12 minutes.
        val minutes = (config.workInterval % 86400000).toInt() % 3600000 / 1000 / 60
        // Single digits are zero-padded, so 125000 ms shows "02".
        workSecondsEditText.setText("${if (minutes < 10) "0$minutes" else "$minutes"}")
    }
    // The seconds text comes from SecondsFormat applied to the full millisecond value and is
    // written even when the minutes branch is skipped.
    workMinutesEditText.setText("${SecondsFormat.format(config.workInterval)}")
}

// Fills the minutes field (only below one hour) and the seconds field from the stored rest interval.
fun setRestTimeFields(
    config: SettingsStore,
    restSecondsEditText: EditText,
    restMinutesEditText: EditText
) {
    // Same conversion as setWorkTimeFields, applied to restInterval; for example, 60000 ms shows
    // "01".
    if (config.restInterval < 3600000) {
        val minutes = (config.restInterval % 86400000).toInt() % 3600000 / 1000 / 60
        restSecondsEditText.setText("${if (minutes < 10) "0$minutes" else "$minutes"}")
    }
    // Written unconditionally, as in the work version.
    restMinutesEditText.setText("${SecondsFormat.format(config.restInterval)}")
}
