package download.mp3.free.downloader.music.online.retrofit.xm

import download.mp3.free.downloader.music.online.BaseBean

import java.io.Serializable

/**
 * Gson response model: property names match the JSON keys one for one, so renaming a snake_case
 * field stops it from being filled.
 */
class XmBean : BaseBean(), Serializable {

    var data: Data? = null

    var state = 0

    class Data : BaseBean(), Serializable {

        /**
         * song
         */
        var songs: List<Song>? = null
    }

    class Song : BaseBean(), Serializable {

        var album_logo: String? = null

        /**
         * 歌曲名称
         */
        var song_name: String? = null

        /**
         * 歌手id
         */
        var artist_id: Long = 0

        /**
         * Unlike artist_id and album_id, the song id is kept as text and may be null.
         */
        var song_id: String? = null

        var album_id: Long = 0

        var artist_logo: String? = null

        var artist_name: String? = null

        /**
         * 音频地址
         */
        var listen_file: String? = null

        /**
         * 专辑名称
         */
        var album_name: String? = null

    }

}
