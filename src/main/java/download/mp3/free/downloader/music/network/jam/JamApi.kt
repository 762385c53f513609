package download.mp3.free.downloader.music.network.jam

import download.mp3.free.downloader.music.StringFog
import download.mp3.free.downloader.music.online.SongBean
import download.mp3.free.downloader.music.online.retrofit.OkhttpUtils
import download.mp3.free.downloader.music.online.retrofit.MusicApiService
import download.mp3.free.downloader.music.util.TimeUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object JamApi {

    /**
     * Runs asynchronously and returns the call at once so the caller can cancel it; results arrive
     * only through the callback.
     */
    fun searchJam(query: String?, pageSize: Int, offset: Int, callback: JamCallback?): Call<List<JamTrack>> {
        val api = OkhttpUtils.createService(MusicApiService::class.java)
        val call = api.searchjamnew(query, StringFog.decrypt("Ol82HwM=\n", "Ti1XfGglnOk=\n"), pageSize, offset, StringFog.decrypt("HOSN\n", "a5P68zidNCg=\n"))
        call.enqueue(object : Callback<List<JamTrack>> {
            // Network errors report onEmpty(false), which separates a failed request from a search
            // with no results.
            override fun onFailure(call: Call<List<JamTrack>>, t: Throwable) {
                callback?.onEmpty(false)
            }

            override fun onResponse(call: Call<List<JamTrack>>, response: Response<List<JamTrack>>) {
                // A non-2xx status or a missing body counts as a failure, not as an empty result.
                if (response.isSuccessful && response.body() != null) {
                    val data = response.body()
                    if (data != null && data.isNotEmpty()) {
                        val songs = ArrayList<SongBean>()
                        for (track in data) {
                            // Unavailable tracks are dropped, so the list handed on can be shorter
                            // than the page size or empty.
                            if (track.isUnavailable()) continue
                            val s = SongBean()
                            s.channel = SongBean.TYPE_JAMENDO
                            s.id = track.id.toString()
                            s.title = track.name
                            s.image = track.cover_2
                            // The same stream URL serves both download and playback.
                            s.downloadUrl = track.streamUrl
                            s.listenUrl = track.streamUrl
                            s.durationstr = TimeUtils.formatDuration(track.duration)
                            songs.add(s)
                        }
                        // If every track was filtered out, this reports "no results" rather than
                        // sending an empty list.
                        if (songs.isEmpty()) {
                            // Results reach here only with a non-null callback, or this throws;
                            // only the failure paths tolerate null.
                            callback!!.onEmpty(true)
                        } else {
                            callback!!.onSongs(songs)
                        }
                    } else {
                        callback!!.onEmpty(true)
                    }
                } else {
                    callback?.onEmpty(false)
                }
            }
        })
        return call
    }

    interface JamCallback {
        fun onSongs(list: ArrayList<SongBean>)
        fun onEmpty(empty: Boolean)
    }
}
