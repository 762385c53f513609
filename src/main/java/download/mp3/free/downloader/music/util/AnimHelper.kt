/*
 * Fades a view from transparent to opaque over the given number of milliseconds.
 */
package download.mp3.free.downloader.music.util

import android.view.View
import android.view.animation.AlphaAnimation

object AnimHelper {
    fun fadeIn(view: View, duration: Long) {
        view.startAnimation(AlphaAnimation(0f, 1f).apply { this.duration = duration })
    }
}
