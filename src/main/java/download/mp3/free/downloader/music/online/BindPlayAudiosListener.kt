package download.mp3.free.downloader.music.online

import android.content.Intent
import download.mp3.free.downloader.music.App
import download.mp3.free.downloader.music.StringFog
import download.mp3.free.downloader.music.aa.FbEvent
import download.mp3.free.downloader.music.activity.MusicPlayingActivity
import download.mp3.free.downloader.music.bean.MusicInfo
import download.mp3.free.downloader.music.pipe.YTAudioBean
import download.mp3.free.downloader.music.pipe.YTGetAudios
import download.mp3.free.downloader.music.util.SPUtil

import java.util.ArrayList

/**
 * Fetches audios for the song at position, stores them, persists its details and starts playback.
 */
class BindPlayAudiosListener internal constructor(
    private val adapter: SearchFragment.SearchAdapter,
    private val fragment: SearchFragment,
    private val position: Int
) : YTGetAudios.onAudiosListener {
    override fun onError() {
        adapter.dismissLoading()
        ToastUtils.showShort(StringFog.decrypt("g3v48/E=\n", "xgmKnIPQLhM=\n"))
    }

    override fun onSuccess(list: List<YTAudioBean>) {
        // Runs before the try block, so loading is dismissed even if a later step throws.
        adapter.dismissLoading()
        // Every failure below is swallowed, so a partial run can leave the song updated without
        // any playback or toast.
        try {
            if (list.size > 0) {
                // Always hold three entries, repeating the last ones when fewer came back
                val tmp: MutableList<YTAudioBean> =
                    ArrayList()
                // The list is padded to three entries, so a single result becomes [a, a, a],
                // matching what the quality listeners expect.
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
                // The first entry becomes the URL copied into the MusicInfo below.
                fragment.songs[position].downloadUrl =
                    tmp[0].url
                val musicInfo = MusicInfo()
                musicInfo.id = fragment.songs[position].id
                musicInfo.title = fragment.songs[position].title
                musicInfo.artist = fragment.songs[position].artistName
                musicInfo.url = fragment.songs[position].downloadUrl
                musicInfo.image = fragment.songs[position].image
                // The track details are written to preferences before playback starts, so the
                // player screen can read them once it opens.
                SPUtil.putString(
                    fragment.activity,
                    StringFog.decrypt("TJhla4pjQgs=\n", "Ac02Isk8EVs=\n"),
                    StringFog.decrypt("5YFd/rZAikLt\n", "iPQul9UO6y8=\n"),
                    musicInfo.id
                )
                SPUtil.putString(
                    fragment.activity,
                    StringFog.decrypt("O4s/coRRq6o=\n", "dt5sO8cO+Po=\n"),
                    StringFog.decrypt("pKA0IPQwbRWgpjM=\n", "ydVHSZdxH2E=\n"),
                    musicInfo.title
                )
                SPUtil.putString(
                    fragment.activity,
                    StringFog.decrypt("l+1Pa/jsI5s=\n", "2rgcIruzcMs=\n"),
                    StringFog.decrypt("FBrpzrU9EZkMAs/Vvw==\n", "eW+ap9Z8ffs=\n"),
                    musicInfo.artist
                )
                SPUtil.putString(
                    fragment.activity,
                    StringFog.decrypt("o867IMyobhs=\n", "7pvoaY/3PUs=\n"),
                    StringFog.decrypt("oRIgyEbBuwc=\n", "zGdToSWUyWs=\n"),
                    musicInfo.url
                )
                // These two integer preferences are set to the fixed values 0 and 1 every time
                // this succeeds.
                SPUtil.putInt(
                    fragment.activity,
                    StringFog.decrypt("u1w5R3Ozgpc=\n", "9glqDjDs0cc=\n"),
                    StringFog.decrypt("BMB8Gs5dsWI9yA==\n", "dKwdY4I0whY=\n"),
                    0
                )
                SPUtil.putInt(
                    fragment.activity,
                    StringFog.decrypt("1JdkJXBOBWk=\n", "mcI3bDMRVjk=\n"),
                    StringFog.decrypt("LhnS8DvsgMgQAN7rEvc=\n", "XnWziXeF87w=\n"),
                    1
                )
                SPUtil.putString(
                    fragment.activity,
                    StringFog.decrypt("vq6Sp19QJbE=\n", "8/vB7hwPduE=\n"),
                    StringFog.decrypt("xT2e6IttcA==\n", "qEjtgegkFGQ=\n"),
                    musicInfo.image
                )
                // Playback is skipped when there is no playback instance, but the player activity
                // still opens.
                if (App.getInstance()!!.playback != null) {
                    App.getInstance()!!.playback!!.playSong(musicInfo)
                }
                fragment.startActivity(
                    Intent(
                        fragment.activity,
                        MusicPlayingActivity::class.java
                    )
                )
                FbEvent.logActionEvent(StringFog.decrypt("hwGZZPmi\n", "6G/1DZfH+1g=\n"))
            } else {
                ToastUtils.showShort(StringFog.decrypt("+1UT6kQ=\n", "vidhhTbMUdA=\n"))
            }
        } catch (th: Throwable) {
        }
    }
}
