package download.mp3.free.downloader.music.online

import android.text.TextUtils
import download.mp3.free.downloader.music.StringFog
import download.mp3.free.downloader.music.save.SendUtils

/**
 * Same dialog handling as the YouTube variant, but the chosen quality never changes the song's
 * existing downloadUrl.
 */
class DownloadJamendoQualityListener internal constructor(
    private val song: SongBean,
    private val adapter: SearchFragment.SearchAdapter,
    private val fragment: SearchFragment
) : QualityDialog.OnSelectListner {
    override fun onUrlSelected(adurl: String?) {
        // Null, empty or detached cases do nothing, because both send paths dereference the
        // activity.
        if (!TextUtils.isEmpty(adurl) && fragment.activity != null) {
            if (adurl!!.startsWith(StringFog.decrypt("pHbNqA==\n", "zAK52GBdsUg=\n"))) {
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
