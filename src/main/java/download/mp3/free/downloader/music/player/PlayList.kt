package download.mp3.free.downloader.music.player

import download.mp3.free.downloader.music.bean.MusicInfo

/** The songs handed to the playback and the index of the one that plays. */
class PlayList {
    val songs: MutableList<MusicInfo> = mutableListOf()
    var playingIndex = 0
}
