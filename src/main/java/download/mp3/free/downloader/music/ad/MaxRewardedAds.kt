package download.mp3.free.downloader.music.ad

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import download.mp3.free.downloader.music.App
import download.mp3.free.downloader.music.StringFog
import download.mp3.free.downloader.music.aa.FbEvent
import download.mp3.free.downloader.music.aa.Good
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

class MaxRewardedAds : MaxRewardedAdListener, MaxAdRevenueListener {

    companion object {
        private val instance = MaxRewardedAds()

        fun getInstance():MaxRewardedAds{
            return instance
        }

        private fun retryLoad(ads: MaxRewardedAds) {
            try {
                ads.rewardedAd!!.loadAd()
            }catch (ex: Exception) {

            }
        }
    }

    private var rewardedAd: MaxRewardedAd? = null

    private var retryCount = 0

    fun load(curContext: Activity?) {
        val sdk = App.getSdk() ?: return

        val rewardedAd = MaxRewardedAd.getInstance(StringFog.decrypt("", ""), sdk, curContext)
        rewardedAd.setListener(this)
        rewardedAd.setRevenueListener(this)
        rewardedAd.loadAd()
        this.rewardedAd = rewardedAd
    }

    fun isAdReady(): Boolean {
        val rewardedAd = rewardedAd ?: return false
        if (!Good.getInstance()!!.config.loadad){
            return false
        }
        return rewardedAd.isReady
    }

    fun show() {
        if (isAdReady()) {
            rewardedAd!!.showAd()
        }
    }

    override fun onAdLoaded(ad: MaxAd) {
        retryCount = 0

        listener?.onAdLoaded()

    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        retryCount++
        // Retry with exponential backoff, capped at 64 seconds
        val delaySeconds = TimeUnit.SECONDS.toMillis(2.0.pow(min(6, retryCount)).toLong())
        Handler().postDelayed({ retryLoad(this@MaxRewardedAds) }, delaySeconds)
    }

    override fun onAdDisplayed(ad: MaxAd) {

    }

    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onAdHidden(ad: MaxAd) {
        rewardedAd?.loadAd()

        listener?.onAdClosed()
    }


    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        try {
            rewardedAd!!.loadAd()
        }catch (ex: Exception) {

        }

        listener?.onError()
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

    override fun onRewardedVideoStarted(ad: MaxAd) {
        println(StringFog.decrypt("", ""))
    }

    override fun onRewardedVideoCompleted(ad: MaxAd) {
        println(StringFog.decrypt("", ""))
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        println(StringFog.decrypt("", ""))
        listener?.onReward()
    }

    interface MaxRewardLoadedInterface {
        fun onReward()
        fun onError()
        fun onAdLoaded()
        fun onAdClosed()
    }


    private var listener: MaxRewardLoadedInterface? = null

    fun setListener(listener: MaxRewardLoadedInterface?){
        this.listener = listener
    }
}
