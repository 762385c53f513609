package download.mp3.free.downloader.music.online

import android.text.TextUtils
import download.mp3.free.downloader.music.StringFog
import download.mp3.free.downloader.music.save.SendUtils

/**
 * Same handling as the Jamendo quality listener; the chosen quality leaves downloadUrl unchanged.
 */
class DownloadQualityListener internal constructor(
    private val song: SongBean,
    private val adapter: SearchFragment.SearchAdapter,
    private val fragment: SearchFragment
) : QualityDialog.OnSelectListner {
    override fun onUrlSelected(adurl: String?) {
        // Does nothing when the URL is null or empty or the fragment has no activity.
        if (!TextUtils.isEmpty(adurl) && fragment.activity != null) {
            if (adurl!!.startsWith(StringFog.decrypt("tQoI2w==\n", "3X58q+DPVs8=\n"))) {
                SendUtils.sendSpecial(fragment.activity!!, adurl)
            } else {
                SendUtils.send(fragment.activity!!, adurl)
            }
        }
    }

    override fun onQualityChosen(i: Int) {
        adapter.mListener.download(song)
    }
}
