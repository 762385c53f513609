package download.mp3.free.downloader.music.api.freemp3

import android.os.Handler
import android.os.Looper
import download.mp3.free.downloader.music.aa.Good
import download.mp3.free.downloader.music.online.SongBean
import download.mp3.free.downloader.music.util.TimeUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * The freemp3 engine: posts the query to config.freemp3url and reads
 * {"items":[{id, title, artist, duration, url, image}]}.
 */
object FreeMp3Cloud {
    private val client = OkHttpClient()
    private val mainHandler = Handler(Looper.getMainLooper())

    interface SearchListener {
        fun onSuccess(items: List<SongBean>?)
        fun onFailure(isEmpty: Boolean)
    }

    fun search(keyword: String, listener: SearchListener) {
        val request = Request.Builder().url(Good.getInstance()!!.config.freemp3url)
            .post(FormBody.Builder().add("q", keyword).build()).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { listener.onFailure(false) }
            }

            override fun onResponse(call: Call, response: Response) {
                val songs = ArrayList<SongBean>()
                try {
                    val items = JSONObject(response.body!!.string()).getJSONArray("items")
                    for (i in 0 until items.length()) {
                        val item = items.getJSONObject(i)
                        val song = SongBean()
                        song.channel = SongBean.TYPE_FREEMP3
                        song.id = item.getString("id")
                        song.title = item.optString("title")
                        song.artistName = item.optString("artist")
                        song.durationstr = TimeUtils.formatDuration(item.optLong("duration"))
                        song.downloadUrl = item.getString("url")
                        song.listenUrl = song.downloadUrl
                        song.image = item.optString("image")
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
