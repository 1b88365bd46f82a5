/*
 * Wraps the activity's main screen in a Material Surface, which supplies its background and
 * content color.
 */
package app.polis.intervaltimer.ui

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

class ScaffoldLambda(
    private val activity: MainActivity
) {
    @Composable
    operator fun invoke() {
        Surface {
            activity.MainScreen()
        }
    }
}
