package download.mp3.free.downloader.music.pipe

import download.mp3.free.downloader.music.online.BaseBean
import java.io.Serializable

/**
 * One audio stream of a video result; SongBean.ytlist holds them and the quality choice picks one url.
 */
class YTAudioBean : BaseBean(), Serializable {
    var url: String? = null
}
