package download.mp3.free.downloader.music.pipe

/**
 * Entry to the video engine's search.
 */
object YTManager {
    fun search(query: String?, listener: YTSearch.onSearchListener) {
        YTSearch(query, listener).start()
    }
}
