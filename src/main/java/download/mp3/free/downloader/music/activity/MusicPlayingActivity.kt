/*
 * Shows the current song's title and artist and switches playback between play and pause. Both
 * values are read once in onCreate, so they do not change if another song starts while this screen
 * is open.
 */
package download.mp3.free.downloader.music.activity

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import download.mp3.free.downloader.music.App
import mp3.downloader.music.download.mp3.free.app.R

/** Shows the song that plays (title, artist) with a play/pause control. */
class MusicPlayingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_music_playing)
        // Needs App.onCreate to have built the Playback; if it has not, the !! operators throw
        // here.
        val playback = App.getInstance()!!.playback!!
        findViewById<TextView>(R.id.tv_title).text = playback.current?.title
        findViewById<TextView>(R.id.tv_artist).text = playback.current?.artist
        val control = findViewById<Button>(R.id.btn_play_pause)
        control.setOnClickListener {
            if (playback.isPlaying()) playback.pause() else playback.resume()
            // The label is read after the toggle so it shows the new state: while playing it
            // offers pause, otherwise play.
            control.setText(if (playback.isPlaying()) R.string.pause else R.string.play)
        }
    }
}
