package download.mp3.free.downloader.music.online.retrofit

import download.mp3.free.downloader.music.StringFog
import download.mp3.free.downloader.music.online.BaseBean
import java.io.Serializable

class QKeyRequest : BaseBean(), Serializable {
    var comm: Comm = Comm()
    var req: Req = Req()

    companion object {
        private val sGuid = generateGuid()

        // Pseudo-random numeric id of at most ten digits
        private fun generateGuid(): String {
            val currentTimeMillis = System.currentTimeMillis()
            return (Math.round(Int.MAX_VALUE * Math.random()) * currentTimeMillis).mod(10_000_000_000L).toString()
        }
    }

    class Req : BaseBean() {
        var module: String = StringFog.decrypt(
            "",
            ""
        )
        var method: String = StringFog.decrypt(
            "",
            ""
        )
        var param: Param = Param()
    }

    class Comm : BaseBean() {
        var notice = 0
        var uin = 0
        var g_tk = 5381
        var format: String = StringFog.decrypt("", "")
        var platform: String = StringFog.decrypt("", "")
        var needNewCode = 1
        var inCharset: String = StringFog.decrypt("", "")
        var outCharset: String = StringFog.decrypt("", "")
    }

    class Param : BaseBean() {
        var calltype = 0
        var guid: String = sGuid
        var userip: String = ""
    }
}
