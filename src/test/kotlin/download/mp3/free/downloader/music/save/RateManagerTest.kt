/*
 * Checks that RateManager.tryRateFinish starts RateActivity only while the shared config's israte
 * flag is true. With the flag false nothing is started; with it true the next started activity is
 * RateActivity.
 */
package download.mp3.free.downloader.music.save

import download.mp3.free.downloader.music.aa.Good
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rate.RateActivity

@RunWith(RobolectricTestRunner::class)
class RateManagerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun promptShowsOnlyWhenConfigAllowsRating() {
        Good.getInstance()!!.config.israte = false
        RateManager.getInstance()!!.tryRateFinish(app)
        assertNull(shadowOf(app).nextStartedActivity)
        Good.getInstance()!!.config.israte = true
        RateManager.getInstance()!!.tryRateFinish(app)
        assertEquals(RateActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
