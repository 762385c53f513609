/*
 * Starts a song through App's playback, then opens MusicPlayingActivity. It checks that the
 * activity shows the song's title and artist, and that its play/pause button toggles playback and
 * swaps its label between the play and pause strings.
 */
package download.mp3.free.downloader.music.activity

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import download.mp3.free.downloader.music.App
import download.mp3.free.downloader.music.player.hostedSong
import download.mp3.free.downloader.music.service.MusicPlayingService
import mp3.downloader.music.download.mp3.free.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MusicPlayingActivityTest {
    @After
    fun releasePlayer() {
        MusicPlayingService.mediaPlayer = null
    }

    @Test
    fun showsTheCurrentSongAndPausesAndResumesIt() {
        val playback = App.getInstance()!!.playback!!
        playback.playSong(hostedSong("http://localhost/s.mp3", "Blue", "Ann"))
        // Runs the queued main-looper work so playSong has taken effect before the activity reads
        // the current song.
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(MusicPlayingActivity::class.java).setup().get()
        assertEquals("Blue", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("Ann", activity.findViewById<TextView>(R.id.tv_artist).text.toString())
        val control = activity.findViewById<Button>(R.id.btn_play_pause)
        // The first click pauses because the song is already playing; the label then offers play.
        control.performClick()
        assertFalse(playback.isPlaying())
        assertEquals(activity.getString(R.string.play), control.text.toString())
        control.performClick()
        assertTrue(playback.isPlaying())
        assertEquals(activity.getString(R.string.pause), control.text.toString())
    }
}
