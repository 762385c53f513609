// Stand-in for the outside music sites and file hosts (not reachable here): a small local HTTP server
// over OkHttp's MockWebServer with a catalog of songs, a search by query and audio bytes per song.
package standin

import com.google.gson.Gson
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.net.InetAddress

class MusicSitesServer {

    data class Song(val id: String, val title: String, val artist: String, val duration: Int, val image: String)

    val server = MockWebServer()
    var baseUrl = ""
        private set

    val catalog = listOf(
        Song("1", "Morning Rain", "Ella Stone", 184, "/image/1.png"),
        Song("2", "City Lights", "The Harbor Band", 203, "/image/2.png"),
        Song("3", "Rain Dance", "Marco Vale", 167, "/image/3.png"),
        Song("4", "Golden Road", "Ella Stone", 221, "/image/4.png")
    )

    /** Routes by path prefix; add a branch here for each further site. */
    val dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            val url = request.requestUrl ?: return notFound()
            val path = url.encodedPath
            return when {
                path == "/search" -> json(search(url.queryParameter("q").orEmpty()))
                path.startsWith("/audio/") && path.endsWith(".mp3") ->
                    audio(catalog.find { it.id == path.removePrefix("/audio/").removeSuffix(".mp3") }, request.getHeader("Range"))
                else -> searchRoute(path, url, request) ?: notFound()
            }
        }
    }

    fun search(query: String): List<Song> =
        catalog.filter { it.title.contains(query, true) || it.artist.contains(query, true) }

    fun downloadUrl(song: Song) = "$baseUrl/audio/${song.id}.mp3"

    /** Deterministic bytes per song: an ID3 header then a byte stream seeded by the song's id. */
    fun audioBytes(song: Song): ByteArray {
        val out = ByteArray(4096 + 512 * song.id.hashCode().mod(8))
        "ID3".toByteArray().copyInto(out)
        var x = song.id.hashCode() * 31 + 7
        for (i in 3 until out.size) {
            x = x * 1103515245 + 12345
            out[i] = (x ushr 16).toByte()
        }
        return out
    }

    fun json(body: Any): MockResponse =
        MockResponse().setHeader("Content-Type", "application/json").setBody(Gson().toJson(body))

    /** The song's bytes, or the part a `Range: bytes=from-[to]` header asks for (206), as file hosts answer. */
    fun audio(song: Song?, range: String?): MockResponse {
        if (song == null) return notFound()
        val bytes = audioBytes(song)
        // A suffix range such as bytes=-500 does not match, so it gets the whole file with 200
        // rather than the last 500 bytes an HTTP server would send.
        val asked = range?.let { Regex("bytes=(\\d+)-(\\d*)").find(it) }
        val from = asked?.groupValues?.get(1)?.toInt() ?: 0
        val to = minOf(asked?.groupValues?.get(2)?.toIntOrNull() ?: bytes.size, bytes.size - 1)
        if (from > to) return MockResponse().setResponseCode(416)
        val response = MockResponse().setHeader("Content-Type", "audio/mpeg").setHeader("Accept-Ranges", "bytes")
            .setBody(Buffer().write(bytes, from, to - from + 1))
        return if (asked == null) response
        else response.setResponseCode(206).setHeader("Content-Range", "bytes $from-$to/${bytes.size}")
    }

    fun notFound() = MockResponse().setResponseCode(404)

    fun start(): String {
        server.dispatcher = dispatcher
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        baseUrl = server.url("/").toString().removeSuffix("/")
        System.setProperty("music.sites.url", baseUrl)
        return baseUrl
    }

    fun shutdown() = server.shutdown()
}
