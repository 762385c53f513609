package download.mp3.free.downloader.music.ad

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout

import download.mp3.free.downloader.music.App
import download.mp3.free.downloader.music.MainActivity
import download.mp3.free.downloader.music.aa.Good

object AdManager {

    fun setRewardedListener(listener: MaxRewardedAds.MaxRewardLoadedInterface) {
        MaxRewardedAds.getInstance().setListener(listener)
    }

    private val openInterstitial = MaxOpenInterstitial.getInstance()
    private val backInterstitial = MaxBackInterstitial.getInstance()



    fun showMrec(activity: Activity, rootView: ViewGroup) {
        if (App.getSdk() == null) return
        if (!Good.getInstance()!!.config.loadad) return
        if (!Good.getInstance()!!.config.playmrec) return
        try {
            MaxPlayMrec.getInstance().showBanner(activity, rootView)
        } catch (e: Throwable) {
        }
    }

    fun showPlayMrec() {
        if (App.getSdk() == null) return
        if (!Good.getInstance()!!.config.loadad) return
        if (!Good.getInstance()!!.config.playmrec) return
        MaxPlayMrec.getInstance().destroy()
    }

    fun createBanner(source: String, activity: Activity?, rootView: FrameLayout): MaxBanner? {
        if (App.getSdk() == null) return null
        return if (activity == null) null else MaxBanner().create(source, activity, rootView)
    }


    /**
     * 准备开屏
     */

    fun preloadOpenAd(activity: Activity) {
        if (App.getSdk() == null) return
        if (!Good.getInstance()!!.config.loadad) return
        if (!Good.getInstance()!!.config.open) return
        openInterstitial.preload(activity)
    }

    /**
     * 展示开屏
     */
    fun showOpenAd(activity: Activity) {
        if (App.getSdk() == null) return
        if (!Good.getInstance()!!.config.loadad) return
        if (!Good.getInstance()!!.config.open) return
        openInterstitial.show(activity)
    }

    fun showBackInterstitial(activity: Activity) {
        if (App.getSdk() == null) return
        if (!Good.getInstance()!!.config.loadad) return
        if (!Good.getInstance()!!.config.back) return
        backInterstitial.load(activity)
    }

    fun showBackAdWithLoading() {
        if (App.getSdk() == null) return
        if (!Good.getInstance()!!.config.loadad) return
        if (!Good.getInstance()!!.config.back) return
        if (Good.getInstance()!!.config.backLoading) {
            val mainActivity = MainActivity.instance
            if (mainActivity != null) {
                backInterstitial.showWithLoadingDialog(mainActivity)
            } else {
                // 如果无法获取 MainActivity，直接显示广告
                backInterstitial.showAd()
            }
        } else {
            backInterstitial.showAd()
        }
    }

    fun loadRewardedAd() {
        MaxRewardedAds.getInstance().load(MainActivity.instance)
    }

    fun isRewardedReady(): Boolean {
        return MaxRewardedAds.getInstance().isAdReady()
    }

    fun showRewardedAd(activity: Activity) {
        if (App.getSdk() == null) return
        if (!Good.getInstance()!!.config.loadad) return
        if (!Good.getInstance()!!.config.reward) return
        MaxRewardedAds.getInstance().show()
    }

}
