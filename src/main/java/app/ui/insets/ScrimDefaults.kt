/*
 * Holds a 30%-opaque black scrim colour and a zero default flag.
 */
package app.ui.insets

import androidx.compose.ui.graphics.Color

object ScrimDefaults {
    val scrimColor = Color(0.0f, 0.0f, 0.0f, 0.3f)
    const val defaultFlag = 0
}
