/*
 * Checks that SettingsStore persists the simple timer's sets and its work and rest intervals, so
 * that a second store built on the same context reads them back. The first getSets shows a default
 * of 5 before anything has been saved.
 */
package j6

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {

    @Test
    fun simpleTimerValuesAreReadBackByANewStore() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val store = SettingsStore(context)
        assertEquals(5, store.getSets())
        store.saveSets(12)
        store.saveWorkInterval(45_000L)
        store.saveRestInterval(15_000L)

        // A fresh instance proves the values come from storage and not from fields of the first
        // store.
        val reread = SettingsStore(context)
        assertEquals(12, reread.getSets())
        assertEquals(45_000L, reread.getWorkInterval())
        assertEquals(15_000L, reread.getRestInterval())
    }
}
