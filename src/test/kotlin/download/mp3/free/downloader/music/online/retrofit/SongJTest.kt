/*
 * Parses sample JSON into the network beans with a plain Gson and checks the field mapping: SongJ
 * headers and results, XmBean's nested songs, QKey's req data, and JamTrack arrays. It also
 * serializes a fresh QKeyRequest and checks the guid under req.param.
 */
package download.mp3.free.downloader.music.online.retrofit

import com.google.gson.Gson
import download.mp3.free.downloader.music.network.jam.JamTrack
import download.mp3.free.downloader.music.online.retrofit.xm.XmBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SongJTest {
    @Test
    fun beansParseFromJson() {
        val gson = Gson()
        val j = gson.fromJson("""{"headers":{"status":"success","code":0,"results_count":2},
            "results":[{"id":"7","name":"Song","duration":185,"artist_name":"Art","audiodownload":"http://h/7.mp3"}]}""", SongJ::class.java)
        // results_count is read through toInt(), so it comes back as a number, not text.
        assertEquals(2, j.headers!!.results_count!!.toInt())
        assertEquals("Art", j.results!![0].artist_name)
        assertEquals(185, j.results!![0].duration)
        val xm = gson.fromJson("""{"state":0,"data":{"songs":[{"song_name":"S","artist_id":12,"listen_file":"http://h/s"}]}}""", XmBean::class.java)
        assertEquals(12L, xm.data!!.songs!![0].artist_id)
        assertEquals("http://h/s", xm.data!!.songs!![0].listen_file)
        val key = gson.fromJson("""{"code":0,"req":{"code":0,"data":{"vkey":"k","sip":["http://a/"]}}}""", QKey::class.java)
        assertEquals("http://a/", key.req!!.data!!.sip[0])
        // The second object carries only an id, and isUnavailable is true for it while the full
        // first track is available.
        val tracks = gson.fromJson("""[{"id":3,"name":"T","duration":61,"streamUrl":"http://h/3"},{"id":4}]""", Array<JamTrack>::class.java)
        assertFalse(tracks[0].isUnavailable())
        assertTrue(tracks[1].isUnavailable())
        val guid = gson.toJsonTree(QKeyRequest()).asJsonObject["req"].asJsonObject["param"].asJsonObject["guid"].asString
        // Accepts an optional minus sign and 1 to 10 digits, as an Int prints. Passing guid as the
        // message shows its value on failure.
        assertTrue(guid, guid.matches(Regex("-?\\d{1,10}")))
    }
}
