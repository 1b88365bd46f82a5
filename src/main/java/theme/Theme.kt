/*
 * Supplies two Material colour sets and picks one by a dark flag. resolveDarkTheme turns the
 * stored option into that flag.
 */
package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Only primary, primaryVariant and secondary are set here; every other role takes the library's
 * default.
 */
private val LightColors = lightColors(
    primary = Color(0xFF009688),
    primaryVariant = Color(0xFF00695C),
    secondary = Color(0xFFFFC107),
)

/**
 * secondary is the same in both sets, so only the primary colours change with the mode.
 */
private val DarkColors = darkColors(
    primary = Color(0xFF4DB6AC),
    primaryVariant = Color(0xFF00796B),
    secondary = Color(0xFFFFC107),
)

/** The app's MaterialTheme: teal and amber, light or dark. */
@Composable
fun IntervalTimerTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // Passing darkTheme explicitly, for example resolveDarkTheme(option), overrides the system
    // default.
    MaterialTheme(colors = if (darkTheme) DarkColors else LightColors, content = content)
}

/** The same theme under the name the colour picker uses. */
@Composable
fun AppSkin(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) =
    IntervalTimerTheme(darkTheme, content)

/** The stored app theme option as dark or not: "dark" and "light" force it, anything else follows the system. */
@Composable
fun resolveDarkTheme(option: String?): Boolean = when (option) {
    "dark" -> true
    "light" -> false
    else -> isSystemInDarkTheme()
}
