package download.mp3.free.downloader.music.lrcview

import download.mp3.free.downloader.music.StringFog

import java.util.Locale

object LrcUtils {
    fun formatDuration(duration: Long): String {
        var ms = ""
        val minute = (duration / (60 * 1000)).toInt()
        val second = (duration / 1000 % 60).toInt()
        ms += String.format(Locale.getDefault(), StringFog.decrypt("", ""), minute)
        ms += ":" + String.format(Locale.getDefault(), StringFog.decrypt("", ""), second)
        return ms
    }
}
