/*
 * Checks that SuppressedExceptionStrategy.addSuppressed attaches the second throwable to the first
 * one's suppressed list as its only entry.
 */
package app.exceptions

import org.junit.Assert.assertArrayEquals
import org.junit.Test

class SuppressedExceptionStrategyTest {
    @Test
    fun attachesTheSuppressedException() {
        val cause = IllegalStateException("cause")
        val later = RuntimeException("later")
        SuppressedExceptionStrategy().addSuppressed(cause, later)
        assertArrayEquals(arrayOf<Throwable>(later), cause.suppressed)
    }
}
