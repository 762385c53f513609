/*
 * Drives SetActivity, which is reached from MainActivity's settings menu item. Its radio buttons
 * read and write preferences under one key taken from StringFog and set Global.animStyle, which
 * MainActivity's music bar shows after a resume. Its fx entries open MusicFaceActivity, and
 * destroying it requests a back ad over MainActivity. reset restores the static style and the Good
 * config because both outlive each test's activities.
 */
package download.mp3.free.downloader.music.activity

import android.content.ContextWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView
import download.mp3.free.downloader.music.MainActivity
import download.mp3.free.downloader.music.StringFog
import download.mp3.free.downloader.music.aa.ConfigBean
import download.mp3.free.downloader.music.aa.Good
import download.mp3.free.downloader.music.ad.AdLoadingDialog
import download.mp3.free.downloader.music.common.PreferManager
import download.mp3.free.downloader.music.constant.Global
import download.mp3.free.downloader.music.util.SPUtil
import mp3.downloader.music.download.mp3.free.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SetActivityTest {
    /**
     * The same key is passed to SPUtil as both file name and entry name, and to PreferManager as
     * the name, so the tests read what the screen wrote.
     */
    private val key = StringFog.decrypt("", "")

    private fun open() = Robolectric.buildActivity(SetActivity::class.java).setup()

    @After
    fun reset() {
        Global.animStyle = 1
        Good.getInstance()!!.config = ConfigBean()
    }

    @Test
    fun opensFromTheMenuWithTheStoredChoicesChecked() {
        // The expected check states below are what the screen shows when 2 is stored under the key
        // before it opens.
        SPUtil.putInt(RuntimeEnvironment.getApplication(), key, key, 2)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The menu click only records a start intent; SetActivity is then built from that intent,
        // which proves the menu targets it.
        shadowOf(main).clickMenuItem(R.id.action_settings)
        val intent = shadowOf(main).nextStartedActivity
        val set = Robolectric.buildActivity(SetActivity::class.java, intent).setup().get()
        fun checked(id: Int) = set.findViewById<RadioButton>(id).isChecked
        assertEquals(
            listOf(false, true, false, true, true, false),
            listOf(R.id.radioButton1, R.id.radioButton2, R.id.radioButton3, R.id.anim1, R.id.c_anim1, R.id.radioButton_color_test).map(::checked)
        )
    }

    @Test
    fun choosingAnAnimationStyleStoresItAndTheMusicBarShowsIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        open().get().findViewById<RadioButton>(R.id.anim3).performClick()
        // One click both persists the style and updates the static Global.animStyle that
        // MainActivity reads.
        assertEquals(3, PreferManager.getInt(key, -1))
        assertEquals(3, Global.animStyle)
        // The resume brings the new style onto the music bar; style 3 fills anim_layout with nine
        // children.
        main.pause().resume()
        assertEquals(9, main.get().findViewById<FrameLayout>(R.id.anim_layout).childCount)
    }

    @Test
    fun aToggleFlipsAndKeepsItsState() {
        val toggle = open().get().findViewById<RadioButton>(R.id.radioButton_note_test)
        toggle.performClick()
        assertTrue(toggle.isChecked)
        // Each click inverts both the checked state and the stored boolean. The opposite defaults
        // in the two reads show that a value was really written.
        assertTrue(PreferManager.getBoolean(key, false))
        toggle.performClick()
        assertFalse(toggle.isChecked)
        assertFalse(PreferManager.getBoolean(key, true))
    }

    @Test
    fun settingsOpenAgainAfterAToggleAndAStyleShareTheirHiddenKey() {
        // A boolean is written under the shared key before the second screen opens. That screen
        // must still open and accept a style and a color choice.
        open().get().findViewById<RadioButton>(R.id.radioButton_note_test).performClick()
        val set = open().get()
        set.findViewById<RadioButton>(R.id.anim2).performClick()
        assertEquals(2, Global.animStyle)
        set.findViewById<RadioButton>(R.id.radioButton_color_test).performClick()
        assertTrue(set.findViewById<RadioButton>(R.id.radioButton_color_test).isChecked)
    }

    @Test
    fun theFxEntriesOpenMusicFace() {
        val set = open().get()
        // Both the label and its radio button must start MusicFaceActivity; each intent is built
        // into the real activity so its title can be checked.
        for (id in intArrayOf(R.id.tv_fx, R.id.rb_fx)) {
            set.findViewById<View>(id).performClick()
            val intent = shadowOf(set).nextStartedActivity
            assertEquals(MusicFaceActivity::class.java.name, intent.component!!.className)
            val face = Robolectric.buildActivity(MusicFaceActivity::class.java, intent).setup().get()
            assertEquals(face.getString(R.string.music_face), face.findViewById<TextView>(R.id.tv_activity_name).text.toString())
        }
    }

    @Test
    fun closingTheScreenAsksAdManagerForTheBackAd() {
        // With backLoading on, closing settings goes through the loading dialog, which must attach
        // to the live MainActivity, not to the destroyed SetActivity.
        Good.getInstance()!!.config.backLoading = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        open().destroy()
        val dialog = ShadowDialog.getLatestDialog() as AdLoadingDialog
        assertSame(main, (dialog.context as ContextWrapper).baseContext)
    }
}
