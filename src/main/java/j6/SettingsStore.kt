package j6

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

class SettingsStore(context: Context) {
    /**
     * The save methods and most getters use "INTERVALTIMER". Only the theme is read from the
     * default preferences file.
     */
    var settings: SharedPreferences = context.getSharedPreferences("INTERVALTIMER", Context.MODE_PRIVATE)
    var defaultSettings: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * This is reassigned on every save. Reading it before the first save throws because it is
     * lateinit.
     */
    @SuppressLint("CommitPrefEdits")
    lateinit var editor: SharedPreferences.Editor

    /**
     * Stored keys must keep their exact spelling, or values saved earlier are no longer found.
     */
    fun saveWorkInterval(value: Long) {
        editor = settings.edit()
        editor.putLong("work_interwal", value)
        // commit writes synchronously and blocks the calling thread until the value is stored.
        editor.commit()
    }

    fun saveRestInterval(value: Long) {
        editor = settings.edit()
        editor.putLong("rest_interwal", value)
        editor.commit()
    }

    fun saveSets(value: Int) {
        editor = settings.edit()
        editor.putInt("SETS", value)
        editor.commit()
    }

    fun getAppTheme(): String? {
        return defaultSettings.getString("app_theme", "system")
    }

    fun getSets(): Int {
        return settings.getInt("SETS", 5)
    }

    fun getWorkInterval(): Long {
        return settings.getLong("work_interwal", 60000L)
    }

    fun getRestInterval(): Long {
        return settings.getLong("rest_interwal", 30000L)
    }

    fun getSecondsToIntervalEnd(): Int {
        return settings.getInt("seconds_to_interval_end", 5)
    }

    fun getIsHalfIntervalEnabled(): Boolean {
        return settings.getBoolean("is_half_interval_enabled", false)
    }

    fun getHalfIntervalPhrase(): String {
        // The nullable result of getString becomes an empty string, so callers never receive null.
        return settings.getString("half_interval_phrase", "Half time") ?: ""
    }

    fun getReadyInterval(): Int {
        return settings.getInt("ready_interval", 5)
    }

    fun getIsTextToSpeechEnabled(): Boolean {
        return settings.getBoolean("is_text_to_speach_enabled", true)
    }

    fun getIsSoundEnabled(): Boolean {
        return settings.getBoolean("sound_on_of", true)
    }

}
