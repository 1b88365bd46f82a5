/*
 * Runs one workout interval as a countdown that ticks each second. On each tick it writes the
 * remaining time and progress fractions into the shared `WorkoutTimerController.state` and
 * notifies observers. Near the interval's end it plays beeps or speech, and at the half-way point
 * it can speak a notice. When the countdown finishes, it either marks the workout `FINISHED` or
 * asks the controller for the next interval.
 */
package timer

import android.os.CountDownTimer
import app.polis.intervaltimer.R
import format.TimeFormat
import logging.Timber
import java.util.Locale

/**
 * The 1000 ms tick period is assumed below: `startFraction` grows by exactly 1000 per tick, and
 * the sound checks split on the 1000 ms mark.
 */
class IntervalCountdownTimer(millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        val workoutTimerController = WorkoutTimerController
        // On the last interval, the finishing `TickTimer` sound plays only if the workout enables
        // sound, and then status and observers are updated; any other interval hands control to
        // `nextInterval`.
        if (workoutTimerController.state.isLastInterval) {
            val workoutSound = workoutTimerController.workoutSound
            if (workoutSound.workout.enableSound) {
                TickTimer(workoutSound).start()
            }

            workoutTimerController.state.status.value = ActiveState.FINISHED
            workoutTimerController.state.notifyDone()
        } else {
            workoutTimerController.nextInterval()
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        val activeWorkout = WorkoutTimerController.state
        activeWorkout.time.c(millisUntilFinished)
        // `startFraction` counts nominal ticks rather than reading `millisUntilFinished`, so
        // `endFraction` is `totalTime` minus 1000 per tick so far.
        activeWorkout.startFraction += 1000f
        activeWorkout.endFraction = activeWorkout.totalTime - activeWorkout.startFraction
        val currentInterval = activeWorkout.interval.value
        // The interval length is in milliseconds, so a 0:30 interval gives 30000.
        val currentIntervalElapsed = (currentInterval!!.minutes * 60 +
                currentInterval.seconds) * 1000.0f
        val currentIntervalElapsedTotal = currentIntervalElapsed + 1000.0f
        // Adding 1000 then subtracting the remaining time gives elapsed time one second ahead. For
        // a 30000 ms interval with 29000 left, this yields 2000, so interval progress is about
        // 0.067.
        val currentIntervalElapsedTotalCorrected = currentIntervalElapsedTotal - millisUntilFinished
        activeWorkout.intervalProgress.c(currentIntervalElapsedTotalCorrected / currentIntervalElapsed)
        // Workout progress is `timeCounter`'s value plus this interval's elapsed time, divided by
        // `totalTime`.
        activeWorkout.workoutProgress.c((activeWorkout.timeCounter.get() + currentIntervalElapsedTotalCorrected) / activeWorkout.totalTime)
        Timber.d("!!! Time: ${TimeFormat.formatTime(activeWorkout.time.value!!)}")
        activeWorkout.notifyDone()

        val workoutSound = activeWorkout.workoutSound
        val workout = activeWorkout.workout
        val interval = activeWorkout.intervals[activeWorkout.currentIntervalIndex]

        // The four blocks below fire only within the last `secondsToIntervalEnd` seconds. With 5
        // seconds, ticks leaving 4999 to 1001 ms give a single beep and spoken seconds, and a tick
        // leaving 1000 ms or less gives a long beep.
        if (workoutSound.soundEnabled.value!!) {
            if (interval.isRest) {
                if (workoutSound.soundEnabled.value!! && (millisUntilFinished
                        < workout.secondsToIntervalEnd * 1000 && millisUntilFinished > 1000)
                ) {
                    if (workout.enableVoice && workoutSound.tts != null) {
                        workoutSound.speak(
                                workout, TimeFormat.toSpokenSeconds(millisUntilFinished))
                    }
                    if (workout.enableBeepSound) {
                        workoutSound.beepOne.start()
                    }
                }
            }

            // The final tick (≤ 1000 ms) gets a long beep.
            if (interval.isRest) {
                if (workoutSound.soundEnabled.value!! && (millisUntilFinished
                        < workout.secondsToIntervalEnd * 1000
                                && millisUntilFinished <= 1000)
                ) {
                    if (workout.enableVoice && workoutSound.tts != null) {
                        workoutSound.speak(
                                workout, TimeFormat.toSpokenSeconds(millisUntilFinished))
                    }
                    if (workout.enableBeepSound) {
                        workoutSound.beepLong.start()
                    }
                }
            }

            if (!interval.isRest) {
                if (workoutSound.soundEnabled.value!! && (millisUntilFinished
                        < workout.secondsToIntervalEnd * 1000
                                && millisUntilFinished > 1000)
                ) {
                    if (workout.enableVoice && workoutSound.tts != null) {
                        workoutSound.speak(
                                workout, TimeFormat.toSpokenSeconds(millisUntilFinished))
                    }
                    if (workout.enableBeepSound) {
                        workoutSound.beepOne.start()
                    }
                }
            }

            if (!interval.isRest) {
                if (workoutSound.soundEnabled.value!! && (millisUntilFinished
                        < workout.secondsToIntervalEnd * 1000
                                && millisUntilFinished <= 1000)
                ) {
                    if (workout.enableVoice && workoutSound.tts != null) {
                        workoutSound.speak(
                                workout, TimeFormat.toSpokenSeconds(millisUntilFinished))
                    }
                    if (workout.enableBeepSound) {
                        workoutSound.beepLong.start()
                    }
                }
            }

            // half interval voice announce.
            Timber.d("!!! " + ((interval.minutes * 60 + interval.seconds) / 2) * 1000L)
            Timber.d("!!! $millisUntilFinished")
            val title = interval.title
            // Intervals titled with the upper-cased `get_ready` string, compared under
            // `Locale.ROOT`, skip the half-way notice.
            val get_ready = workoutSound.context.getString(R.string.get_ready).uppercase(Locale.ROOT)
            if (!title.contentEquals(get_ready) && workout.notifyHalfInterval) {
                // Half the interval uses integer division, so a 0:45 interval gives 22000 ms. The
                // notice is spoken only when the remaining time is between 22001 and 22999 ms, a
                // window at most one 1000 ms tick falls into.
                val timeMillisLeft = millisUntilFinished - (((interval.minutes * 60 + interval.seconds) / 2) * 1000L)
                if (timeMillisLeft < 1000 && timeMillisLeft > 0) {
                    Timber.d("!!!!!!!!!!!!!!!!!HALF TIME!!!!!!!!!!!!!!!")
                    workoutSound.speak(workout, workout.halfIntervalText)
                }
            }
        }
    }
}
