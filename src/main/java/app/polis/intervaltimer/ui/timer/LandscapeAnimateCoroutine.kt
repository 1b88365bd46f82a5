/*
 * Suspends while the drawer animates open, so it must be called from a coroutine.
 */
package app.polis.intervaltimer.ui.timer

import androidx.compose.material.DrawerState

class LandscapeAnimateCoroutine(
    private val drawerState: DrawerState
) {
     suspend fun run() {
         drawerState.open()
     }

}
