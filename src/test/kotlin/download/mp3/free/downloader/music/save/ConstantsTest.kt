/*
 * Round-trips SongBean lists through Constants.saveSongs and loadSongs. Storage starts empty, and
 * after saving two songs and then an empty list, the two songs still load back. Their title,
 * channel and nested ytlist url come back intact. The list comparison follows SongBean equality by
 * downloadUrl, so the later field checks cover what equality does not.
 */
package download.mp3.free.downloader.music.save

import download.mp3.free.downloader.music.online.SongBean
import download.mp3.free.downloader.music.pipe.YTAudioBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConstantsTest {
    private fun song(url: String) = SongBean().apply {
        title = "t-$url"; downloadUrl = url; channel = SongBean.TYPE_YT
        ytlist = listOf(YTAudioBean().apply { this.url = "$url/a" })
    }

    @Test
    fun savedSongsLoadBackAndAnEmptyListKeepsThem() {
        assertEquals(0, Constants.loadSongs().size)
        Constants.saveSongs(listOf(song("u1"), song("u2")))
        Constants.saveSongs(emptyList())
        val loaded = Constants.loadSongs()
        assertEquals(listOf(song("u1"), song("u2")), loaded)
        assertEquals("t-u2", loaded[1].title)
        assertEquals("u2/a", loaded[1].ytlist[0].url)
        assertEquals(SongBean.TYPE_YT, loaded[1].channel)
    }
}
