// Stand-in for the NewPipe extractor's StreamInfo (not served by Maven Central): reads a video page of
// the music sites' stand-in server (stubs/standin) as its list of audio streams.
package org.schabi.newpipe.extractor.stream

import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import java.io.IOException

class StreamInfo private constructor(val audioStreams: List<AudioStream>) {
    companion object {
        private val client = OkHttpClient()

        // The page answers a JSON array of {url, bitrate}
        @Throws(IOException::class)
        fun getInfo(url: String): StreamInfo {
            // Expects a JSON list at the url, unlike the extractor, which parses a video page.
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP " + response.code)
                val array = JSONArray(response.body!!.string())
                val streams = (0 until array.length()).map {
                    val o = array.getJSONObject(it)
                    AudioStream(o.getString("url"), o.optInt("bitrate"))
                }
                return StreamInfo(streams)
            }
        }
    }
}
