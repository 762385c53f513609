/*
 * Runs a video search on its own thread through SearchInfo and reports the result to the listener
 * on the main thread.
 */
package download.mp3.free.downloader.music.pipe

import android.os.Handler
import android.os.Looper
import org.schabi.newpipe.extractor.search.SearchInfo
import org.schabi.newpipe.extractor.stream.StreamInfoItem

/**
 * Searches videos off the main thread and answers on the main thread.
 */
class YTSearch(private val query: String?, private val listener: onSearchListener) : Thread() {

    interface onSearchListener {
        fun onSuccess(items: List<StreamInfoItem>)
        fun onError()
        fun onEmpty()
    }

    override fun run() {
        val main = Handler(Looper.getMainLooper())
        try {
            // A null query is searched as an empty string.
            val items = SearchInfo.getInfo(query.orEmpty()).relatedItems
            // Exactly one callback runs: onEmpty for no items, onSuccess otherwise, and onError
            // for any exception during the search.
            main.post { if (items.isEmpty()) listener.onEmpty() else listener.onSuccess(items) }
        } catch (e: Exception) {
            main.post { listener.onError() }
        }
    }
}
