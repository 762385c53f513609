/*
 * Posts the query as the form field q to the URL in the config and turns each returned item into a
 * freemp3-channel SongBean. SongSearch sends the request and answers on the main thread.
 */
package download.mp3.free.downloader.music.api.freemp3

import download.mp3.free.downloader.music.aa.Good
import download.mp3.free.downloader.music.api.SongSearch
import download.mp3.free.downloader.music.online.SongBean
import download.mp3.free.downloader.music.util.TimeUtils
import okhttp3.FormBody
import okhttp3.Request

/**
 * The freemp3 engine: posts the query to config.freemp3url and reads
 * {"items":[{id, title, artist, duration, url, image}]}.
 */
object FreeMp3Cloud {
    interface SearchListener {
        fun onSuccess(items: List<SongBean>?)
        fun onFailure(isEmpty: Boolean)
    }

    fun search(keyword: String, listener: SearchListener) {
        // Good's config must hold a valid freemp3url, because Request.Builder.url throws on an
        // invalid one before anything is sent.
        val request = Request.Builder().url(Good.getInstance()!!.config.freemp3url)
            .post(FormBody.Builder().add("q", keyword).build()).build()
        SongSearch.enqueue(request, { it.getJSONArray("items") }, { item ->
            SongBean().apply {
                channel = SongBean.TYPE_FREEMP3
                // id and url are required: a missing one throws and fails the whole search with
                // onFailure(false).
                id = item.getString("id")
                title = item.optString("title")
                artistName = item.optString("artist")
                durationstr = TimeUtils.formatDuration(item.optLong("duration"))
                downloadUrl = item.getString("url")
                listenUrl = downloadUrl
                // optString gives an empty string when image is absent, so the cover can be an
                // empty URL but is never null.
                image = item.optString("image")
            }
        }, listener::onSuccess, listener::onFailure)
    }
}
