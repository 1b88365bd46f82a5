package a0

import kotlinx.coroutines.flow.MutableStateFlow

/** kotlinx.coroutines.flow.StateFlowKt: b(value) is MutableStateFlow(value). */
object z0_2 {
    fun <T> b(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}
