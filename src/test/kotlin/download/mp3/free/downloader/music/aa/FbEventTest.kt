/*
 * Calls every FbEvent logger, some with null arguments, and waits for Firebase's "FA" log to show
 * that an event reached it. A second test checks how Good works out country codes, blocked words
 * and version support from a ConfigBean.
 */
package download.mp3.free.downloader.music.aa

import android.os.Bundle
import download.mp3.free.downloader.music.online.SongBean
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class FbEventTest {
    @Test
    fun everyEventIsLoggedWithoutThrowing() {
        ShadowLog.clear()
        FbEvent.logFirebaseEvent(Bundle().apply { putString("k", "v") })
        val song = SongBean().apply { channel = SongBean.TYPE_YT }
        FbEvent.logSourceReferEvent(null, "r")
        FbEvent.logEmptyEvent()
        FbEvent.logGoodInfoEvent()
        FbEvent.logAdStatusEvent()
        FbEvent.logFlagEvent(true)
        FbEvent.logSongActionEvent(song)
        FbEvent.logSongClickEvent(song)
        FbEvent.logSongChannelEvent(song)
        FbEvent.logActionEvent(null)
        FbEvent.logPrefixedEvent("x")
        // The event reaches the Firebase that App set up, which refuses its hidden name (FbEvent.kt:181)
        // Firebase logs from its own worker thread: wait for it
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 50 ms for up to 10 seconds because the log line appears from another thread;
        // the assert below fails if it never came.
        while (ShadowLog.getLogs().none { it.tag == "FA" && it.msg.contains("name: event") } && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertTrue(ShadowLog.getLogs().any { it.tag == "FA" && it.msg.contains("name: event") })
    }

    @Test
    fun goodWorksOutItsRulesFromTheConfig() {
        val good = Good.getInstance()!!
        // Entries are trimmed and lowercased, and blanks are dropped: " US, ,de" gives us and de,
        // and "A b,c" gives "a b" and c. An ov one above appVersion makes the version unsupported,
        // while a fresh ConfigBean makes it supported.
        good.config = ConfigBean().apply { countryreject = " US, ,de"; bartist = "A b,c"; ov = appVersion + 1 }
        assertArrayEquals(arrayOf("us", "de"), good.countryCodes)
        assertArrayEquals(arrayOf("a b", "c"), good.blockedWords)
        assertFalse(good.isVersionSupported)
        good.config = ConfigBean()
        assertTrue(good.isVersionSupported)
    }
}
