/*
 * Reads and writes the interval timer's settings. Timer values live in a private preferences file
 * named INTERVALTIMER, while the app theme is read from the default shared preferences, so the two
 * stores never mix. Each setter opens a fresh editor, puts one key and commits on the calling
 * thread, and the editor field just keeps the last one. Getters fall back to fixed defaults when a
 * key was never written, and the property and is...() forms delegate to the same get...() readers.
 */
package j6

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

class SettingsStore(context: Context) {
    var settings: SharedPreferences = context.getSharedPreferences("INTERVALTIMER", Context.MODE_PRIVATE)
    var defaultSettings: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Only assigned by the save and set methods; reading it before any of them has run throws
     * UninitializedPropertyAccessException.
     */
    @SuppressLint("CommitPrefEdits")
    lateinit var editor: SharedPreferences.Editor

    /**
     * Keys are matched exactly as spelled; renaming one would leave stored values unread and make
     * the getter return its default.
     */
    fun saveWorkInterval(value: Long) {
        editor = settings.edit()
        editor.putLong("work_interwal", value)
        // commit() writes synchronously before returning, unlike apply().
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
        // Falls back to "system" when no theme is stored, while getBackgroundOption returns null
        // for the same key.
        return defaultSettings.getString("app_theme", "system")
    }

    fun getSets(): Int {
        return settings.getInt("SETS", 5)
    }

    fun getWorkInterval(): Long {
        // Falls back to 60000 for work and, below, 30000 for rest when nothing was saved.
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
        // The elvis turns the platform-typed result into a non-null String, giving "" if the
        // lookup yields null.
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

    // Property-style names used by the simple timer, the settings activity and the countdown
    // timer; @JvmName keeps their getters apart from the get...() functions above.
    val sets: Int @JvmName("setsValue") get() = getSets()
    val workInterval: Long @JvmName("workIntervalValue") get() = getWorkInterval()
    val restInterval: Long @JvmName("restIntervalValue") get() = getRestInterval()
    val readyInterval: Int @JvmName("readyIntervalValue") get() = getReadyInterval()
    val secondsToIntervalEnd: Int @JvmName("secondsToIntervalEndValue") get() = getSecondsToIntervalEnd()
    val halfIntervalPhrase: String @JvmName("halfIntervalPhraseValue") get() = getHalfIntervalPhrase()
    val appTheme: String? @JvmName("appThemeValue") get() = getAppTheme()
    val soundEnabled: Boolean get() = getIsSoundEnabled()
    val textToSpeechEnabled: Boolean get() = getIsTextToSpeechEnabled()
    val halfIntervalEnabled: Boolean get() = getIsHalfIntervalEnabled()

    fun isSoundEnabled(): Boolean = getIsSoundEnabled()
    fun isTextToSpeechEnabled(): Boolean = getIsTextToSpeechEnabled()
    fun isHalfIntervalEnabled(): Boolean = getIsHalfIntervalEnabled()
    /**
     * Beep sound and volume (default 70) are read only here; they are written by setBeepSound and
     * setVolume below.
     */
    fun isBeepSoundEnabled(): Boolean = settings.getBoolean("beep_sound_on_of", true)
    fun getVolume(): Int = settings.getInt("volume", 70)

    /** The stored app theme ("system", "light" or "dark"), or null when none was chosen yet. */
    fun getBackgroundOption(): String? = defaultSettings.getString("app_theme", null)

    /**
     * These one-line setters go through putInt and putBoolean, which follow the same edit, put and
     * commit steps as the save methods.
     */
    fun setSecondsToIntervalEnd(value: Int) = putInt("seconds_to_interval_end", value)
    fun setReadyInterval(value: Int) = putInt("ready_interval", value)
    fun setVolume(value: Int) = putInt("volume", value)
    fun enableSound(enable: Boolean) = putBoolean("sound_on_of", enable)
    fun setBeepSound(enable: Boolean) = putBoolean("beep_sound_on_of", enable)
    fun setTextToSpeech(enable: Boolean) = putBoolean("is_text_to_speach_enabled", enable)
    fun setHalfIntervalEnabled(enable: Boolean) = putBoolean("is_half_interval_enabled", enable)
    /**
     * The same steps written inline; once stored, this phrase is returned by getHalfIntervalPhrase
     * instead of "Half time".
     */
    fun setHalfIntervalPhrase(phrase: String) {
        editor = settings.edit()
        editor.putString("half_interval_phrase", phrase)
        editor.commit()
    }

    private fun putInt(key: String, value: Int) {
        editor = settings.edit()
        editor.putInt(key, value)
        editor.commit()
    }

    private fun putBoolean(key: String, value: Boolean) {
        editor = settings.edit()
        editor.putBoolean(key, value)
        editor.commit()
    }
}
