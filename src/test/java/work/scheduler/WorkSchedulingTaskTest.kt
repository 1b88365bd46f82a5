/*
 * Checks that running a WorkSchedulingTask hands its WorkEntry, exactly once, to the scheduling
 * function of the DelayedWorkTracker it was built with.
 */
package work.scheduler

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import workmodel.WorkEntry

@RunWith(RobolectricTestRunner::class)
class WorkSchedulingTaskTest {
    @Test
    fun handsItsWorkToTheTrackersScheduler() {
        val scheduled = mutableListOf<WorkEntry>()
        // The first lambda records the work it is given; the second always returns 0L.
        val tracker = DelayedWorkTracker({ work -> scheduled += work }, { 0L })
        val entry = WorkEntry("w1")
        WorkSchedulingTask(tracker, entry).run()
        assertEquals(listOf(entry), scheduled)
    }
}
