/*
 * Checks that SuspendBlockContinuation and its context-taking variant start their suspend block
 * exactly once, on the first resume. They must pass the block's value to the completion, and they
 * must refuse any later resume by handing the completion an IllegalStateException. Both tests
 * share one check that takes a factory building the continuation under test from a recording
 * completion and a block with a receiver.
 */
package coroutine

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SuspendBlockContinuationTest {

    /** Passes continuations through unchanged, so the context has an interceptor to release them to. */
    private object Direct : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
        override fun <T> interceptContinuation(continuation: Continuation<T>) = continuation
    }

    /**
     * The factory gets the recording completion and the block and returns the continuation that
     * the check resumes.
     */
    private fun checkRunsOnceAndRefusesLateResume(start: (Continuation<Any?>, suspend Any?.() -> Any?) -> Continuation<Any?>) {
        var runs = 0
        var suspended: Continuation<Unit>? = null
        val results = mutableListOf<Result<Any?>>()
        // The completion appends every result it receives, so results.size counts completions,
        // including the failure caused by a late resume.
        val continuation = start(Continuation(EmptyCoroutineContext) { results += it }) {
            // This counts block starts; it must still be 1 after the second resume.
            runs++
            suspendCoroutine<Unit> { suspended = it }
            "done:$this"
        }

        // The first resume starts the block, which parks at suspendCoroutine, so nothing has
        // completed yet.
        continuation.resumeWith(Result.success(Unit))
        assertEquals(1, runs)
        assertTrue(results.isEmpty())

        // Resuming the captured inner continuation finishes the block; the value "done:receiver"
        // shows that the receiver given to the factory became the block's this.
        suspended!!.resume(Unit)
        assertEquals(listOf(Result.success<Any?>("done:receiver")), results)

        // A resume after completion must not rerun the block; the completion instead gets a second
        // result, a failure.
        continuation.resumeWith(Result.success(Unit))
        assertEquals(1, runs)
        assertEquals(2, results.size)
        assertTrue(results[1].exceptionOrNull() is IllegalStateException)
    }

    @Test
    fun blockRunsOnceAndALateResumeIsRefused() {
        checkRunsOnceAndRefusesLateResume { completion, block -> SuspendBlockContinuation(completion, block, "receiver") }
    }

    @Test
    fun blockWithContextRunsOnceAndALateResumeIsRefused() {
        // Direct serves as the interceptor this variant is constructed with.
        checkRunsOnceAndRefusesLateResume { completion, block ->
            SuspendBlockContinuationWithContext(completion, Direct, block, "receiver")
        }
    }
}
