// Stand-in for the NewPipe extractor's SearchInfo (not served by Maven Central): asks the music sites'
// stand-in server (stubs/standin, address in the system property music.sites.url) for videos.
package org.schabi.newpipe.extractor.search

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.schabi.newpipe.extractor.stream.StreamInfoItem
import java.io.IOException

class SearchInfo private constructor(val relatedItems: List<StreamInfoItem>) {
    companion object {
        private val client = OkHttpClient()

        // The search answers a JSON array of {id, title, artist, duration (s), image}
        @Throws(IOException::class)
        fun getInfo(query: String): SearchInfo {
            // Unlike the extractor, this throws IOException until MusicSitesServer.start() sets
            // music.sites.url.
            val base = System.getProperty("music.sites.url") ?: throw IOException("music.sites.url is not set")
            val url = (base + "/yt/search").toHttpUrl().newBuilder().addQueryParameter("q", query).build()
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP " + response.code)
                val array = JSONArray(response.body!!.string())
                val items = (0 until array.length()).map {
                    val o = array.getJSONObject(it)
                    StreamInfoItem(base + "/yt/watch?v=" + o.getString("id"), o.getString("title"),
                        o.optString("artist"), o.optLong("duration"), o.optString("image"))
                }
                return SearchInfo(items)
            }
        }
    }
}
