/*
 * Checks that SongBean equality and hashCode follow downloadUrl alone. A different title or
 * channel still compares equal, while another URL or a non-SongBean does not, so list lookups find
 * a song by its URL.
 */
package download.mp3.free.downloader.music.online

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SongBeanTest {
    @Test
    fun songsAreEqualByDownloadUrl() {
        val a = SongBean().apply { downloadUrl = "u"; title = "a" }
        val b = SongBean().apply { downloadUrl = "u"; title = "b"; channel = 6 }
        assertEquals(a, b)
        assertEquals(a.hashCode(), b.hashCode())
        assertNotEquals(a, SongBean().apply { downloadUrl = "v" })
        assertNotEquals(a, "u")
        assertEquals(0, listOf(a).indexOf(b))
    }
}
