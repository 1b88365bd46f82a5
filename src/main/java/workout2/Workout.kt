package workout2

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
     * copy() runs the constructor again, so a copied Workout gets a fresh counter; the counter is
     * left out of equals, hashCode and toString.
     */
    private val timerState: WorkoutCounter = WorkoutCounter(repeat, duration)

    override val count: StateFlow<Int>
        get() = timerState.count

    override fun increment() = timerState.increment()

    override fun decrement() = timerState.decrement()
}
