package download.mp3.free.downloader.music.save

import android.content.Context

import download.mp3.free.downloader.music.App
import download.mp3.free.downloader.music.StringFog
import download.mp3.free.downloader.music.aa.Good

import rate.RateActivity

class RateManager private constructor() {
    init {
        RateActivity.saveRecommendTotalCount(App.getContext(), 3)
    }

    fun tryRateFinish(activity: Context) {
        if (Good.getInstance()!!.config.israte) {
            RateActivity.show(
                activity,
                StringFog.decrypt("", ""),
                StringFog.decrypt(
                    "",
                    ""
                ),
                object : RateActivity.RatingClickListener {
                    override fun onRate() {
                    }

                    override fun onRate1to3() {
                    }

                    override fun onCancel() {
                    }
                })
        }
    }

    companion object {
        @Volatile
        private var instance: RateManager? = null

        fun getInstance(): RateManager? {
            if (instance == null) {
                synchronized(RateManager::class.java) {
                    if (instance == null) {
                        setInstance(RateManager())
                    }
                }
            }
            return instance
        }

        fun setInstance(instance: RateManager?) {
            Companion.instance = instance
        }
    }
}
