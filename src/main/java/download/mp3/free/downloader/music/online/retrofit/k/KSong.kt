/*
 * Holds the getKSongDetail response, with lyrics, audio url and cover image; each stays null when
 * absent.
 */
package download.mp3.free.downloader.music.online.retrofit.k

import download.mp3.free.downloader.music.online.BaseBean

import java.io.Serializable

class KSong : BaseBean(), Serializable {
    var lyrics: String? = null
    var url: String? = null
    var imgUrl: String? = null
}
