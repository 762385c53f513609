package download.mp3.free.downloader.music.aa

/**
 * Holds the app's config (ConfigBean with its defaults) and the rules worked out from it.
 */
class Good private constructor() {
    var config: ConfigBean = ConfigBean()

    // Words that hide a search result: config.bartist, comma separated, lower case
    val blockedWords: Array<String>
        get() = words(config.bartist)

    // Country codes whose results are hidden: config.countryreject, comma separated
    val countryCodes: Array<String>
        get() = words(config.countryreject)

    // This build is at least the oldest version that the config still serves (ov)
    val isVersionSupported: Boolean
        get() = config.appVersion >= config.ov

    // Streams of the video engine may be played
    fun isPlayAllowed(): Boolean = config.pipestream

    private fun words(text: String): Array<String> =
        text.split(",").map { it.trim().lowercase() }.filter { it.isNotEmpty() }.toTypedArray()

    companion object {
        private var instance: Good? = null

        @Synchronized
        fun getInstance(): Good? {
            if (instance == null) {
                instance = Good()
            }
            return instance
        }
    }
}
