package download.mp3.free.downloader.music.online

import download.mp3.free.downloader.music.StringFog
import download.mp3.free.downloader.music.pipe.YTAudioBean
import java.io.Serializable
import java.util.ArrayList
import java.util.Objects

class SongBean : BaseBean(), Serializable {
    var location: String? = null
    var title: String? = null
    var artistName: String? = null
    var image: String? = null
    var fileName: String? = null
    var downloadUrl1: String? = null
    var listenUrl: String? = null
    var downloadUrl2: String? = null
    var realduration = 0
    var downloadUrl3: String? = null
    var id: String? = null
    var downloadUrl: String? = null
    var channel = 0

    // Short label of the source channel
    fun getchannelStr(): String {
        if (channel == TYPE_SOUND) {
            return StringFog.decrypt("", "")
        } else if (channel == TYPE_XM) {
            return StringFog.decrypt("", "")
        } else if (channel == TYPE_BD) {
            return StringFog.decrypt("", "")
        } else if (channel == TYPE_YT) {
            return StringFog.decrypt("", "")
        } else if (channel == TYPE_JAMENDO) {
            return StringFog.decrypt("", "")
        }
        return StringFog.decrypt("", "")
    }
    var durationstr: String? = null
    var progress = 0
    var soFarBytes = 0
    var downloadStats = 0
    var isLocal = false
    var ytlist: List<YTAudioBean> = ArrayList()
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return if (other !is SongBean) false else downloadUrl == other.downloadUrl
    }

    override fun hashCode(): Int {
        return Objects.hash(downloadUrl)
    }

    companion object {
        const val TYPE_KG = 2
        const val TYPE_SOUND = 3
        const val TYPE_XM = 4
        const val TYPE_BD = 5
        const val TYPE_YT = 6
        const val TYPE_ARCHIVE = 7
        const val TYPE_FREEMP3 = 8
        const val TYPE_JUICES = 9
        const val TYPE_JAMENDO = 1
        const val TYPE_QQ = 20
        const val TYPE_WYY = 21
    }
}
