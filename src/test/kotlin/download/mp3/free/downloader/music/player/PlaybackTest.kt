/*
 * Exercises the app's playback with Robolectric's media player. hostedSong registers a URL with
 * ShadowMediaPlayer so it can be played, and the tests check which services start, which URL the
 * static MusicPlayingService.mediaPlayer received and what completion does. Player setup happens
 * through the main looper, so each test idles it before reading the player. The static player is
 * cleared after every test so the next one does not see the old instance.
 */
package download.mp3.free.downloader.music.player

import android.os.Looper
import download.mp3.free.downloader.music.App
import download.mp3.free.downloader.music.bean.MusicInfo
import download.mp3.free.downloader.music.service.MusicPlayingService
import download.mp3.free.downloader.music.service.TimeService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Registers [url] with Robolectric's media player (the host's part) and returns a song on it. */
fun hostedSong(url: String, title: String = "Song", artist: String = "Artist"): MusicInfo {
    // MediaInfo(60000, 0) means a 60-second track with no preparation delay.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(60000, 0))
    return MusicInfo().apply { this.url = url; this.title = title; this.artist = artist }
}

@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    private val app = RuntimeEnvironment.getApplication()
    private val playback = App.getInstance()!!.playback!!

    @After
    fun releasePlayer() {
        MusicPlayingService.mediaPlayer = null
    }

    @Test
    fun playSongStartsServicesAndPlaysItsUrlUntilTheEnd() {
        playback.playSong(hostedSong("http://localhost/a.mp3"))
        val started = shadowOf(app)
        // nextStartedService pops intents in start order, so MusicPlayingService must start before
        // TimeService.
        assertEquals(MusicPlayingService::class.java.name, started.nextStartedService.component!!.className)
        assertEquals(TimeService::class.java.name, started.nextStartedService.component!!.className)
        shadowOf(Looper.getMainLooper()).idle()
        val player = shadowOf(MusicPlayingService.mediaPlayer)
        assertEquals(DataSource.toDataSource("http://localhost/a.mp3"), player.dataSource)
        assertTrue(playback.isPlaying())
        // Simulating the end of the track stops TimeService.
        player.invokeCompletionListener()
        assertEquals(TimeService::class.java.name, started.nextStoppedService.component!!.className)
    }

    @Test
    fun playListPlaysTheGivenIndex() {
        val list = PlayList()
        list.songs.addAll(listOf(hostedSong("http://localhost/0.mp3"), hostedSong("http://localhost/1.mp3")))
        // Index 1 plays the second URL, records 1 as playingIndex and makes that same MusicInfo
        // instance the current song.
        playback.playList(list, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DataSource.toDataSource("http://localhost/1.mp3"), shadowOf(MusicPlayingService.mediaPlayer).dataSource)
        assertEquals(1, list.playingIndex)
        assertSame(list.songs[1], playback.current)
    }
}
