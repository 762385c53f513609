package download.mp3.free.downloader.music.network.Interceptors

import download.mp3.free.downloader.music.StringFog

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .addHeader(
                StringFog.decrypt("", ""),
                StringFog.decrypt("", "")
            )
            .build()
        return chain.proceed(request)
    }

}
