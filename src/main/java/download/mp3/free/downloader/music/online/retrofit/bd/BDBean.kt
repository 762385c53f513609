/*
 * Maps the Baidu merged search response. The result holds song, album and artist sections, each
 * with its own list. Only the song entries carry an id, which is later passed to getBDSongDetail.
 */
package download.mp3.free.downloader.music.online.retrofit.bd

import download.mp3.free.downloader.music.online.BaseBean

import java.io.Serializable

class BDBean : BaseBean(), Serializable {
    /**
     * Starts at 0, so a response without an error code reads as 0.
     */
    var error_code = 0
    var result: Result? = null

    class Result : BaseBean(), Serializable {
        var song_info: Song_info? = null
        var album_info: Album_info? = null
        var artist_info: Artist_info? = null
    }

    class Song_info : BaseBean(), Serializable {
        var song_list: List<Song>? = null
    }

    class Album_info : BaseBean(), Serializable {
        var album_list: List<Album>? = null
    }

    class Artist_info : BaseBean(), Serializable {
        var artist_list: List<Artist>? = null
    }

    class Song : BaseBean(), Serializable {
        /**
         * Sent as the songid query of getBDSongDetail.
         */
        var song_id: String? = null
        var title: String? = null
        var author: String? = null
        var pic_small: String? = null
    }

    class Album : BaseBean(), Serializable {
        var company: String? = null
    }

    class Artist : BaseBean(), Serializable {
        var country: String? = null
    }
}
