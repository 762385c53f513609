/*
 * Dialog fragment that the caller sets up with setSongTitle and setOnSelectListner before calling
 * showDialog. The view is built from those fields, so they must be set before it is shown. Tapping
 * any row dismisses the dialog and passes either the chosen index or the app URL to the listener.
 */
package download.mp3.free.downloader.music.online

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import download.mp3.free.downloader.music.aa.Good
import mp3.downloader.music.download.mp3.free.app.R

/**
 * Lets the user pick one of three qualities (index 0 best, 1, 2) for a song before it downloads;
 * when the config names an app link, it is offered as well.
 */
class QualityDialog : DialogFragment() {
    private var songTitle: String? = null
    private var listener: OnSelectListner? = null

    interface OnSelectListner {
        fun onUrlSelected(adurl: String?)
        fun onQualityChosen(i: Int)
    }

    fun setSongTitle(title: String?) {
        songTitle = title
    }

    fun setOnSelectListner(listener: OnSelectListner?) {
        this.listener = listener
    }

    fun showDialog(manager: FragmentManager) {
        show(manager, QualityDialog::class.java.simpleName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_quality, container, false)
        view.findViewById<TextView>(R.id.quality_title).text = songTitle
        // The order of this array fixes the index that is reported: high is 0, medium is 1 and low
        // is 2.
        val ids = intArrayOf(R.id.quality_high, R.id.quality_medium, R.id.quality_low)
        for (i in ids.indices) {
            view.findViewById<View>(ids[i]).setOnClickListener {
                dismiss()
                // The dialog is dismissed before the callback; with no listener set, the choice
                // only closes the dialog.
                listener?.onQualityChosen(i)
            }
        }
        val appUrl = Good.getInstance()!!.config.app
        val appLink = view.findViewById<View>(R.id.quality_app)
        // TextUtils.isEmpty treats null and "" alike, so the app link is hidden unless the config
        // holds a non-empty URL.
        appLink.visibility = if (TextUtils.isEmpty(appUrl)) View.GONE else View.VISIBLE
        appLink.setOnClickListener {
            dismiss()
            // Passes the URL read when the view was built, not one read at the time of the tap.
            listener?.onUrlSelected(appUrl)
        }
        return view
    }
}
