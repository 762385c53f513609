/*
 * Runs ArchiveMusic.search against a local MusicSitesServer. A query with matching docs must
 * become SongBeans with server download URLs and the archive channel. A query with no docs must
 * report failure with isEmpty true.
 */
package download.mp3.free.downloader.music.api

import download.mp3.free.downloader.music.online.SongBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.MusicSitesServer
import standin.idleUntil

@RunWith(RobolectricTestRunner::class)
class ArchiveMusicTest {
    @Test
    fun searchTurnsDocsIntoSongsAndNoDocsIntoEmpty() {
        val server = MusicSitesServer().apply { start() }
        // One list collects both kinds of callback in order, so each idleUntil waits for exactly
        // one more answer.
        val results = ArrayList<Any>()
        val listener = object : ArchiveMusic.SearchListener {
            override fun onSuccess(items: List<SongBean>) { results.add(items) }
            override fun onFailure(isEmpty: Boolean) { results.add(isEmpty) }
        }
        ArchiveMusic.search("rain", listener)
        idleUntil { results.size == 1 }
        ArchiveMusic.search("zzz", listener)
        idleUntil { results.size == 2 }
        // Shut down only after both answers have arrived; the asserts read only the collected
        // results.
        server.shutdown()
        @Suppress("UNCHECKED_CAST") val songs = results[0] as List<SongBean>
        assertEquals(listOf("Morning Rain", "Rain Dance"), songs.map { it.title })
        assertEquals(server.baseUrl + "/audio/1.mp3", songs[0].downloadUrl)
        assertEquals(SongBean.TYPE_ARCHIVE, songs[0].channel)
        assertEquals(true, results[1])
    }
}
