/*
 * Plays one song at a time through the MediaPlayer kept in MusicPlayingService's static field,
 * creating that player on first use. Each play starts both services, and TimeService is stopped
 * when a song completes. isPlaying, pause and resume all act on that same shared player.
 */
package download.mp3.free.downloader.music.player

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import download.mp3.free.downloader.music.bean.MusicInfo
import download.mp3.free.downloader.music.service.MusicPlayingService
import download.mp3.free.downloader.music.service.TimeService

/** The playback that App holds: plays a song's URL through MusicPlayingService's MediaPlayer. */
class Playback(private val context: Context) {
    var current: MusicInfo? = null

    fun playSong(info: MusicInfo) {
        current = info
        context.startService(Intent(context, MusicPlayingService::class.java))
        context.startService(Intent(context, TimeService::class.java))
        // The player is reused, and reset clears the previous source so that setDataSource is
        // allowed again.
        val player = MusicPlayingService.mediaPlayer ?: MediaPlayer().also { MusicPlayingService.mediaPlayer = it }
        player.reset()
        // prepareAsync returns at once, and playback only starts in this listener once preparing
        // has finished.
        player.setOnPreparedListener { it.start() }
        player.setOnCompletionListener { context.stopService(Intent(context, TimeService::class.java)) }
        player.setDataSource(info.url)
        player.prepareAsync()
    }

    fun playList(list: PlayList, index: Int) {
        list.playingIndex = index
        // playingIndex is set before the lookup, so an index outside the list leaves it changed
        // and throws IndexOutOfBoundsException.
        playSong(list.songs[index])
    }

    fun isPlaying(): Boolean = MusicPlayingService.mediaPlayer?.isPlaying == true

    fun pause() {
        if (isPlaying()) MusicPlayingService.mediaPlayer!!.pause()
    }

    fun resume() {
        // Does nothing when no player has been created yet.
        MusicPlayingService.mediaPlayer?.start()
    }
}
