package download.mp3.free.downloader.music.bean

/**
 * A track handed to the playback: one field per value.
 */
class MusicInfo {
    var id: String? = null
    var title: String? = null
    var artist: String? = null
    var url: String? = null
    var image: String? = null
    var albumId: Int = 0
}
