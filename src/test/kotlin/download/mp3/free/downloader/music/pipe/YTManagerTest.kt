/*
 * Runs YTManager.search against the local server three times and records each listener callback in
 * order. "road" gives one item, "silence" gives onEmpty, and "road" again after the server is shut
 * down gives onError. Each search is awaited before the next starts, so results holds exactly one
 * entry per call, in call order.
 */
package download.mp3.free.downloader.music.pipe

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.schabi.newpipe.extractor.stream.StreamInfoItem
import standin.MusicSitesServer
import standin.idleUntil

@RunWith(RobolectricTestRunner::class)
class YTManagerTest {
    @Test
    fun searchAnswersVideosEmptyOrError() {
        val server = MusicSitesServer().apply { start() }
        val results = ArrayList<Any>()
        val listener = object : YTSearch.onSearchListener {
            override fun onSuccess(items: List<StreamInfoItem>) { results.add(items) }
            override fun onError() { results.add("error") }
            override fun onEmpty() { results.add("empty") }
        }
        YTManager.search("road", listener)
        idleUntil { results.size == 1 }
        YTManager.search("silence", listener)
        idleUntil { results.size == 2 }
        server.shutdown()
        YTManager.search("road", listener)
        idleUntil { results.size == 3 }
        // The first callback carried a list with exactly one StreamInfoItem, and single() fails
        // otherwise.
        @Suppress("UNCHECKED_CAST") val item = (results[0] as List<StreamInfoItem>).single()
        assertEquals("Golden Road", item.name)
        assertEquals(server.baseUrl + "/yt/watch?v=4", item.url)
        assertEquals(listOf("empty", "error"), results.drop(1))
    }
}
