/*
 * Home screen that passes the typed query to SearchActivity and keeps the music bar animation up
 * to date. onCreate connects YueAnimManager to its three layouts before any refresh can happen,
 * and each onResume redraws it through refreshUi. The companion holds the live activity so that
 * other code can reach it while it exists.
 */
package download.mp3.free.downloader.music

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import download.mp3.free.downloader.music.activity.SetActivity
import download.mp3.free.downloader.music.common.YueAnimManager
import download.mp3.free.downloader.music.online.SearchActivity
import mp3.downloader.music.download.mp3.free.app.R

/** The home screen: a search field and the music bar. */
class MainActivity : AppCompatActivity() {
    private lateinit var yueAnimManager: YueAnimManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // onDestroy clears this only if it still points at this activity, so a newer MainActivity
        // created before the old one is destroyed keeps its reference.
        instance = this
        yueAnimManager = YueAnimManager(this)
        yueAnimManager.setLayouts(findViewById(R.id.anim_layout), findViewById(R.id.yue_layout), findViewById(R.id.music_info_layout))
        val searchField = findViewById<EditText>(R.id.search_field)
        findViewById<Button>(R.id.search_button).setOnClickListener {
            // The text is passed exactly as typed, including an empty string.
            SearchActivity.start(this, searchField.text.toString())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the settings item is handled here, and every other item goes to the superclass.
        if (item.itemId != R.id.action_settings) return super.onOptionsItemSelected(item)
        startActivity(Intent(this, SetActivity::class.java))
        return true
    }

    override fun onResume() {
        super.onResume()
        refreshUi()
    }

    fun refreshUi() {
        yueAnimManager.refreshView(this, true)
    }

    override fun onDestroy() {
        if (instance === this) instance = null
        super.onDestroy()
    }

    companion object {
        var instance: MainActivity? = null
        var currentMode = 0
    }
}
