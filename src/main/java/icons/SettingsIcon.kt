/*
 * Hands out the Material filled Settings vector to callers that take an ImageVector.
 */
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.ui.graphics.vector.ImageVector

/** The gear icon of the simple-timer screen. */
object SettingsIcon {
    fun get(): ImageVector = Icons.Filled.Settings
}
