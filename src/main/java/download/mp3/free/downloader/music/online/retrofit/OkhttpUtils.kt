package download.mp3.free.downloader.music.online.retrofit

import android.webkit.WebSettings
import download.mp3.free.downloader.music.App
import download.mp3.free.downloader.music.StringFog
import download.mp3.free.downloader.music.aa.Good
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object OkhttpUtils {
    private val userAgentHeader = StringFog.decrypt("", "")

    // Adds the client headers; if they can't be built, the original request is sent unchanged
    private fun interceptRequest(chain: Interceptor.Chain): Response {
        var request = chain.request()
        try {
            val newRequestBuilder = request.newBuilder()
                .header(userAgentHeader, WebSettings.getDefaultUserAgent(App.getContext()))
                .header(StringFog.decrypt("", ""), signUrl(request.url.encodedPath))
                .header(
                    StringFog.decrypt("", ""),
                    StringFog.decrypt("", "")
                )
                .header(
                    StringFog.decrypt("", ""),
                    Integer.toString(Good.getInstance()!!.config.appVersion, 36)
                )
                .header(
                    StringFog.decrypt("", ""),
                    StringFog.decrypt("", "")
                )
                .header(
                    StringFog.decrypt("", ""),
                    StringFog.decrypt("", "")
                )
                .method(request.method, request.body)
            request = newRequestBuilder.build()
        } catch (ignored: Throwable) {
        }
        return chain.proceed(request)
    }

    // Lowercase hex of the message digest of the UTF-8 bytes, or null on failure
    private fun digestHex(string: String): String? {
        var result: String? = null
        try {
            val hexArray = charArrayOf(
                '0',
                '1',
                '2',
                '3',
                '4',
                '5',
                '6',
                '7',
                '8',
                '9',
                'a',
                'b',
                'c',
                'd',
                'e',
                'f'
            )
            val messageDigest: MessageDigest = MessageDigest.getInstance(StringFog.decrypt("", ""))
            messageDigest.update(string.toByteArray(StandardCharsets.UTF_8))
            val bytes = messageDigest.digest()
            val hexChars = CharArray(bytes.size * 2)
            var j = 0
            for (b in bytes) {
                val v: Int = b.toInt() and 0xFF
                hexChars[j++] = hexArray[v ushr 4]
                hexChars[j++] = hexArray[v and 0xf]
            }
            result = String(hexChars)
        } catch (ignored: Exception) {
        }
        return result
    }

    // Signs the path with a digest of it plus a random number, followed by that number
    private fun signUrl(url: String): String {
        val num = Math.random()
        return "$" + digestHex(url + num) + "*" + num + "~"
    }

    fun <S> createService(serviceClass: Class<S>?): S {
        val client: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain -> interceptRequest(chain) }
            .build()
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(StringFog.decrypt("", ""))
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
        return retrofit.create(serviceClass)
    }
}
