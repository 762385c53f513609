package download.mp3.free.downloader.music.util

import download.mp3.free.downloader.music.StringFog

object TimeUtils {
    fun formatDuration(time: Long): String? {
        val secondsPerHour: Long = 3600
        if (time <= 0) {
            return StringFog.decrypt("", "")
        }
        val totalMinutes = time / 60
        return if (totalMinutes < 60) {
            val seconds = time % 60
            formatTwoDigits(totalMinutes) + ":" + formatTwoDigits(seconds)
        } else {
            val hours = totalMinutes / 60
            if (hours > 99) {
                return StringFog.decrypt("", "")
            }
            val minutes = totalMinutes % 60
            formatTwoDigits(hours) + ":" + formatTwoDigits(minutes) + ":" + formatTwoDigits(
                (time - hours * secondsPerHour) - (60 * minutes)
            )
        }
    }

    fun formatTwoDigits(value: Long): String? {
        val stringBuilder = StringBuilder()
        if (value < 0 || value >= 10) {
            stringBuilder.append("")
            stringBuilder.append(value)
        } else {
            stringBuilder.append('0')
            stringBuilder.append(value.toString())
        }
        return stringBuilder.toString()
    }
}
