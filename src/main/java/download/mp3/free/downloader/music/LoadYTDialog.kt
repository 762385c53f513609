package download.mp3.free.downloader.music

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import mp3.downloader.music.download.mp3.free.app.R

/**
 * The spinner shown while a video's audio list loads.
 */
class LoadYTDialog(context: Context?, themeResId: Int) : Dialog(context!!, themeResId) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_load_yt)
    }
}
