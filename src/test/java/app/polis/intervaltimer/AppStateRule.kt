/*
 * JUnit rule that resets app-wide statics around a test. before and after share the same steps,
 * and after also drops the billing source.
 */
package app.polis.intervaltimer

import app.polis.intervaltimer.billing.BillingDataSource
import app.polis.intervaltimer.data.room.ITDatabase
import org.junit.rules.ExternalResource
import timer.WorkoutTimerController

/**
 * The app keeps its database, billing source and running workout in statics, which outlive one
 * test's App under Robolectric: they are closed and cleared around each test, so each App starts
 * as a new process would. Use it as the outermost rule: `@get:Rule(order = Int.MIN_VALUE)`.
 */
class AppStateRule : ExternalResource() {
    /** The test's App has already made its billing source; only what it opens later is cleared. */
    override fun before() {
        // The running workout is stopped first, before the database is closed below.
        WorkoutTimerController.controls.stop()
        ITDatabase.INSTANCE?.close()
        // Clearing INSTANCE keeps later code from reaching the closed database through it.
        ITDatabase.INSTANCE = null
    }

    override fun after() {
        // after repeats before and then also drops the billing source, which before leaves alone.
        before()
        BillingDataSource.sInstance = null
    }
}
