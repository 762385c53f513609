/*
 * Calls each SendUtils helper and reads the intent it started from the shadow application. rateApp
 * opens a market details link for the given package, and sendSpecial opens the given URL as data.
 * send wraps an ACTION_SEND intent carrying the text in a chooser. next() pops started activities
 * in order, so each check reads the intent from the call just before it.
 */
package download.mp3.free.downloader.music.save

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SendUtilsTest {
    private val app = RuntimeEnvironment.getApplication()
    private fun next(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun linksOpenAndTextsAreShared() {
        SendUtils.rateApp(app, "a.b")
        next().let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals("market://details?id=a.b", it.dataString) }
        SendUtils.sendSpecial(app, "http://x/y")
        assertEquals("http://x/y", next().dataString)
        SendUtils.send(app, "http://x/z")
        val chooser = next()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("http://x/z", shared.getStringExtra(Intent.EXTRA_TEXT))
    }
}
