package work.scheduler

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import workmodel.WorkEntry

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // until App compiles
class WorkSchedulingTaskTest {
    @Test
    fun handsItsWorkToTheTrackersScheduler() {
        val scheduled = mutableListOf<WorkEntry>()
        val tracker = DelayedWorkTracker({ work -> scheduled += work }, { 0L })
        val entry = WorkEntry("w1")
        WorkSchedulingTask(tracker, entry).run()
        assertEquals(listOf(entry), scheduled)
    }
}
