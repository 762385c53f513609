/*
 * Opens Udialog on a bare Activity and checks its two modes. A forced dialog hides cancel and
 * stays up after back or OK. In a normal dialog, OK starts an activity whose data is the
 * configured web app URL, or, when that URL is empty, a store page link that ends in the given
 * package name or in the host's own.
 */
package download.mp3.free.downloader.music

import android.app.Activity
import android.view.View
import download.mp3.free.downloader.music.aa.Good
import mp3.downloader.music.download.mp3.free.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UdialogTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun open(force: Boolean, pkg: String) =
        Udialog(activity).apply { setParams(force, pkg, "new version"); show() }

    /**
     * Resets the shared Good config after each test, so a URL set here does not leak into other
     * tests that read webappurl.
     */
    @After
    fun clearUrl() { Good.getInstance()!!.config.webappurl = "" }

    @Test
    fun forceModeCannotBeCancelledAndHidesCancel() {
        val dialog = open(true, "")
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.cancel).visibility)
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.ok).performClick()
        assertTrue(dialog.isShowing)
    }

    @Test
    fun buttonOpensWebAppUrlElseTheStorePage() {
        Good.getInstance()!!.config.webappurl = "http://example.org/app"
        open(false, "a.b").findViewById<View>(R.id.ok).performClick()
        assertEquals("http://example.org/app", shadowOf(activity).nextStartedActivity.dataString)
        Good.getInstance()!!.config.webappurl = ""
        open(false, "a.b").findViewById<View>(R.id.ok).performClick()
        shadowOf(activity).nextStartedActivity.let { assertTrue(it.dataString!!.endsWith("a.b")) }
        // An empty package argument falls back to the activity's own package name at the end of
        // the store link.
        open(false, "").findViewById<View>(R.id.ok).performClick()
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.endsWith(activity.packageName))
    }
}
