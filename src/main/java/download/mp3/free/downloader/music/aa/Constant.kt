package download.mp3.free.downloader.music.aa

import download.mp3.free.downloader.music.StringFog

object Constant {
    /**
     * 默认是开启
     */
    var enabled: Boolean = true

    /**
     * Both values are encoded strings decoded by StringFog when the object is first initialised.
     */
    private var sessionKey: String = StringFog.decrypt("4ruswH0qYPo=\n", "jtTapRFFFp8=\n")
    private var sessionSalt: String = StringFog.decrypt("H0Lz50754PYcFY/gSKjQ+SwO8ul96+GsMyDHmW3cjpQtFeP/RO38giAD8p53/OL1AzadlzzOhfw=\n", "ZnSkrwWfuME=\n")
}
