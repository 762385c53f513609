package download.mp3.free.downloader.music.online

import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.TextView

import com.afollestad.materialdialogs.MaterialDialog

import download.mp3.free.downloader.music.StringFog
import download.mp3.free.downloader.music.util.AppUtils

import mp3.downloader.music.download.mp3.free.app.R

/**
 * Restyles the download dialog's progress bar and takes hold of its text views when the dialog is
 * shown.
 */
class DownloadDialogShowListener internal constructor(private val owner: SearchFragment) :
    DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // The cast assumes this listener is only attached to a MaterialDialog; any other dialog
        // throws here.
        owner.downloadDialog = dialog as MaterialDialog
        if (owner.activity != null) {
            if (owner.downloadDialog!!.progressBar != null) {
                val layoutParams = owner.downloadDialog!!.progressBar
                    .layoutParams
                // The bar spans the full width at a height of 3 dp.
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = AppUtils.dp2px(owner.activity!!, 3f)
                owner.downloadDialog!!.progressBar.layoutParams = layoutParams
            }
            // A failed drawable or field lookup is only logged, so the dialog still shows with its
            // default appearance.
            try {
                val progressBarDrawable = owner.activity!!.resources.getDrawable(
                    R.drawable.down_progress
                )
                owner.downloadDialog!!.progressBar.progressDrawable = progressBarDrawable
                // The dialog keeps these text views in private fields, so they are read by reflection
                val cls =
                    owner.downloadDialog!!.javaClass
                val detailField = cls.getDeclaredField(StringFog.decrypt("q/GX2fxKqHeX4prb4g==\n", "24P4vo4v2wQ=\n"))
                // The field is private, so access has to be enabled before it can be read.
                detailField.isAccessible = true
                // The retrieved views are stored on the owner so its progress updates can write
                // text into them later.
                owner.detailText = detailField[owner.downloadDialog] as TextView
                owner.detailText!!.text =
                    StringFog.decrypt("bPvj\n", "XLChkpOLLrM=\n")
                val percentField = cls.getDeclaredField(StringFog.decrypt("nrcJdvG9dy2jrAhc4qA=\n", "7sVmEYPYBF4=\n"))
                percentField.isAccessible = true
                owner.percentText = percentField[owner.downloadDialog] as TextView
                owner.percentText!!.text =
                    StringFog.decrypt("+s4=\n", "yuvTCiUM1wU=\n")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
