package download.mp3.free.downloader.music.save

import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils

import com.google.gson.Gson

import download.mp3.free.downloader.music.App
import download.mp3.free.downloader.music.StringFog
import download.mp3.free.downloader.music.online.SongBean

import java.util.ArrayList

object Constants {

    private val cacheKey: String = StringFog.decrypt("ils93MkmHNuFXw==\n","7jRKsqVJfb8=\n")
    var downloadIndex = 0

    fun saveSongs(songList: List<SongBean>) {
        // An empty list returns early, so the previously saved songs stay in place.
        if (songList.isEmpty()) {
            return
        }
        // The lock only guards writes made through this same list; the stored value is the whole
        // list as JSON.
        synchronized(songList) {
            PreferenceManager
                .getDefaultSharedPreferences(App.getContext()).edit()
                .putString(cacheKey, Gson().toJson(songList))
                .apply()
        }
    }

    fun loadSongs(): List<SongBean> {
        var preferences: SharedPreferences? = null
        try {
            preferences = PreferenceManager.getDefaultSharedPreferences(App.getContext())
        } catch (e: Exception) {
            //no op
        }
        if (preferences == null) {
            return ArrayList()
        }
        // A missing or empty value yields a new empty list instead of a Gson parse.
        return if (TextUtils.isEmpty(preferences.getString(cacheKey, ""))) {
            ArrayList()
        } else {
            Gson().fromJson<List<SongBean>>(
                preferences.getString(cacheKey, ""),
                DownloadCacheType().type
            )
        }
    }
}
