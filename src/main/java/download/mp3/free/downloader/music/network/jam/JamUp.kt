package download.mp3.free.downloader.music.network.jam

import download.mp3.free.downloader.music.online.BaseBean

/**
 * Adds only recommendedVersion to BaseBean; it starts at 0 until set.
 */
class JamUp : BaseBean() {
    var recommendedVersion: Int = 0
}
