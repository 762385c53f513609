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
import download.mp3.free.downloader.music.aa.Good

import java.util.concurrent.TimeUnit

class MaxBackInterstitial : MaxAdListener, MaxAdRevenueListener {

    private var interstitialAd: MaxInterstitialAd? = null
    private var failureCount = 0
    private val handler = Handler()
    private var loadingDialog: AdLoadingDialog? = null

    companion object {
        private val instance = MaxBackInterstitial()
        fun getInstance(): MaxBackInterstitial = instance
    }

    fun load(activity: Activity?) {
        interstitialAd = MaxInterstitialAd(
            StringFog.decrypt(
                "",
                ""
            ), App.getSdk(), activity)
        interstitialAd?.setListener(this)
        interstitialAd?.setRevenueListener(this)
        interstitialAd?.loadAd()
    }

    fun showWithLoadingDialog(activity: Activity?) {
        loadingDialog = AdLoadingDialog(activity)
        loadingDialog?.setOnDismissListener { onLoadingDialogDismissed() }
        try {
            loadingDialog?.show()
        } catch (e: Exception) {
            loadingDialog = null
            showAd()
        }

        handler.postDelayed({
            dismissLoadingDialog()
        }, 2000)
    }

    private fun onLoadingDialogDismissed() {
        showAd()
    }

    fun showAd() {
        if (!Good.getInstance()!!.config.loadad) return
        if (interstitialAd == null || !interstitialAd!!.isReady) return
        interstitialAd?.showAd()
    }

    override fun onAdLoaded(maxAd: MaxAd) {
        failureCount = 0
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
        try {
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
        } catch (_: Exception) {
        }
    }

    override fun onAdHidden(maxAd: MaxAd) {
        try {
            interstitialAd?.loadAd()
        } catch (_: Exception) {
        }
    }

    override fun onAdClicked(maxAd: MaxAd) {}

    override fun onAdLoadFailed(s: String, maxError: MaxError) {
        failureCount++
        if (failureCount > 5) return

        // 按失败次数指数退避后重试加载
        val fcInt = Math.min(6, failureCount)
        val delaySec = Math.pow(2.0, fcInt.toDouble()).toLong()
        val delayMill = TimeUnit.SECONDS.toMillis(delaySec)

        handler.postDelayed({
            retryLoadAd()
        }, delayMill)
    }

    private fun retryLoadAd() {
        try {
            interstitialAd?.loadAd()
        } catch (_: Exception) {
        }
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
        try {
            interstitialAd?.loadAd()
        } catch (_: Exception) {
        }
    }

    private fun dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        val revenue = ad.revenue
        val countryCode = App.getSdk()?.getConfiguration()?.countryCode
        val networkName = ad.getNetworkName()
        val adUnitId = ad.adUnitId
        val format = ad.format
        val pl = ad.placement
        val params = Bundle()
        params.putString(
            StringFog.decrypt(
                "",
                ""
            ), StringFog.decrypt(
                "",
                ""
            )
        )
        params.putString(
            StringFog.decrypt(
                "",
                ""
            ), networkName
        )
        params.putString(
            StringFog.decrypt(
                "",
                ""
            ), format.label
        )
        params.putString(StringFog.decrypt("", ""), "$adUnitId-$pl")
        params.putString(StringFog.decrypt("", ""), StringFog.decrypt("", ""))
        params.putDouble(StringFog.decrypt("", ""), revenue)
        params.putString(
            StringFog.decrypt(
                "",
                ""
            ), countryCode
        )
        FbEvent.logFirebaseEvent(params)
    }
}
