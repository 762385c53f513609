/*
 * Points the configured freemp3url at a local MusicSitesServer and searches twice through
 * FreeMp3Cloud. A hit must yield titled SongBeans with a formatted duration, and a miss must
 * report failure with isEmpty true.
 */
package download.mp3.free.downloader.music.api.freemp3

import download.mp3.free.downloader.music.aa.Good
import download.mp3.free.downloader.music.online.SongBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.MusicSitesServer
import standin.idleUntil

@RunWith(RobolectricTestRunner::class)
class FreeMp3CloudTest {
    @Test
    fun searchPostsToConfiguredSiteAndParsesItems() {
        val server = MusicSitesServer().apply { start() }
        // Setting this on the shared config is what sends the search to the local server.
        Good.getInstance()!!.config.freemp3url = server.baseUrl + "/freemp3"
        val results = ArrayList<Any?>()
        val listener = object : FreeMp3Cloud.SearchListener {
            override fun onSuccess(items: List<SongBean>?) { results.add(items) }
            override fun onFailure(isEmpty: Boolean) { results.add(isEmpty) }
        }
        FreeMp3Cloud.search("ella stone", listener)
        idleUntil { results.size == 1 }
        FreeMp3Cloud.search("nobody", listener)
        idleUntil { results.size == 2 }
        server.shutdown()
        @Suppress("UNCHECKED_CAST") val songs = results[0] as List<SongBean>
        assertEquals(listOf("Morning Rain", "Golden Road"), songs.map { it.title })
        // Durations come out as zero-padded minutes and seconds, as in "03:04".
        assertEquals("03:04", songs[0].durationstr)
        assertEquals(true, results[1])
    }
}
