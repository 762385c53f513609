/*
 * Screen width and dp-to-pixel conversion, both taken from the context's display metrics.
 */
package download.mp3.free.downloader.music.util

import android.content.Context

object AppUtils {
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /**
     * Adding 0.5 rounds the result: 10 dp at density 2.75 is 27.5, which gives 28.
     */
    fun dp2px(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
