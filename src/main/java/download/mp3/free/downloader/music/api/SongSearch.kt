package download.mp3.free.downloader.music.api

import android.os.Handler
import android.os.Looper
import download.mp3.free.downloader.music.online.SongBean
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException

/**
 * The search call that the JSON engines share: sends the request, turns each entry of the answer's list
 * into a song, and answers on the main thread: onSuccess with the songs, onFailure(true) when there are
 * none, onFailure(false) when the call or the reading fails.
 */
internal object SongSearch {
    private val client = OkHttpClient()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun enqueue(
        request: Request, entries: (JSONObject) -> JSONArray, song: (JSONObject) -> SongBean,
        onSuccess: (List<SongBean>) -> Unit, onFailure: (Boolean) -> Unit
    ) {
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { onFailure(false) }
            }

            override fun onResponse(call: Call, response: Response) {
                val songs = ArrayList<SongBean>()
                try {
                    val list = entries(JSONObject(response.body!!.string()))
                    for (i in 0 until list.length()) songs.add(song(list.getJSONObject(i)))
                } catch (e: Exception) {
                    mainHandler.post { onFailure(false) }
                    return
                }
                mainHandler.post { if (songs.isEmpty()) onFailure(true) else onSuccess(songs) }
            }
        })
    }
}
