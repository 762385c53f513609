// Part of the music sites' stand-in (MusicSitesServer): each search engine's route, filtering the catalog
// by the query in the form that the engine sends and answering in the form that its parser reads.
package standin

import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.net.URLDecoder

/** Form fields of a POST body, in order. */
fun formValues(request: RecordedRequest): List<String> =
    request.body.readUtf8().split("&").filter { it.isNotEmpty() }
        .map { URLDecoder.decode(it.substringAfter("="), "UTF-8") }

fun MusicSitesServer.searchRoute(path: String, url: HttpUrl, request: RecordedRequest): MockResponse? {
    fun row(s: MusicSitesServer.Song) = mapOf("id" to s.id, "title" to s.title, "artist" to s.artist,
        "duration" to s.duration, "url" to downloadUrl(s), "image" to baseUrl + s.image)
    return when (path) {
        // jam: GET /api/search?query= -> [{id, name, duration, cover_2, streamUrl}]
        "/api/search" -> json(search(url.queryParameter("query").orEmpty()).map {
            mapOf("id" to it.id.toLong(), "name" to it.title, "duration" to it.duration,
                "cover_2" to baseUrl + it.image, "streamUrl" to downloadUrl(it))
        })
        // video site: GET /yt/search?q= -> [{id, title, artist, duration, image}]
        "/yt/search" -> json(search(url.queryParameter("q").orEmpty()).map(::row))
        // video page: GET /yt/watch?v=<id> -> its audio streams [{url, bitrate}]
        "/yt/watch" -> catalog.find { it.id == url.queryParameter("v") }
            ?.let { json(listOf(mapOf("url" to downloadUrl(it), "bitrate" to 128))) } ?: notFound()
        // archive: GET /archive/advancedsearch.php?q= -> {response: {docs: [{identifier, title, creator, length, url}]}}
        "/archive/advancedsearch.php" -> json(mapOf("response" to mapOf("docs" to
            search(url.queryParameter("q").orEmpty()).map {
                mapOf("identifier" to it.id, "title" to it.title, "creator" to it.artist,
                    "length" to it.duration, "url" to downloadUrl(it))
            })))
        // freemp3: POST /freemp3 with q -> {items: [row]}
        "/freemp3" -> json(mapOf("items" to search(formValues(request).firstOrNull().orEmpty()).map(::row)))
        // juices: POST /juices/search, the query in the first field -> {songs: [row]}
        "/juices/search" -> json(mapOf("songs" to search(formValues(request).firstOrNull().orEmpty()).map(::row)))
        else -> null
    }
}
