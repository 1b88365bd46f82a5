/*
 * Inflates root_preferences and applies a theme choice the moment the user picks it.
 */
package t5

import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import app.polis.intervaltimer.R

/** The app settings: the theme list, stored as "app_theme" in the default preferences. */
class SettingsFragment : PreferenceFragmentCompat() {

    /**
     * Any value other than "dark" or "light", including a null one, maps to following the system.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.root_preferences, rootKey)
        // A new choice applies at once; MainActivity reads the stored value again when it is recreated.
        findPreference<ListPreference>("app_theme")?.setOnPreferenceChangeListener { _, value ->
            AppCompatDelegate.setDefaultNightMode(
                when (value) {
                    "dark" -> AppCompatDelegate.MODE_NIGHT_YES
                    "light" -> AppCompatDelegate.MODE_NIGHT_NO
                    else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                }
            )
            // Returning true lets the preference store the new value; returning false would keep
            // the old one.
            true
        }
    }
}
