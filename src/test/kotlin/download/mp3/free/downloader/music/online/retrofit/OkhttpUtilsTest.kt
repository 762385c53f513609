package download.mp3.free.downloader.music.online.retrofit

import download.mp3.free.downloader.music.network.Interceptors.HeaderInterceptor
import download.mp3.free.downloader.music.network.jam.JamApi
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OkhttpUtilsTest {
    @Test
    fun hiddenBaseUrlAndHeaderNameStopTheCalls() {
        // OkhttpUtils' base URL is hidden (""): Retrofit refuses it, so the jam search stops here
        assertThrows(IllegalArgumentException::class.java) { OkhttpUtils.createService(MusicApiService::class.java) }
        assertThrows(IllegalArgumentException::class.java) { JamApi.searchJam("q", 20, 0, null) }
        // use closes the server even when an assertion fails.
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("ok"))
            // The interceptor runs inside execute, so the error comes from the call rather than
            // from building the client.
            val client = OkHttpClient.Builder().addInterceptor(HeaderInterceptor()).build()
            // HeaderInterceptor's header name is hidden too: OkHttp rejects the empty name
            assertThrows(IllegalArgumentException::class.java) {
                // The request never reaches the server, so the queued response stays unused.
                client.newCall(Request.Builder().url(server.url("/")).build()).execute()
            }
        }
    }
}
