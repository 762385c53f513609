package download.mp3.free.downloader.music.api.juices

import android.os.Handler
import android.os.Looper

import com.example.encrypt.JiaMi
import com.google.gson.Gson

import download.mp3.free.downloader.music.StringFog
import download.mp3.free.downloader.music.online.SongBean

import handler.MusicBeanHandler

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import android.text.TextUtils

import java.io.IOException

object Juices {
    private val client = OkHttpClient()
    private val url = JiaMi.SEARCH_URL

    private val gson = Gson()

    private val mainHandler = Handler(Looper.getMainLooper())

    interface CallBack<T> {
        fun onSuccess(data: T)
        fun onError()
    }

    fun search(query: String?, callBack: CallBack<List<SongBean>>) {
        var call: Call? = null
        val requestBody: FormBody? = if (query != null) {
            FormBody.Builder()
                .add(StringFog.decrypt("", ""), query)
                .add(StringFog.decrypt("", ""), StringFog.decrypt("", ""))
                .build()
        } else {
            null
        }
        val request = requestBody?.let {
            Request.Builder()
                .header(
                    StringFog.decrypt("", ""),
                    StringFog.decrypt("", "")
                )
                .url(url)
                .post(it)
                .build()
        }
        if (request != null) {
            call = client.newCall(request)
        }
        call?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post {
                    callBack.onError()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    val string = response.body!!.string()
                    val prefix = StringFog.decrypt("", "")
                    val suffix = StringFog.decrypt("", "")
                    if (!TextUtils.isEmpty(string) && string.startsWith(prefix) && string.endsWith(suffix)) {
                        val json = string.replace(prefix, "")
                            .replace(suffix, "")
                            .replace(StringFog.decrypt("", ""), "")
                        val list: MutableList<SongBean> = ArrayList()
                        try {
                            list.addAll(MusicBeanHandler.handle(gson.fromJson(json, JuicesMusicBean::class.java)))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            mainHandler.post {
                                callBack.onError()
                            }
                            return
                        }
                        mainHandler.post {
                            callBack.onSuccess(list)
                        }
                    } else {
                        mainHandler.post {
                            callBack.onError()
                        }
                    }
                } else {
                    mainHandler.post {
                        callBack.onError()
                    }
                }
            }
        })
    }
}
