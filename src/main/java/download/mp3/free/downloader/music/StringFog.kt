package download.mp3.free.downloader.music

/**
 * Stands where the hidden strings are read: each call returns its first argument unchanged and
 * decodes nothing.
 */
object StringFog {
    fun decrypt(data: String, key: String): String = data
}
