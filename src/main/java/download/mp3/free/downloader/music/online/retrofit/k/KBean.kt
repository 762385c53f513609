/*
 * Maps the Kugou search response, where data.info lists songs, each with the hash that
 * getKSongDetail takes.
 */
package download.mp3.free.downloader.music.online.retrofit.k

import download.mp3.free.downloader.music.online.BaseBean

import java.io.Serializable

class KBean : BaseBean() {
    var status = 0
    var data: Data? = null

    class Data : BaseBean(), Serializable {
        var info: List<SongInfo>? = null
    }

    class SongInfo : BaseBean(), Serializable {
        var hash: String? = null
        var songname: String? = null
        var singername: String? = null
    }
}
