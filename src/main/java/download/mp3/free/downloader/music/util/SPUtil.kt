package download.mp3.free.downloader.music.util

import android.content.Context
import android.content.SharedPreferences

object SPUtil {
    fun getString(context: Context?, spName: String?, key: String?): String? {
        return if (context == null) {
            ""
        } else context.getSharedPreferences(spName, 0).getString(key, "")
    }

    fun getBoolean(context: Context?, spName: String?, key: String?): Boolean {
        return if (context == null) {
            false
        } else context.getSharedPreferences(spName, 0).getBoolean(key, false)
    }

    fun getInt(context: Context?, spName: String?, key: String?): Int {
        return if (context == null) {
            0
        } else context.getSharedPreferences(spName, 0).getInt(key, -1)
    }

    fun putInt(context: Context?, spName: String?, key: String?, value: Int?) {
        if (context == null) {
            return
        }
        val edit: SharedPreferences.Editor = context.getSharedPreferences(spName, 0).edit()
        edit.putInt(key, value!!)
        edit.commit()
    }

    fun putBoolean(context: Context?, spName: String?, key: String?, value: Boolean?) {
        if (context == null) {
            return
        }
        val edit: SharedPreferences.Editor = context.getSharedPreferences(spName, 0).edit()
        edit.putBoolean(key, value!!)
        edit.commit()
    }

    fun putString(context: Context?, spName: String?, key: String?, value: String?) {
        if (context == null) {
            return
        }
        val edit: SharedPreferences.Editor = context.getSharedPreferences(spName, 0).edit()
        edit.putString(key, value)
        edit.commit()
    }
}
