/*
 * A frame that creates at most one native ad loader and shows the ad it delivers. It hides itself
 * when ads are off, when the SDK is missing, and when loading fails or throws.
 */
package download.mp3.free.downloader.music.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import download.mp3.free.downloader.music.App
import download.mp3.free.downloader.music.StringFog
import download.mp3.free.downloader.music.aa.Good

/**
 * The native ad row of the search list: loads one MAX native ad into itself, or stays hidden.
 */
class NativeTemplatesFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private var loader: MaxNativeAdLoader? = null
    private var loadedAd: MaxAd? = null

    fun loadAd() {
        val sdk = App.getSdk()
        // Hidden for VIP users, when the config's isAd is false, or before the SDK exists. The App
        // instance and the Good config must exist, or the !! operators throw.
        if (sdk == null || App.getInstance()!!.isVip || !Good.getInstance()!!.config.isAd) {
            visibility = View.GONE
            return
        }
        // A second call while a loader exists does nothing, even if the first load failed.
        if (loader != null) return
        try {
            // the unit id is hidden, like the other ad units'
            val adLoader = MaxNativeAdLoader(StringFog.decrypt("", ""), sdk, context)
            loader = adLoader
            adLoader.setNativeAdListener(object : MaxNativeAdListener() {
                override fun onNativeAdLoaded(adView: MaxNativeAdView?, ad: MaxAd) {
                    // The previous ad is destroyed before the new one is kept, so the frame holds
                    // at most one loaded ad.
                    loadedAd?.let { adLoader.destroy(it) }
                    loadedAd = ad
                    removeAllViews()
                    // When adView is null, the frame is still made visible but stays empty.
                    if (adView != null) addView(adView)
                    visibility = View.VISIBLE
                }

                override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                    visibility = View.GONE
                }
            })
            adLoader.loadAd()
        } catch (ex: Exception) {
            visibility = View.GONE
        }
    }
}
