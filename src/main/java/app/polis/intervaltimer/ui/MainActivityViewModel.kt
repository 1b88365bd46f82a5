/*
 * Holds a settable visibility flag and four cold timed flows, each of which restarts its sequence
 * on every new collection.
 */
package app.polis.intervaltimer.ui

import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import j6.SettingsStore

class MainActivityViewModel(
    config: SettingsStore
) : ViewModel() {
    val visible = MutableStateFlow(true)
    fun setVisible(value: Boolean) { visible.value = value }
    /**
     * Emits 0.5f after 200 ms, then 1.0f at 400 ms.
     */
    val fade = flow {
        val list = listOf(0.5f, 1.0f)
        for (scaleValue in list) {
            delay(200L)
            emit(scaleValue)
        }
    }

    /**
     * Emits 1.5f at 300 ms, then settles on 1.0f at 600 ms.
     */
    val scaleFlow = flow {
        val list = listOf(1.5f, 1.0f)
        for (scaleValue in list) {
            delay(300L)
            emit(scaleValue)
        }
    }

    /**
     * A single emission of 360f after 200 ms.
     */
    val rotation = flow {
        val list = listOf(360f)
        for (rotationValue in list) {
            delay(200L)
            emit(rotationValue)
        }
    }

    /**
     * Emits -25.dp at 300 ms, then 0.dp at 600 ms.
     */
    val rating = flow {
        val list = listOf(-25.dp, 0.dp)
        for (offsetValue in list) {
            delay(300L)
            emit(offsetValue)
        }
    }
}
