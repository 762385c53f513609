/*
 * Declares the Retrofit calls for searching several music services and for fetching one song's
 * playback details. Retrofit builds the implementation, and each method returns a Call that does
 * nothing until the caller executes or enqueues it. Search and detail calls work in pairs: Baidu
 * search results give song ids for getBDSongDetail, and Kugou search results give hashes for
 * getKSongDetail. Relative paths resolve against the base URL of whichever Retrofit instance
 * creates the service.
 */
package download.mp3.free.downloader.music.online.retrofit

import download.mp3.free.downloader.music.network.jam.JamTrack
import download.mp3.free.downloader.music.network.jam.JamUp
import download.mp3.free.downloader.music.online.retrofit.bd.BDBean
import download.mp3.free.downloader.music.online.retrofit.bd.BDSongBean
import download.mp3.free.downloader.music.online.retrofit.k.KBean
import download.mp3.free.downloader.music.online.retrofit.k.KSong
import download.mp3.free.downloader.music.online.retrofit.xm.XmBean

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface MusicApiService {
    /**
     * The fixed query string always asks for page 1 with 20 results; only the search text varies,
     * sent URL-encoded as "query".
     */
    @GET("ting?from=android&version=6.0.3.1&channel=xiaomi&operator=-1&method=baidu.ting.search.merge&format=json&page_no=1&page_size=20&type=-1&data_source=0&isNew=1&use_cluster=1")
    fun getBDSearch(@Query("query")song:String):Call<BDBean>

    @GET("ting?method=baidu.ting.song.play")
    fun getBDSongDetail(@Query("songid")id:String):Call<BDSongBean>

    /**
     * Every request from this method carries this fixed referer header.
     */
    @Headers("referer: http://m.kugou.com/v2/static/html/search.html")
    @GET("api/v3/search/song?page=1&pagesize=20&format=json")
    fun getKGSearch(@Query("keyword")song:String):Call<KBean>

    @Headers("X-Requested-With: X-Requested-With")
    @GET("app/i/getSongInfo.php?cmd=playInfo")
    fun getKSongDetail(@Query("hash")hashCode:String):Call<KSong>

    @Headers("referer: http://m.xiami.com")
    @GET("web?v=2.0&app_key=1&r=search%2Fsongs&page=1&limit=20")
    fun getXMSearch(@Query("key")songs:String):Call<XmBean>

    /**
     * Paths starting with "/" keep only the host of the base URL; a null query is left out of the
     * URL, and the JSON array maps to a list.
     */
    @GET("/api/search")
    fun searchjamnew(@Query("query")query:String?, @Query("type")type:String, @Query("limit")limit:Int, @Query("offset")offset:Int, @Query("identities")identities:String):Call<List<JamTrack>>

    @GET("/api/update")
    fun update():Call<MutableList<JamUp>>

}
