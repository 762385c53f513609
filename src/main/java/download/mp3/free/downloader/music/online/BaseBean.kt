package download.mp3.free.downloader.music.online

/**
 * Common base of the app's data beans (Gson and Java serialization need only its no-arg constructor).
 */
open class BaseBean
