/*
 * Shows the color picker as its own screen. It takes the current color index from the COLOR extra,
 * which is 0 when absent, and sets dark or light theme from the stored background option.
 */
package app.polis.intervaltimer.ui.workout.interval

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import base.BaseActivity
import j6.SettingsStore
import theme.AppSkin
import theme.resolveDarkTheme

class ColorPickerActivity : BaseActivity() {

    /**
     * Must be assigned before setContent runs, because the content reads it, and a lateinit read
     * while unset throws.
     */
    lateinit var config: SettingsStore

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)
        val colorIndex = intent.getIntExtra("COLOR", 0)

        setContent {
            val bgAs: String? = config.getBackgroundOption()

            // Falls back to the system setting when no background option is stored
            AppSkin(
                bgAs?.let { resolveDarkTheme(it) } ?: isSystemInDarkTheme()
            ) {
                ColorPickerHost(this, colorIndex)
            }
        }
    }
}
