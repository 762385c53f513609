package download.mp3.free.downloader.music.online

import android.widget.Toast
import download.mp3.free.downloader.music.App
import me.drakeet.support.toast.ToastCompat

object ToastUtils {
    fun showShort(msg: String?) {
        try {
            ToastCompat.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show()
        } catch (ignored: Throwable) {
        }
    }

    fun showLong(msg: String?) {
        try {
            ToastCompat.makeText(App.getContext(), msg, Toast.LENGTH_LONG).show()
        } catch (ignored: Throwable) {
        }
    }

    fun showResource(res: Int) {
        try {
            ToastCompat.makeText(App.getContext(), App.getContext()!!.resources.getString(res), Toast.LENGTH_SHORT).show()
        } catch (ignored: Throwable) {
        }
    }
}
