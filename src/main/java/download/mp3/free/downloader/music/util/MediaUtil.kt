package download.mp3.free.downloader.music.util

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import android.text.TextUtils

import download.mp3.free.downloader.music.StringFog
import download.mp3.free.downloader.music.bean.MusicInfo

import java.util.ArrayList

object MediaUtil {
    fun getMusicList(context: Context): List<MusicInfo> {
        val arrayList: MutableList<MusicInfo> = ArrayList<MusicInfo>()
        try {
            val query = context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                StringFog.decrypt("", "")
            )
            if (query != null && query.count > 0) {
                query.moveToFirst()
                while (!query.isAfterLast()) {
                    val id = query.getInt(query.getColumnIndexOrThrow(StringFog.decrypt("", "")))
                    val title = query.getString(query.getColumnIndexOrThrow(StringFog.decrypt("", "")))
                    query.getString(query.getColumnIndexOrThrow(StringFog.decrypt("", "")))
                    val albumId = query.getInt(query.getColumnIndexOrThrow(StringFog.decrypt("", "")))
                    val artist = query.getString(query.getColumnIndexOrThrow(StringFog.decrypt("", "")))
                    val filePath = query.getString(query.getColumnIndexOrThrow(StringFog.decrypt("", "")))
                    val withAppendedId =
                        ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id.toLong())
                    val duration = query.getInt(query.getColumnIndexOrThrow(StringFog.decrypt("", "")))
                    if (!TextUtils.isEmpty(filePath)) {
                        // Only entries of the accepted kinds that are long enough are listed
                        if ((filePath!!.contains(StringFog.decrypt("", "")) || filePath.contains(StringFog.decrypt("", "")) || filePath.contains(StringFog.decrypt("", "")) || filePath.contains(StringFog.decrypt("", ""))) && duration >= 60000) {
                            val musicInfo = MusicInfo()
                            musicInfo.title = title
                            musicInfo.artist = artist
                            musicInfo.id = id.toString()
                            musicInfo.url = withAppendedId.toString()
                            musicInfo.albumId = albumId
                            arrayList.add(musicInfo)
                        }
                    }
                    query.moveToNext()
                }
            }
            if (query != null) {
                try {
                    query.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Throwable) {
        }
        return arrayList
    }
}
