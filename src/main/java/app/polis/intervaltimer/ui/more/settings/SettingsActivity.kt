/*
 * Hosts the settings screen. It applies the app theme when the stored theme value is "dark", loads
 * the activity_settings layout and puts a SettingsFragment in its container, and the action-bar up
 * arrow acts as back.
 */
package app.polis.intervaltimer.ui.more.settings

import android.os.Bundle
import android.view.MenuItem
import app.polis.intervaltimer.R
import j6.SettingsStore
import javax.inject.Inject
import t5.BaseActivity
import t5.SettingsFragment

class SettingsActivity : BaseActivity() {
    @Inject
    lateinit var config: SettingsStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setTheme must run before setContentView so the inflated views take the style.
        if (config.appTheme == "dark") setTheme(R.style.AppTheme)

        setContentView(R.layout.activity_settings)

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.settings_container, SettingsFragment())
            .commit()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
