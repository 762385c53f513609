package download.mp3.free.downloader.music.online.retrofit

import download.mp3.free.downloader.music.online.BaseBean
import java.io.Serializable

class QKey : BaseBean(), Serializable {
    var code: Long = 0
    var req: Req? = null

    class Req : BaseBean() {
        var code: Long = 0
        var data: Data? = null
    }

    class Data : BaseBean() {
        var vkey: String? = null
        var sip: Array<String> = arrayOf()
    }
}
