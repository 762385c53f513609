/*
 * Searches the archive engine and turns each returned doc into an archive-channel SongBean. The
 * shared SongSearch sends the request and answers on the main thread with the songs or with a
 * failure.
 */
package download.mp3.free.downloader.music.api

import download.mp3.free.downloader.music.online.SongBean
import download.mp3.free.downloader.music.util.TimeUtils
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/**
 * The archive engine: an advanced search answering {"response":{"docs":[{identifier, title, creator,
 * length, url}]}}. The site's address is the setting music.sites.url.
 */
object ArchiveMusic {
    interface SearchListener {
        fun onSuccess(items: List<SongBean>)
        fun onFailure(isEmpty: Boolean)
    }

    fun search(keyword: String, listener: SearchListener) {
        // addQueryParameter percent-encodes the keyword, so spaces or symbols in the query cannot
        // break the URL.
        val url = (System.getProperty("music.sites.url", "") + "/archive/advancedsearch.php").toHttpUrl()
            .newBuilder().addQueryParameter("q", keyword).addQueryParameter("output", "json").build()
        SongSearch.enqueue(Request.Builder().url(url).build(), { it.getJSONObject("response").getJSONArray("docs") }, { doc ->
            SongBean().apply {
                channel = SongBean.TYPE_ARCHIVE
                // identifier and url are required: getString throws when either is missing, which
                // makes SongSearch report onFailure(false) for the whole search. The optional
                // fields fall back to an empty string or 0.
                id = doc.getString("identifier")
                title = doc.optString("title")
                artistName = doc.optString("creator")
                durationstr = TimeUtils.formatDuration(doc.optLong("length"))
                downloadUrl = doc.getString("url")
                // The same URL is used for both listening and downloading.
                listenUrl = downloadUrl
            }
        }, listener::onSuccess, listener::onFailure)
    }
}
