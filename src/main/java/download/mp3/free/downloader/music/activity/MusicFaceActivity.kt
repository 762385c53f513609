/*
 * Screen that shows the music_face string as its title and whose back icon finishes the activity;
 * it has no other behaviour.
 */
package download.mp3.free.downloader.music.activity

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import mp3.downloader.music.download.mp3.free.app.R

/** The FX screen that SetActivity opens: its title bar. */
class MusicFaceActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_music_face)
        findViewById<TextView>(R.id.tv_activity_name).setText(R.string.music_face)
        findViewById<ImageView>(R.id.app_icon_back).apply {
            setImageResource(R.mipmap.icon_back)
            setOnClickListener { finish() }
        }
    }
}
