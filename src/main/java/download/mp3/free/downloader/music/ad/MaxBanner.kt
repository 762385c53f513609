/*
 * Builds a MAX banner view, makes it the only child of the given container and starts loading it.
 * The object is the listener of its own view and ignores every ad event except paid revenue, which
 * goes to logAdRevenue. create always returns this banner; if the SDK is not ready yet, nothing is
 * created or added.
 */
package download.mp3.free.downloader.music.ad

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import download.mp3.free.downloader.music.App
import download.mp3.free.downloader.music.StringFog

/** A banner in the screen's container; `source` (the screen that asks) is its placement. */
class MaxBanner : MaxAdViewAdListener, MaxAdRevenueListener {

    private var adView: MaxAdView? = null

    fun create(source: String, activity: Activity, rootView: FrameLayout): MaxBanner {
        // App.getSdk is null before App.onCreate has run, and in that case the container is left
        // untouched.
        val sdk = App.getSdk() ?: return this
        val adView = MaxAdView(StringFog.decrypt("", ""), MaxAdFormat.BANNER, sdk, activity)
        this.adView = adView
        adView.setListener(this)
        adView.placement = source

        // Height of the ad view in pixels
        val heightPx = AppLovinSdkUtils.dpToPx(activity, 50)

        adView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx)
        // Clearing the container first means a second create on the same container replaces the
        // earlier banner instead of stacking on it.
        rootView.removeAllViews()
        rootView.addView(adView)
        // Exceptions from setup or loading are swallowed, so the view stays in the container
        // without an ad.
        try {
            adView.setRevenueListener(this)
            adView.loadAd()
        } catch (ex: Exception) {
        }
        return this
    }

    override fun onAdLoaded(ad: MaxAd) {
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
    }

    override fun onAdDisplayed(ad: MaxAd) {
    }

    override fun onAdHidden(ad: MaxAd) {
    }

    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onAdExpanded(ad: MaxAd) {
    }

    override fun onAdCollapsed(ad: MaxAd) {
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        logAdRevenue(ad)
    }
}
