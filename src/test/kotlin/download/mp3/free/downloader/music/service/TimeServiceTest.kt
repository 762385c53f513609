/*
 * Checks TimeService's stored total and its restart behaviour. Each destroy adds
 * TimeService.elapsedSeconds to an int kept through SPUtil, so two runs of 7 seconds leave 14. The
 * second test passes a null intent to onStartCommand, as a sticky restart does, and expects
 * START_STICKY back.
 */
package download.mp3.free.downloader.music.service

import android.app.Service
import download.mp3.free.downloader.music.StringFog
import download.mp3.free.downloader.music.util.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TimeServiceTest {
    @Test
    fun stoppingAddsTheElapsedSecondsToTheStoredTotal() {
        // Used as both the preferences name and the key under which the total is read back.
        val key = StringFog.decrypt("", "")
        repeat(2) {
            val service = Robolectric.buildService(TimeService::class.java).create()
            // Set after create so destroy adds exactly 7 on each of the two rounds.
            TimeService.elapsedSeconds = 7
            service.destroy()
        }
        assertEquals(14, SPUtil.getInt(RuntimeEnvironment.getApplication(), key, key))
    }

    @Test
    fun aStickyRestartWithoutAnIntentStartsCounting() {
        val controller = Robolectric.buildService(TimeService::class.java).create()
        // the system restarts a sticky service with a null intent
        assertEquals(Service.START_STICKY, (controller.get() as Service).onStartCommand(null, 0, 1))
        controller.destroy()
    }
}
