package download.mp3.free.downloader.music.online

import android.widget.ImageView
import com.squareup.picasso.Picasso
import download.mp3.free.downloader.music.App

/**
 * Loads a cover into an ImageView, resized and cropped, with one Picasso built from the app's context.
 */
object PicassoHelper {
    private val picasso: Picasso by lazy { Picasso.Builder(App.getContext()!!).build() }

    fun loadImage(view: ImageView, url: String?, width: Int, height: Int) {
        picasso.load(url).resize(width, height).centerCrop().into(view)
    }
}
