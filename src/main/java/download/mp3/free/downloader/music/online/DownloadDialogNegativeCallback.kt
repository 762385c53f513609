package download.mp3.free.downloader.music.online

import com.afollestad.materialdialogs.MaterialDialog

import download.mp3.free.downloader.music.save.FileDownloadHelper

import kotlin.jvm.internal.Ref

/**
 * Cancels a song's download from the dialog's negative button.
 */
class DownloadDialogNegativeCallback internal constructor(
    private val song: SongBean,
    private val ref: Ref.IntRef
) : MaterialDialog.ButtonCallback() {
    override fun onNegative(dialog: MaterialDialog?) {
        FileDownloadHelper.getInstance()!!.removeDownload(
            song
        )
        // FileDownloader's ids may be negative; zero means there is no task to pause.
        if (ref.element != 0) {
            FileDownloadHelper.getInstance()!!.pauseTask(
                ref.element
            )
        }
    }
}
