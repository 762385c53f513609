package download.mp3.free.downloader.music.network.jam

import download.mp3.free.downloader.music.online.BaseBean

/**
 * One track of the jam search answer (MusicApiService.searchjamnew), read by JamApi.searchJam.
 */
class JamTrack : BaseBean() {
    var id: Long = 0
    var name: String? = null
    var duration: Long = 0
    var cover_2: String? = null
    var streamUrl: String? = null

    // A track without a stream can be neither played nor downloaded
    fun isUnavailable(): Boolean = streamUrl.isNullOrEmpty()
}
