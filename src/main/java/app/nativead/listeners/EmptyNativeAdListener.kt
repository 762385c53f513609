/*
 * Implements every native-ad callback of BaseNativeAdListener as a no-op, so it can stand in
 * wherever a listener is required but no reaction is wanted. The only callback that makes a call
 * is onAdShown, which forwards to this class's own onAdReload.
 */
package app.nativead.listeners

import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement

class EmptyNativeAdListener : BaseNativeAdListener() {
    override fun onAdOpened(adInfo: AdInfo) {
    }

    override fun onAdEnded() {
    }

    override fun onAdRewarded(placement: Placement, adInfo: AdInfo) {
    }

    override fun onAdLoaded(
        adapterNativeAdData: AdapterNativeAdData,
        nativeAdViewBinder: AdapterNativeAdViewBinder,
        adInfo: AdInfo
    ) {
    }

    override fun onAdLoadFailed(error: IronSourceError?) {
    }

    override fun onAdReload(adInfo: AdInfo, isReload: Boolean) {
    }

    override fun onAvailabilityChanged(adAvailable: Boolean, adInfo: AdInfo) {
    }

    override fun onAdClosed(adInfo: AdInfo) {
    }

    /**
     * Routes a shown ad to onAdReload with isReload set to false; since onAdReload is empty here,
     * showing an ad ends in no action.
     */
    override fun onAdShown(adInfo: AdInfo) {
        onAdReload(adInfo, false)
    }

    override fun onAdStarted() {
    }

    override fun onAdClicked(placement: Placement, adInfo: AdInfo) {
    }

    override fun onAdImpression(adInfo: AdInfo) {
    }

    override fun onAdShowFailed(error: IronSourceError, adInfo: AdInfo) {
    }
}
