/*
 * Maps the juices songs to juices-channel SongBeans in the order of the answer; a null song list
 * gives an empty list.
 */
package handler

import download.mp3.free.downloader.music.api.juices.JuicesMusicBean
import download.mp3.free.downloader.music.online.SongBean
import download.mp3.free.downloader.music.util.TimeUtils

/**
 * Turns the juices answer into the search's SongBeans.
 */
object MusicBeanHandler {
    fun handle(bean: JuicesMusicBean): MutableList<SongBean> {
        val list: MutableList<SongBean> = ArrayList()
        for (song in bean.songs.orEmpty()) {
            val s = SongBean()
            s.channel = SongBean.TYPE_JUICES
            s.id = song.id
            s.title = song.title
            s.artistName = song.artist
            s.durationstr = TimeUtils.formatDuration(song.duration)
            // Missing fields stay null, and the same URL is used for both downloading and
            // listening.
            s.downloadUrl = song.url
            s.listenUrl = song.url
            s.image = song.image
            list.add(s)
        }
        return list
    }
}
