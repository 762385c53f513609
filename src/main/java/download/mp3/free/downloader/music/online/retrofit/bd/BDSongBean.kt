/*
 * Holds the getBDSongDetail response, with the audio file link under bitrate and the song's title,
 * author and picture under songinfo.
 */
package download.mp3.free.downloader.music.online.retrofit.bd

import download.mp3.free.downloader.music.online.BaseBean

import java.io.Serializable

class BDSongBean : BaseBean(), Serializable {
    var bitrate: Bitrate? = null
    var songinfo: SongInfo? = null

    class Bitrate : BaseBean(), Serializable {
        var file_link: String? = null
    }

    class SongInfo : BaseBean(), Serializable {
        var song_id: String? = null
        var title: String? = null
        var author: String? = null
        var pic_small: String? = null
    }
}
