package download.mp3.free.downloader.music.constant

/** The styles that SetActivity chooses and YueAnimManager draws. */
object Global {
    var animStyle = 1
    var circleStyle = 1
}
