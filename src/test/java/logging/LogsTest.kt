/*
 * Checks that every logging front end reaches the LogcatLogger planted in Logs, which writes under
 * the tag "IntervalTimer". The front ends are Timber.d, Timber.a, AppLog and DebugLog.forest.
 * Setup and teardown both reset Logs.loggers, so that no logger is carried over into other tests.
 */
package logging

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LogsTest {

    // Logs is process-wide: start from the one logger App.onCreate plants.
    @Before
    fun plantAsTheAppDoes() {
        Logs.loggers = emptyArray()
        Logs.plant(LogcatLogger())
    }

    @After
    fun unplant() {
        Logs.loggers = emptyArray()
    }

    @Test
    fun messagesUnderEveryNameReachThePlantedLogcatLogger() {
        Timber.d("one")
        Timber.a("two")
        AppLog.log("three")
        DebugLog.forest.log("four")

        val messages = ShadowLog.getLogsForTag("IntervalTimer").map { it.msg }
        // Only the last four entries are compared, since the tag may already hold entries from app
        // start; they must come in call order.
        assertEquals(listOf("one", "two", "three", "four"), messages.takeLast(4))
    }
}
