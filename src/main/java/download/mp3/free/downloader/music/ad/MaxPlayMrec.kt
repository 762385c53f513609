package download.mp3.free.downloader.music.ad

import android.app.Activity
import android.os.Bundle
import android.view.View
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
import download.mp3.free.downloader.music.aa.FbEvent

class MaxPlayMrec private constructor(): MaxAdViewAdListener, MaxAdRevenueListener {

    companion object {
        private val instance = MaxPlayMrec()

        fun getInstance():MaxPlayMrec{
            return instance
        }
    }

    private var rootContainer: ViewGroup? = null

    private var adView: MaxAdView? = null

    fun destroy(){
        rootContainer?.let {
            it.removeAllViews()
            rootContainer = null
        }
        adView?.let {
            it.destroy()
            adView = null
        }
    }

    fun showBanner(curContext: Activity, rootContainer: ViewGroup) {
        if (this.rootContainer != null) return
        val sdk = App.getSdk() ?: return

        val adView = MaxAdView(StringFog.decrypt("", ""), MaxAdFormat.MREC, sdk, curContext)
        this.adView = adView
        adView.setListener(this)

        // Height of the ad view in pixels
        val heightPx = AppLovinSdkUtils.dpToPx(curContext, 250)

        adView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx)
        this.rootContainer = rootContainer
        rootContainer.removeAllViews()
        rootContainer.addView(adView)
        try {
            adView.setRevenueListener(this)
            adView.loadAd()
        }catch (ex: Exception) {

        }
    }

    fun hide() {
        val adView = adView ?: return
        val rootContainer = rootContainer ?: return
        rootContainer.visibility = View.GONE
        adView.visibility = View.GONE
        adView.stopAutoRefresh()
    }

    fun show() {
        val adView = adView ?: return
        val rootContainer = rootContainer ?: return
        rootContainer.visibility = View.VISIBLE
        adView.visibility = View.VISIBLE
        adView.startAutoRefresh()
    }

    override fun onAdLoaded(ad: MaxAd) {
        show()
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {

    }

    override fun onAdDisplayed(ad: MaxAd) {

    }

    override fun onAdHidden(ad: MaxAd) {
    }

    override fun onAdClicked(ad: MaxAd) {
        hide()
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        val revenue = ad.revenue

        val sdk = App.getSdk()
        val country = sdk?.configuration?.countryCode

        val networkName = ad.networkName
        val adUnitId = ad.adUnitId
        val format = ad.format
        val placement = ad.placement

        val params = Bundle()
        params.putString(StringFog.decrypt("", ""), StringFog.decrypt("", ""))
        params.putString(StringFog.decrypt("", ""), networkName)
        params.putString(StringFog.decrypt("", ""), format.label)
        params.putString(StringFog.decrypt("", ""), "$adUnitId-$placement")
        params.putString(StringFog.decrypt("", ""),StringFog.decrypt("", ""))
        params.putString(StringFog.decrypt("", ""),country)
        params.putDouble(StringFog.decrypt("", ""), revenue)

        FbEvent.logFirebaseEvent(params)
    }

    override fun onAdExpanded(ad: MaxAd) {
    }

    override fun onAdCollapsed(ad: MaxAd) {
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
    }
}
