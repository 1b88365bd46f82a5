package workout

import ig.v_2

interface CounterControls {
    /**
     * WorkoutCounter recomputes its total after every change these calls make.
     */
    fun increment()
    fun decrement()
    fun getCount(): v_2<Int>

    /** Same flow as getCount(); DurationCounter collects it. */
    fun count(): v_2<Int> = getCount()
}
