package rate

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import mp3.downloader.music.download.mp3.free.app.R

/**
 * A lit star drawn over one star icon of the rating prompt: animateTo grows it over the icon,
 * lights the icon and hands on to the next star; reset hides it again.
 */
class StarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {

    init {
        setImageResource(R.drawable.ic_rating_star_on)
        visibility = INVISIBLE
    }

    /**
     * Starts again from scale 0 even mid-animation. After 200 ms it lights the icon, hides itself,
     * then runs onEnd.
     */
    fun animateTo(icon: ImageView?, onEnd: Runnable?) {
        animate().cancel()
        scaleX = 0f
        scaleY = 0f
        alpha = 1f
        visibility = VISIBLE
        animate().scaleX(1f).scaleY(1f).setDuration(200).withEndAction {
            icon?.setImageResource(R.drawable.ic_rating_star_on)
            visibility = INVISIBLE
            onEnd?.run()
        }.start()
    }

    /**
     * Cancelling drops the pending end action, so the icon stays unlit and onEnd never runs.
     */
    fun reset() {
        animate().cancel()
        scaleX = 1f
        scaleY = 1f
        visibility = INVISIBLE
    }
}
