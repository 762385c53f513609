/*
 * Tests RateActivity's static show gate, its four buttons and its star animation. Three show calls
 * start the activity only twice, and the first intent carries the title extra. Each button is
 * clicked on a fresh activity with a recording listener. Rate, 1to3 and cancel each call their own
 * handler, dismiss calls none, and every button finishes the activity. Only rate also opens the
 * market page for this app's package.
 */
package rate

import android.os.Looper
import android.widget.ImageView
import mp3.downloader.music.download.mp3.free.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RateActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun showOpensThePromptWhileTheCountIsUnderTheTotal() {
        // The first two calls start RateActivity; the third starts nothing.
        repeat(3) { RateActivity.show(app, "t", "d", null) }
        val first = shadowOf(app).nextStartedActivity
        assertEquals(RateActivity::class.java.name, first.component!!.className)
        assertEquals("t", first.getStringExtra("title"))
        assertEquals(RateActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun eachButtonCallsItsListenerAndFinishes() {
        for ((button, expected) in listOf(R.id.rate_btn to "rate", R.id.rate_1to3_btn to "1to3",
                R.id.rate_cancel_btn to "cancel", R.id.rate_dismiss_btn to null)) {
            val calls = mutableListOf<String>()
            val activity = Robolectric.buildActivity(RateActivity::class.java).setup().get()
            // The listener is static and set after the activity is built, so each loop pass
            // replaces the previous one.
            RateActivity.setListener(object : RateActivity.RatingClickListener {
                override fun onCancel() { calls += "cancel" }
                override fun onRate() { calls += "rate" }
                override fun onRate1to3() { calls += "1to3" }
            })
            activity.findViewById<android.view.View>(button).performClick()
            assertEquals(listOfNotNull(expected), calls)
            assertTrue(activity.isFinishing)
            val started = shadowOf(activity).nextStartedActivity
            // The rate button opens the market details page for the app's own package; the other
            // buttons start no activity.
            if (expected == "rate") assertEquals("market://details?id=${app.packageName}", started.dataString)
            else assertNull(started)
        }
    }

    @Test
    fun starsLightUpOneAfterAnother() {
        val activity = Robolectric.buildActivity(RateActivity::class.java).setup().get()
        // Advances the main looper clock by three seconds so every delayed star update runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Comparing constantState matches the drawable resource rather than the instance, which
        // differs for each view.
        val lit = app.getDrawable(R.drawable.ic_rating_star_on)!!.constantState
        for (id in listOf(R.id.star_iv1, R.id.star_iv5))
            assertEquals(lit, activity.findViewById<ImageView>(id).drawable.constantState)
    }
}
