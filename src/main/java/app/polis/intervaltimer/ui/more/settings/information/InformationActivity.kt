/*
 * Shows an InformationFragment inside the activity_settings layout, and the up arrow in the action
 * bar acts like the back button.
 */
package app.polis.intervaltimer.ui.more.settings.information

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.polis.intervaltimer.R
import u5.InformationFragment

class InformationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_settings)

        // On recreation, such as after rotation, replace swaps out the restored fragment, so the
        // container still holds only one.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.settings_container, InformationFragment())
                .commit()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Returning true marks the home tap as handled.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
