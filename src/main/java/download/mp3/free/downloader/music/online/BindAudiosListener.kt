package download.mp3.free.downloader.music.online

import download.mp3.free.downloader.music.StringFog
import download.mp3.free.downloader.music.pipe.YTAudioBean
import download.mp3.free.downloader.music.pipe.YTGetAudios

import java.util.ArrayList

/**
 * Receives the audio list for the song at position and then starts the quality choice for it.
 */
class BindAudiosListener internal constructor(
    private val adapter: SearchFragment.SearchAdapter,
    private val fragment: SearchFragment,
    private val position: Int
) : YTGetAudios.onAudiosListener {
    override fun onError() {
        // Loading is dismissed first so that the error and success paths both close it.
        adapter.dismissLoading()
        ToastUtils.showShort(StringFog.decrypt("gk4hNv4=\n", "xzxTWYyTVY8=\n"))
    }

    override fun onSuccess(list: List<YTAudioBean>) {
        adapter.dismissLoading()
        if (!list.isEmpty()) {
            // Always hold three entries, repeating the last ones when fewer came back
            val tmp = ArrayList<YTAudioBean>()
            // Padding to three entries keeps indexes 1 and 2 valid later: for example, a list of
            // two becomes [a, b, b].
            if (list.size >= 3) {
                tmp.addAll(list)
            } else if (list.size == 2) {
                tmp.add(list[0])
                tmp.add(list[1])
                tmp.add(list[1])
            } else if (list.size == 1) {
                tmp.add(list[0])
                tmp.add(list[0])
                tmp.add(list[0])
            }
            fragment.songs[position].ytlist = tmp
            // The first entry is the default until a quality is chosen.
            fragment.songs[position].downloadUrl =
                tmp[0].url
            adapter.downloadYT(fragment.songs[position])
        } else {
            ToastUtils.showShort(StringFog.decrypt("3BOwjt8=\n", "mWHC4a3ctrY=\n"))
        }
    }
}
