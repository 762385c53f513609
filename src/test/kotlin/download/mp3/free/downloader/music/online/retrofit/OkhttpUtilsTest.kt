package download.mp3.free.downloader.music.online.retrofit

import com.google.gson.Gson
import download.mp3.free.downloader.music.network.Interceptors.HeaderInterceptor
import download.mp3.free.downloader.music.network.jam.JamApi
import download.mp3.free.downloader.music.network.jam.JamTrack
import download.mp3.free.downloader.music.online.retrofit.xm.XmBean
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OkhttpUtilsTest {
    @Test
    fun hiddenBaseUrlAndHeaderNameStopTheCalls() {
        // OkhttpUtils' base URL is hidden (""): Retrofit refuses it, so the jam search stops here
        assertThrows(IllegalArgumentException::class.java) { OkhttpUtils.createService(retrofit1::class.java) }
        assertThrows(IllegalArgumentException::class.java) { JamApi.searchJam("q", 20, 0, null) }
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("ok"))
            val client = OkHttpClient.Builder().addInterceptor(HeaderInterceptor()).build()
            // HeaderInterceptor's header name is hidden too: OkHttp rejects the empty name
            assertThrows(IllegalArgumentException::class.java) {
                client.newCall(Request.Builder().url(server.url("/")).build()).execute()
            }
        }
    }

    @Test
    fun beansParseFromJson() {
        val gson = Gson()
        val j = gson.fromJson("""{"headers":{"status":"success","code":0,"results_count":2},
            "results":[{"id":"7","name":"Song","duration":185,"artist_name":"Art","audiodownload":"http://h/7.mp3"}]}""", SongJ::class.java)
        assertEquals(2, j.headers!!.results_count!!.toInt())
        assertEquals("Art", j.results!![0].artist_name)
        assertEquals(185, j.results!![0].duration)
        val xm = gson.fromJson("""{"state":0,"data":{"songs":[{"song_name":"S","artist_id":12,"listen_file":"http://h/s"}]}}""", XmBean::class.java)
        assertEquals(12L, xm.data!!.songs!![0].artist_id)
        assertEquals("http://h/s", xm.data!!.songs!![0].listen_file)
        val key = gson.fromJson("""{"code":0,"req":{"code":0,"data":{"vkey":"k","sip":["http://a/"]}}}""", QKey::class.java)
        assertEquals("http://a/", key.req!!.data!!.sip[0])
        val tracks = gson.fromJson("""[{"id":3,"name":"T","duration":61,"streamUrl":"http://h/3"},{"id":4}]""", Array<JamTrack>::class.java)
        assertFalse(tracks[0].isUnavailable())
        assertTrue(tracks[1].isUnavailable())
        val guid = gson.toJsonTree(QKeyRequest()).asJsonObject["req"].asJsonObject["param"].asJsonObject["guid"].asString
        assertTrue(guid, guid.matches(Regex("-?\\d{1,10}")))
    }
}
