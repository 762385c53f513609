/*
 * Keeps one interstitial loaded for the moment the app opens. preload creates the ad once, and
 * later calls do nothing. The listener callbacks reload it after it is hidden or fails to display,
 * and they retry failed loads with a growing delay. show displays the ad only if it is ready at
 * that moment and otherwise does nothing. The file also holds logAdRevenue, which both this
 * interstitial and the banner call to send each paid impression to Firebase, with the network,
 * format, unit and placement, country and revenue.
 */
package download.mp3.free.downloader.music.ad

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import download.mp3.free.downloader.music.App
import download.mp3.free.downloader.music.StringFog
import download.mp3.free.downloader.music.aa.FbEvent
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

/** The interstitial shown when the app opens: preloaded at start, shown once it is ready. */
class MaxOpenInterstitial private constructor() : MaxAdListener, MaxAdRevenueListener {

    companion object {
        /**
         * The single instance is created eagerly together with the class, so all callers share one
         * ad, one retry count and one Handler.
         */
        private val instance = MaxOpenInterstitial()

        fun getInstance(): MaxOpenInterstitial {
            return instance
        }
    }

    private var interstitialAd: MaxInterstitialAd? = null
    /**
     * Counts consecutive load failures; onAdLoaded sets it back to 0, so the next failure waits 2
     * seconds again.
     */
    private var retryCount = 0
    /**
     * Handler() with no argument binds to the looper of the thread that first creates the
     * singleton, and retries are posted there.
     */
    private val handler = Handler()

    fun preload(activity: Activity) {
        // Once an ad object exists, preload returns even if that ad failed to load; reloading is
        // left to the callbacks.
        if (interstitialAd != null) return
        val sdk = App.getSdk() ?: return
        val interstitialAd = MaxInterstitialAd(StringFog.decrypt("", ""), sdk, activity)
        interstitialAd.setListener(this)
        interstitialAd.setRevenueListener(this)
        this.interstitialAd = interstitialAd
        interstitialAd.loadAd()
    }

    fun show(activity: Activity) {
        val interstitialAd = interstitialAd ?: return
        // An ad that is not ready yet is skipped and not queued, so a show that comes too early
        // displays nothing.
        if (interstitialAd.isReady) {
            interstitialAd.showAd()
        }
    }

    override fun onAdLoaded(ad: MaxAd) {
        retryCount = 0
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        // Example: the first failure waits 2^1 = 2000 ms and the third waits 8000 ms; the ninth
        // still waits 64000 ms because min(6, 9) is 6.
        retryCount++
        // Retry with exponential backoff, capped at 64 seconds
        val delayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(min(6, retryCount)).toLong())
        handler.postDelayed({
            try {
                interstitialAd?.loadAd()
            } catch (ex: Exception) {
            }
        }, delayMillis)
    }

    override fun onAdDisplayed(ad: MaxAd) {
    }

    /**
     * Loading again right after the ad closes lets a later show call find a ready ad.
     */
    override fun onAdHidden(ad: MaxAd) {
        try {
            interstitialAd?.loadAd()
        } catch (ex: Exception) {
        }
    }

    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        try {
            interstitialAd?.loadAd()
        } catch (ex: Exception) {
        }
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        logAdRevenue(ad)
    }
}

/** The paid revenue of the units written after their siblings (open interstitial, banner), as a Firebase event. */
internal fun logAdRevenue(ad: MaxAd) {
    // The country stays null while the SDK or its configuration is missing, and it is put into the
    // bundle as null.
    val country = App.getSdk()?.configuration?.countryCode
    val params = Bundle()
    params.putString(StringFog.decrypt("", ""), StringFog.decrypt("", ""))
    params.putString(StringFog.decrypt("", ""), ad.networkName)
    params.putString(StringFog.decrypt("", ""), ad.format.label)
    // In a Kotlin string template, a null placement is written as the text "null" after the dash.
    params.putString(StringFog.decrypt("", ""), "${ad.adUnitId}-${ad.placement}")
    params.putString(StringFog.decrypt("", ""), StringFog.decrypt("", ""))
    params.putString(StringFog.decrypt("", ""), country)
    params.putDouble(StringFog.decrypt("", ""), ad.revenue)
    FbEvent.logFirebaseEvent(params)
}
