package app.polis.intervaltimer

import app.polis.intervaltimer.billing.BillingDataSource
import app.polis.intervaltimer.data.room.ITDatabase
import org.junit.rules.ExternalResource
import timer.WorkoutTimerController

/**
 * The app keeps its database, billing source and running workout in statics, which outlive one
 * test's App under Robolectric: before and after each test they are closed and cleared, so each
 * App starts as a new process would. Use it as the outermost rule: `@get:Rule(order = Int.MIN_VALUE)`.
 */
class AppStateRule : ExternalResource() {
    override fun before() = after()

    override fun after() {
        WorkoutTimerController.controls.stop()
        BillingDataSource.sInstance = null
        ITDatabase.INSTANCE?.close()
        ITDatabase.INSTANCE = null
    }
}
