/*
 * Keeps a repeat count and a derived total as state flows, where total is the summed item
 * durations times the count. Total is recomputed by setItems, increment and decrement. The
 * constructor does not recompute it, so total holds inTotal until one of those runs. Writing count
 * directly also leaves total stale.
 */
package workout

import logging.Timber
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class WorkoutCounter(inCount: Int, inTotal: Int) : CounterControls {
    @JvmField
    var count = MutableStateFlow(inCount)
    override fun getCount(): StateFlow<Int> = count

    @JvmField
    var total = MutableStateFlow(inTotal)

    @JvmField
    var items = ArrayList<WorkoutItem>()

    // Sum of all item durations, multiplied by the current count
    fun setTotal() {
        val count = getCount().value
        var dur = 0
        for ( item in items ) {
            dur += item.duration
        }
        // Example: item durations 30 and 60 with count 3 give 90 * 3 = 270; an empty list gives 0.
        dur *= count
        Timber.d("!!!Workout Item = $dur")
        total.value = dur
    }

    fun setItems(inItems: List<WorkoutItem>) {
        // The list is cleared before adding, so the new items replace the old ones rather than
        // append.
        items.clear()
        items.addAll(inItems)
        setTotal()
    }

    override fun increment() {
        count.value = count.value + 1
        setTotal()
    }

    override fun decrement() {
        val current = count.value
        // Decrement never takes count below 1, and at 1 neither flow changes.
        if (current > 1) {
            count.value = current - 1
            setTotal()
        }
    }

    // Names callers use for the same two flows: loops/repeats/doneLaps = count,
    // style/duration/doneItems/numberFlow = total.
    val loops: MutableStateFlow<Int> get() = count
    /**
     * The aliases return the same MutableStateFlow objects, so writing through them also skips the
     * total recompute.
     */
    val style: MutableStateFlow<Int> get() = total
    val repeats: MutableStateFlow<Int> get() = count
    val duration: MutableStateFlow<Int> get() = total
    val doneLaps: MutableStateFlow<Int> get() = count
    val doneItems: MutableStateFlow<Int> get() = total
    val numberFlow: MutableStateFlow<Int> get() = total
    fun update(inItems: List<WorkoutItem>) = setItems(inItems)
}
