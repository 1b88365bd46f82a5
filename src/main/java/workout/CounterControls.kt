package workout
import kotlinx.coroutines.flow.StateFlow


interface CounterControls {
    /**
     * WorkoutCounter recomputes its total after every change these calls make.
     */
    fun increment()
    fun decrement()
    fun getCount(): StateFlow<Int>

    /** Same flow as getCount(); DurationCounter collects it. */
    fun count(): StateFlow<Int> = getCount()
}
