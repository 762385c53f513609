package download.mp3.free.downloader.music.api.juices

/**
 * The juices search answer, read by Gson: {"songs":[{id, title, artist, duration, url, image}]}.
 */
class JuicesMusicBean {
    var songs: List<Song>? = null

    class Song {
        var id: String? = null
        var title: String? = null
        var artist: String? = null
        var duration: Long = 0
        var url: String? = null
        var image: String? = null
    }
}
