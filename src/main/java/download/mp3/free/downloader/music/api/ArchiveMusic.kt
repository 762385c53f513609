package download.mp3.free.downloader.music.api

import android.os.Handler
import android.os.Looper
import download.mp3.free.downloader.music.online.SongBean
import download.mp3.free.downloader.music.util.TimeUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * The archive engine: an advanced search answering {"response":{"docs":[{identifier, title, creator,
 * length, url}]}}. The site's address is the setting music.sites.url.
 */
object ArchiveMusic {
    private val client = OkHttpClient()
    private val mainHandler = Handler(Looper.getMainLooper())

    interface SearchListener {
        fun onSuccess(items: List<SongBean>)
        fun onFailure(isEmpty: Boolean)
    }

    fun search(keyword: String, listener: SearchListener) {
        val url = (System.getProperty("music.sites.url", "") + "/archive/advancedsearch.php").toHttpUrl()
            .newBuilder().addQueryParameter("q", keyword).addQueryParameter("output", "json").build()
        client.newCall(Request.Builder().url(url).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { listener.onFailure(false) }
            }

            override fun onResponse(call: Call, response: Response) {
                val songs = ArrayList<SongBean>()
                try {
                    val docs = JSONObject(response.body!!.string()).getJSONObject("response").getJSONArray("docs")
                    for (i in 0 until docs.length()) {
                        val doc = docs.getJSONObject(i)
                        val song = SongBean()
                        song.channel = SongBean.TYPE_ARCHIVE
                        song.id = doc.getString("identifier")
                        song.title = doc.optString("title")
                        song.artistName = doc.optString("creator")
                        song.durationstr = TimeUtils.formatDuration(doc.optLong("length"))
                        song.downloadUrl = doc.getString("url")
                        song.listenUrl = song.downloadUrl
                        songs.add(song)
                    }
                } catch (e: Exception) {
                    mainHandler.post { listener.onFailure(false) }
                    return
                }
                mainHandler.post { if (songs.isEmpty()) listener.onFailure(true) else listener.onSuccess(songs) }
            }
        })
    }
}
