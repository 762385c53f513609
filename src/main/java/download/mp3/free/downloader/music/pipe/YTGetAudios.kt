package download.mp3.free.downloader.music.pipe

import android.os.Handler
import android.os.Looper
import org.schabi.newpipe.extractor.stream.StreamInfo

/**
 * Loads the audio streams of one video, best bitrate first, off the main thread; answers on the main thread.
 */
class YTGetAudios(private val videoUrl: String?, private val listener: onAudiosListener) : Thread() {

    interface onAudiosListener {
        fun onError()
        fun onSuccess(list: List<YTAudioBean>)
    }

    override fun run() {
        val main = Handler(Looper.getMainLooper())
        try {
            val list = StreamInfo.getInfo(videoUrl!!).audioStreams
                .sortedByDescending { it.averageBitrate }
                .map { YTAudioBean().apply { url = it.url } }
            main.post { listener.onSuccess(list) }
        } catch (e: Exception) {
            main.post { listener.onError() }
        }
    }
}
