/*
 * Holds a track search response: a header with status and counts, and a list of result rows whose
 * field names match the JSON keys.
 */
package download.mp3.free.downloader.music.online.retrofit

import download.mp3.free.downloader.music.online.BaseBean

import java.io.Serializable

class SongJ : BaseBean() {
    var headers: Header? = null
    var results: List<Body>? = null

    class Header : BaseBean() {
        var status: String? = null
        /**
         * Starts at 0, so a missing code reads as 0.
         */
        var code = 0
        var results_fullcount: String? = null
        /**
         * Typed as Number, so integer or decimal values both fit.
         */
        var results_count:Number? = null
        var warnings: String? = null
        var error_message: String? = null
    }

    /**
     * Body is Serializable while Header and SongJ are not.
     */
    class Body : BaseBean(), Serializable {
        var id: String? = null
        var name: String? = null
        /**
         * Duration and position start at 0 instead of null.
         */
        var duration = 0
        var album_id: String? = null
        var album_name: String? = null
        var album_image: String? = null
        var audio: String? = null
        var audiodownload: String? = null
        var prourl: String? = null
        var shareurl: String? = null
        var shorturl: String? = null
        var image: String? = null
        var artist_id: String? = null
        var artist_name: String? = null
        var artist_idstr: String? = null
        var releasedate: String? = null
        var position = 0
        var license_ccurl: String? = null
    }
}
