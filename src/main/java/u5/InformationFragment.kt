/*
 * Shows the information preferences screen and puts the installed package's versionName into the
 * summary of the entry keyed version.
 */
package u5

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.polis.intervaltimer.R

/** App information: the installed version. */
class InformationFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.information, rootKey)
        val context = requireContext()
        // When the resource has no preference keyed version, the ?. skips the assignment. Flags 0
        // ask for no extra package details.
        findPreference<Preference>("version")?.summary =
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }
}
