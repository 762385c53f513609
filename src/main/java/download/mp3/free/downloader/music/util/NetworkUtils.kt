package download.mp3.free.downloader.music.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

import download.mp3.free.downloader.music.StringFog

object NetworkUtils {
    private fun getNetworkInfo(context: Context?): NetworkInfo? {
        return (context!!.getSystemService(StringFog.decrypt(
            "",
            ""
        )) as ConnectivityManager).activeNetworkInfo
    }

    fun isNetworkConnected(context: Context?): Boolean {
        val networkInfo = getNetworkInfo(context)
        return networkInfo != null && networkInfo.isConnected
    }
}
