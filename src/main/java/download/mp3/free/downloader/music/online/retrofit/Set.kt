package download.mp3.free.downloader.music.online.retrofit

import download.mp3.free.downloader.music.online.BaseBean

class Set : BaseBean() {
    var code: Long = 0
    var key: String? = null
}
