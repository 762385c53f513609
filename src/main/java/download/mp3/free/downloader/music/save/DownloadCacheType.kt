package download.mp3.free.downloader.music.save

import com.google.gson.reflect.TypeToken

import download.mp3.free.downloader.music.online.SongBean

/**
 * Anonymous TypeToken subclass that keeps the List<SongBean> type at runtime for Gson.
 */
class DownloadCacheType : TypeToken<List<SongBean>>()
