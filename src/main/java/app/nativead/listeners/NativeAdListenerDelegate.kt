/*
 * Adapts BaseNativeAdListener callbacks to an InternalNativeAdListener by passing load,
 * load-failure, click and impression events straight through to it. Callbacks not overridden here
 * keep whatever behaviour BaseNativeAdListener gives them.
 */
package app.nativead.listeners

import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.internal.InternalNativeAdListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement

class NativeAdListenerDelegate(
    private val mNativeAdListener: InternalNativeAdListener,
) : BaseNativeAdListener() {

    override fun onAdLoaded(
        adapterNativeAdData: AdapterNativeAdData,
        nativeAdViewBinder: AdapterNativeAdViewBinder,
        adInfo: AdInfo?
    ) {
        // The target takes the ad info first, so the arguments are reordered; a null adInfo is
        // passed on unchanged.
        mNativeAdListener.onNativeAdLoaded(adInfo, adapterNativeAdData, nativeAdViewBinder)
    }

    override fun onAdLoadFailed(error: IronSourceError?) {
        mNativeAdListener.onNativeAdLoadFailed(error)
    }

    override fun onAdClicked(placement: Placement, adInfo: AdInfo?) {
        // The placement is dropped, so only the ad info reaches the target.
        mNativeAdListener.onNativeAdClicked(adInfo)
    }

    override fun onAdImpression(adInfo: AdInfo?) {
        mNativeAdListener.onNativeAdImpression(adInfo)
    }
}
