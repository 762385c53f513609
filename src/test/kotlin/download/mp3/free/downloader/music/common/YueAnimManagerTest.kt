/*
 * Checks how MainActivity.refreshUi lays out the music bar for each Global.animStyle. Style 1
 * shows the yue and music info layouts, and style 2 puts the app name in anim_layout. Style 3
 * fills it with nine character views that start moving only while a song plays. Switching to
 * another style must stop them.
 */
package download.mp3.free.downloader.music.common

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import download.mp3.free.downloader.music.App
import download.mp3.free.downloader.music.MainActivity
import download.mp3.free.downloader.music.constant.Global
import download.mp3.free.downloader.music.player.hostedSong
import download.mp3.free.downloader.music.service.MusicPlayingService
import mp3.downloader.music.download.mp3.free.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class YueAnimManagerTest {
    /**
     * Style and player are static, so they are restored here for other tests.
     */
    @After
    fun reset() {
        Global.animStyle = 1
        MusicPlayingService.mediaPlayer = null
    }

    @Test
    fun refreshUiShowsTheChosenStyleOnTheMusicBar() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val anim = main.findViewById<FrameLayout>(R.id.anim_layout)
        fun shown(id: Int) = main.findViewById<View>(id).visibility == View.VISIBLE
        // At style 1, the two normal layouts show and anim_layout is hidden.
        assertEquals(listOf(false, true, true), listOf(shown(R.id.anim_layout), shown(R.id.yue_layout), shown(R.id.music_info_layout)))

        Global.animStyle = 2
        main.refreshUi()
        assertEquals(listOf(true, false, false), listOf(shown(R.id.anim_layout), shown(R.id.yue_layout), shown(R.id.music_info_layout)))
        assertEquals(main.getString(R.string.app_name), (anim.getChildAt(0) as TextView).text.toString())

        Global.animStyle = 1
        main.refreshUi()
        Global.animStyle = 3
        main.refreshUi()
        assertEquals(9, anim.childCount)
        // while a song plays, the characters start running across the bar
        App.getInstance()!!.playback!!.playSong(hostedSong("http://localhost/y.mp3"))
        shadowOf(Looper.getMainLooper()).idle()
        // Refreshes, then idles the looper every 50 ms for up to 5 seconds until the first
        // character becomes visible, which marks its animation as started.
        fun startedCharacter(): View {
            main.refreshUi()
            val first = anim.getChildAt(0)
            val until = System.currentTimeMillis() + 5000
            while (first.visibility != View.VISIBLE && System.currentTimeMillis() < until) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals(View.VISIBLE, first.visibility)
            return first
        }
        // A view counts as still when its translationX is unchanged after 800 ms of wall time plus
        // a looper idle.
        fun assertStill(view: View) {
            val x = view.translationX
            Thread.sleep(800)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(x, view.translationX)
        }
        var first = startedCharacter()
        // switching straight to style 2 puts the title in their place and stops them
        Global.animStyle = 2
        main.refreshUi()
        assertEquals(main.getString(R.string.app_name), (anim.getChildAt(0) as TextView).text.toString())
        // The character from style 3 is checked even though anim_layout now shows the title; its
        // animation must have stopped.
        assertStill(first)
        // a plain style stops them, though the song still plays
        Global.animStyle = 3
        main.refreshUi()
        first = startedCharacter()
        Global.animStyle = 1
        main.refreshUi()
        assertStill(first)
        // Pauses the song and refreshes, so the bar ends idle.
        App.getInstance()!!.playback!!.pause()
        main.refreshUi()
    }
}
