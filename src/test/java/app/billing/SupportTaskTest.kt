/*
 * Runs SupportTask in mode 0 directly through call() against a scripted InAppBillingService. It
 * then checks the fields the task leaves on the client and the value that the lambda handed in
 * with it stores in setup. The first service accepts versions up to a cut-off for each type; the
 * second accepts none.
 */
package app.billing

import android.app.Application
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SupportTaskTest {

    /** A billing service that supports subscriptions up to API 9 and in-app items up to API 14. */
    private class Service : InAppBillingService {
        /**
         * Answers 0 up to the type's cut-off and 3 above it. O0(9, _, "subs") gives 0, O0(10, _,
         * "subs") gives 3, and any other type at 14 gives 0.
         */
        override fun O0(apiVersion: Int, packageName: String, type: String) =
            if (apiVersion <= (if (type == "subs") 9 else 14)) 0 else 3
        /**
         * K2 ignores extraParams and gives O0's answer.
         */
        override fun K2(apiVersion: Int, packageName: String, type: String, extraParams: Bundle) =
            O0(apiVersion, packageName, type)
    }

    @Test
    fun modeZeroSetsTheClientsVersionFlagsFromTheServiceAnswers() {
        val client = c_2(ApplicationProvider.getApplicationContext(), Service())
        var setup: i_2? = null
        // call() runs the task on the test thread, with no executor in between.
        SupportTask(c0_2(client) { setup = it }, 0).call()

        assertTrue(client.H)
        // 14 is the highest version Service accepts for types other than subs.
        assertEquals(14, client.I)
        assertEquals(listOf(true, true, true, true, false, false, false),
            listOf(client.J, client.K, client.L, client.M, client.N, client.O, client.P))
        assertEquals(2, client.A)
        assertSame(d0_2.k, setup)
    }

    @Test
    fun modeZeroDisconnectsWhenNoVersionIsSupported() {
        val client = c_2(ApplicationProvider.getApplicationContext(), object : InAppBillingService {
            // Every version and type answers 3, never 0.
            override fun O0(apiVersion: Int, packageName: String, type: String) = 3
            override fun K2(apiVersion: Int, packageName: String, type: String, extraParams: Bundle) = 3
        })
        var setup: i_2? = null
        SupportTask(c0_2(client) { setup = it }, 0).call()

        assertFalse(client.H)
        assertEquals(0, client.A)
        assertEquals(null, client.F)
        assertSame(d0_2.a, setup)
    }
}
