/*
 * Typed reads and writes over the default SharedPreferences of the app context; App.getContext
 * must already be set.
 */
package download.mp3.free.downloader.music.common

import android.content.SharedPreferences
import android.preference.PreferenceManager
import download.mp3.free.downloader.music.App

/** The app's default preferences, as SetActivity reads and writes them. */
object PreferManager {
    private val prefs: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(App.getContext())

    /**
     * Reading through the whole map with a safe cast means a value stored under the key with
     * another type returns the default instead of throwing.
     */
    fun getInt(key: String, defValue: Int): Int = prefs.all[key] as? Int ?: defValue

    /**
     * apply returns at once and writes to disk in the background.
     */
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.all[key] as? Boolean ?: defValue

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
}
