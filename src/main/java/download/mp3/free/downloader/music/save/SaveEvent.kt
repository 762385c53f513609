package download.mp3.free.downloader.music.save

import download.mp3.free.downloader.music.online.BaseBean
import download.mp3.free.downloader.music.online.SongBean

/**
 * Carries the state of one download: status, percent progress, a byte count, the song and any
 * error text.
 */
class SaveEvent : BaseBean() {
    var soBytes: Int = 0

    var status: Int = 0

    var progress: Int = 0

    var bean: SongBean? = null

    var errormsg: String? = null
}
