/*
 * Calls Throwable.addSuppressed by reflection, using a Method looked up once when
 * AddSuppressedMethodHolder is first used. The call does nothing if no such method was found.
 * createStrategy returns a StorageBackedRandom that subclasses may replace, and defaultBitSource
 * hands back that result.
 */
package app.exceptions

import app.random.BitSource
import app.random.StorageBackedRandom
import java.lang.reflect.Method

public open class SuppressedExceptionStrategy {

    public open fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (AddSuppressedMethodHolder.addSuppressedMethod != null) {
            AddSuppressedMethodHolder
                .addSuppressedMethod.invoke(cause, exception)
        }
    }

    public open fun createStrategy(): BitSource {
        return StorageBackedRandom()
    }

    // The name BitSource asks the platform for.
    public fun defaultBitSource(): BitSource = createStrategy()

    public object AddSuppressedMethodHolder {
        @JvmField
        public val addSuppressedMethod: Method?
        init {
            val throwableMethods = Throwable::class.java.methods
            addSuppressedMethod = throwableMethods.find {
                // Only the overload that takes a single Throwable matches.
                it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
            }

            // getSuppressed is looked up as well, the result is not kept
            throwableMethods.find { it.name == "getSuppressed" }
        }
    }
}
