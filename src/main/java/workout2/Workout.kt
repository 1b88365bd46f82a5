/*
 * Holds one workout's stored settings and exposes its counter controls through a WorkoutCounter
 * built from repeat and duration, plus alias properties and copy overloads that map onto the
 * constructor fields.
 */
package workout2

import android.text.format.DateUtils
import kotlinx.coroutines.flow.StateFlow
import workout.CounterControls
import workout.WorkoutCounter

data class Workout(
    val id: Long,
    val ordering: Int,
    val title: String = "Untitled",
    val duration: Int = 0,
    val repeat: Int = 1,
    val enableSound: Boolean = true,
    val enableBeepSound: Boolean = true,
    val enableVoice: Boolean = true,
    val secondsToIntervalEnd: Int = 5,
    val notifyHalfInterval: Boolean = false,
    val halfIntervalText: String = "Half time",
    val volume: Int = 70
) : CounterControls {
    /**
     * Not a constructor field, so it is left out of equals, and every copy builds a fresh counter.
     */
    val timerState: WorkoutCounter = WorkoutCounter(repeat, duration)

    override fun getCount(): StateFlow<Int> =
        timerState.count

    override fun increment() = timerState.increment()

    override fun decrement() = timerState.decrement()

    constructor() : this(0L, 0)
    /** A new, unsaved workout placed at position workoutIndex of the list. */
    constructor(workoutIndex: Int) : this(0L, workoutIndex)
    /**
     * Sets ordering to 0 and keeps the other defaults.
     */
    constructor(id: Long, title: String) : this(id, 0, title)

    val stats: WorkoutCounter get() = timerState
    val laps: Int get() = repeat
    /** The stored total as the list shows it: "MM:SS", or "H:MM:SS" from one hour. */
    val totalTime: String get() = DateUtils.formatElapsedTime(duration.toLong())
    /**
     * Also outside the constructor, so copy resets it to false.
     */
    var expanded: Boolean = false
    val useBeepSound: Boolean get() = enableBeepSound
    val useVoiceSound: Boolean get() = enableVoice
    val notifyHalfTime: Boolean get() = notifyHalfInterval
    val secondsToHalfTimeNotify: String get() = halfIntervalText

    /**
     * Renames the alias properties back to constructor fields and forwards to the generated copy.
     */
    fun copy(
        useBeepSound: Boolean = enableBeepSound,
        useVoiceSound: Boolean = enableVoice,
        notifyHalfTime: Boolean = notifyHalfInterval,
        secondsToHalfTimeNotify: String = halfIntervalText,
    ): Workout = copy(
        enableBeepSound = useBeepSound, enableVoice = useVoiceSound,
        notifyHalfInterval = notifyHalfTime, halfIntervalText = secondsToHalfTimeNotify
    )
    /**
     * Maps loops to repeat and style to duration; for example, copy(3, 60) gives repeat 3,
     * duration 60 and WorkoutCounter(3, 60).
     */
    fun copy(loops: Int, style: Int): Workout = copy(repeat = loops, duration = style)
}
