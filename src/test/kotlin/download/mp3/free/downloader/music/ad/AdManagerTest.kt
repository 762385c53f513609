/*
 * Exercises AdManager and its per-format units against the AppLovin SDK that App sets up, calling
 * the units' listener methods directly with proxy SDK values. Flags in Good's config gate each
 * show or load. Each test therefore starts from a fresh ConfigBean and a destroyed MRec holder,
 * and it builds MainActivity because showBackAdWithLoading puts its dialog on it.
 */
package download.mp3.free.downloader.music.ad

import android.content.ContextWrapper
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.ads.MaxAdView
import download.mp3.free.downloader.music.App
import download.mp3.free.downloader.music.MainActivity
import download.mp3.free.downloader.music.aa.ConfigBean
import download.mp3.free.downloader.music.aa.Good
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.lang.reflect.Proxy
import java.time.Duration

/** Drives AdManager through App's real AppLovin SDK; the SDK's callbacks are called as the SDK would. */
@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    /**
     * Read on each access, so it follows the fresh ConfigBean set in setUp rather than one
     * captured when the test object was built.
     */
    private val config get() = Good.getInstance()!!.config
    private lateinit var activity: MainActivity

    // A MaxAd/MaxError/MaxReward as the SDK hands them to a listener
    private fun <T> sdkValue(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ ->
        when (m.returnType) {
            // A method returning double answers 0.25, int answers 1, MaxAdFormat answers
            // INTERSTITIAL and String answers "unit"; every other return type gets null.
            Double::class.javaPrimitiveType -> 0.25
            Int::class.javaPrimitiveType -> 1
            MaxAdFormat::class.java -> MaxAdFormat.INTERSTITIAL
            String::class.java -> "unit"
            else -> null
        }
    })

    @Before
    fun setUp() {
        Good.getInstance()!!.config = ConfigBean()
        // Destroyed so that state from an earlier test's showMrec does not carry over.
        MaxPlayMrec.getInstance().destroy()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Fails early if App did not set up the AppLovin SDK, which every test here relies on.
        assertNotNull(App.getSdk())
    }

    @Test
    fun mrecLandsInTheContainerWhileItsFlagsAreOn() {
        val container = FrameLayout(activity)
        // With playmrec off, showMrec adds nothing; with it on, it adds one MREC MaxAdView.
        config.playmrec = false
        AdManager.showMrec(activity, container)
        assertEquals(0, container.childCount)
        config.playmrec = true
        AdManager.showMrec(activity, container)
        val adView = container.getChildAt(0) as MaxAdView
        assertEquals(MaxAdFormat.MREC, adView.adFormat)
        // A click hides the whole container, and a later load makes the ad view visible again;
        // showPlayMrec afterwards leaves this container with no children.
        MaxPlayMrec.getInstance().onAdClicked(sdkValue(MaxAd::class.java))
        assertEquals(View.GONE, container.visibility)
        MaxPlayMrec.getInstance().onAdLoaded(sdkValue(MaxAd::class.java))
        assertEquals(View.VISIBLE, adView.visibility)
        AdManager.showPlayMrec()
        assertEquals(0, container.childCount)
    }

    @Test
    fun bannerLandsInTheContainerWithItsSourceAsPlacement() {
        val container = FrameLayout(activity)
        // A null activity yields null and adds nothing; with an activity, the banner view carries
        // the source string as its placement.
        assertNull(AdManager.createBanner("search", null, container))
        assertNotNull(AdManager.createBanner("search", activity, container))
        val adView = container.getChildAt(0) as MaxAdView
        assertEquals(MaxAdFormat.BANNER, adView.adFormat)
        assertEquals("search", adView.placement)
    }

    @Test
    fun interstitialsReachTheSdkOnlyWhileTheirFlagsAreOn() {
        // The first four calls each run with a needed flag off and must return quietly. Only with
        // back, open and loadad all on do the calls reach the SDK, which then throws.
        config.back = false
        config.open = false
        AdManager.showBackInterstitial(activity)
        AdManager.preloadOpenAd(activity)
        config.back = true
        config.open = true
        config.loadad = false
        AdManager.showBackInterstitial(activity)
        AdManager.preloadOpenAd(activity)
        config.loadad = true
        // The SDK turns down the hidden (empty) ad unit ids
        assertThrows(IllegalArgumentException::class.java) { AdManager.showBackInterstitial(activity) }
        assertThrows(IllegalArgumentException::class.java) { AdManager.preloadOpenAd(activity) }
        assertThrows(IllegalArgumentException::class.java) { AdManager.loadRewardedAd() }
    }

    @Test
    fun backAdWithLoadingShowsTheLoadingDialogOnMainActivity() {
        // Neither back off, nor back on without backLoading, shows any dialog.
        config.back = false
        AdManager.showBackAdWithLoading()
        config.back = true
        AdManager.showBackAdWithLoading()
        assertNull(ShadowDialog.getLatestDialog())
        config.backLoading = true
        AdManager.showBackAdWithLoading()
        val dialog = ShadowDialog.getLatestDialog() as AdLoadingDialog
        assertTrue(dialog.isShowing)
        assertSame(activity, (dialog.context as ContextWrapper).baseContext)
        // Advancing the main looper by two seconds must dismiss the dialog on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun rewardedListenerHearsTheRewardedUnit() {
        val heard = mutableListOf<String>()
        AdManager.setRewardedListener(object : MaxRewardedAds.MaxRewardLoadedInterface {
            override fun onReward() { heard += "reward" }
            override fun onError() { heard += "error" }
            override fun onAdLoaded() { heard += "loaded" }
            override fun onAdClosed() { heard += "closed" }
        })
        // Calls follow SDK order. The video started and completed callbacks add nothing, so the
        // list ends with four entries.
        val unit = MaxRewardedAds.getInstance()
        val ad = sdkValue(MaxAd::class.java)
        unit.onAdLoaded(ad)
        unit.onRewardedVideoStarted(ad)
        unit.onRewardedVideoCompleted(ad)
        unit.onUserRewarded(ad, sdkValue(MaxReward::class.java))
        unit.onAdHidden(ad)
        unit.onAdDisplayFailed(ad, sdkValue(MaxError::class.java))
        assertEquals(listOf("loaded", "reward", "closed", "error"), heard)
        // After the failed display, the unit reports no rewarded ad ready.
        assertFalse(AdManager.isRewardedReady())
    }

    @Test
    fun paidRevenueOfEveryUnitReachesFbEvent() {
        // Makes FA lines at every level loggable, so Firebase's rejection lines are recorded.
        ShadowLog.setLoggable("FA", Log.VERBOSE)
        val units = listOf(MaxPlayMrec.getInstance(), MaxBackInterstitial.getInstance(), MaxRewardedAds.getInstance(),
            MaxOpenInterstitial.getInstance(), MaxBanner())
        // Firebase (behind FbEvent) checks each event on its own thread; FbEvent's hidden event name
        // is turned down there with one "Invalid public event name" line per event
        val heard = { ShadowLog.getLogs().count { it.tag == "FA" && it.msg.startsWith("Invalid public event name") } }
        ShadowLog.clear()
        // Each unit's revenue must add exactly one rejection line. The wait polls up to 200 times
        // at 50 ms, about 10 seconds, and the count i + 1 shows that each unit logged once and
        // none twice.
        units.forEachIndexed { i, unit ->
            unit.onAdRevenuePaid(sdkValue(MaxAd::class.java))
            repeat(200) { if (heard() <= i) Thread.sleep(50) }
            assertEquals(unit.toString(), i + 1, heard())
        }
    }
}
