package download.mp3.free.downloader.music.online

import android.text.TextUtils
import download.mp3.free.downloader.music.StringFog
import download.mp3.free.downloader.music.save.SendUtils

/**
 * Handles the quality dialog for a song whose ytlist holds at least three entries, so indexes 0 to
 * 2 are always valid.
 */
class DownloadYtQualityListener internal constructor(
    private val song: SongBean,
    private val adapter: SearchFragment.SearchAdapter,
    private val fragment: SearchFragment
) : QualityDialog.OnSelectListner {
    override fun onUrlSelected(adurl: String?) {
        // Empty or null URLs and a fragment detached from its activity are ignored, since both
        // send paths need a live activity.
        if (!TextUtils.isEmpty(adurl) && fragment.activity != null) {
            if (adurl!!.startsWith(StringFog.decrypt("GAKf/w==\n", "cHbrj9/zwFs=\n"))) {
                SendUtils.sendSpecial(fragment.activity!!, adurl)
            } else {
                SendUtils.send(fragment.activity!!, adurl)
            }
        }
    }

    override fun onQualityChosen(i: Int) {
        when (i) {
            // Choices 1 and 2 pick those ytlist entries; any other value falls back to entry 0.
            1 -> song.downloadUrl = song.ytlist[1].url
            2 -> song.downloadUrl = song.ytlist[2].url
            else -> song.downloadUrl = song.ytlist[0].url
        }
        adapter.mListener.download(song)
    }
}
