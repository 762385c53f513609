package download.mp3.free.downloader.music.ad

import android.app.Activity
import android.app.Dialog
import android.view.Window
import android.widget.ProgressBar

/** The spinner shown while the back interstitial gets ready (MaxBackInterstitial.showWithLoadingDialog). */
class AdLoadingDialog(activity: Activity?) : Dialog(activity!!) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(ProgressBar(context))
    }
}
