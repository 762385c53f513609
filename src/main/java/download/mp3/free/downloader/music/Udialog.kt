package download.mp3.free.downloader.music

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.TextView

import download.mp3.free.downloader.music.aa.Good
import download.mp3.free.downloader.music.save.SendUtils

import mp3.downloader.music.download.mp3.free.app.R

class Udialog(private val mContext: Context) : Dialog(mContext) {

    private lateinit var contentView: TextView
    private lateinit var okButton: TextView

    private var rootView: View? = null

    private var isForce: Boolean = false

    private var packageName: String = ""

    private var content: String = ""

    /**
     * 打开市场
     */
    fun openMarket(context: Context, appPkg: String): Boolean {
        // Any exception not handled by the inner catches is logged here and ends in false, so
        // callers only ever get a Boolean.
        try {
            if (TextUtils.isEmpty(appPkg)) return false
            try {
                // The first attempt targets one specific package. If no activity matches, the
                // fallback below opens a general link built from the same appPkg.
                Intent(StringFog.decrypt("pWeRtL5yZDqtZ4Gjv28udad9nKm/NVZdgV4=\n", "xAn1xtEbABQ=\n")).apply {
                    setPackage(StringFog.decrypt("68RmmTB4aGHnwm+ZJ3Nid+HFbA==\n", "iKsLt1EWDBM=\n"))
                    data = Uri.parse(StringFog.decrypt("5gl+VGTEe72kDGlLYNkt4bQBaAI=\n", "i2gMPwGwQZI=\n") + appPkg)
                    // NEW_TASK lets the start succeed from a non-Activity context. The fallback
                    // intent does not add this flag.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                    context.startActivity(this)
                }

            } catch (e: ActivityNotFoundException) {
                try {
                    Intent(StringFog.decrypt("Zlm7Y821i1puWat0zKjBFWRDtn7M8rk9QmA=\n", "BzffEaLc73Q=\n")).apply {
                        data = Uri.parse(StringFog.decrypt("tBRnBidmNOWwAWpYeiZ08rAFPRVyJDTmqA9hEzIoa+WvT3cTaShy+a9fehIg\n", "3GATdh1JG5U=\n") + appPkg)

                        context.startActivity(this)
                    }

                } catch (e: Throwable) {
                    e.printStackTrace()
                    // False here means neither intent could be started. Callers then dismiss the
                    // dialog, even in force mode.
                    return false
                }

            }

            // Reached when either the first intent or the fallback started without throwing.
            return true
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Call this before the dialog is first shown. onCreate reads these fields once to set
     * cancelability, text and button visibility.
     */
    fun setParams(isForce: Boolean, packageName: String, content: String) {
        this.isForce = isForce
        this.packageName = packageName
        this.content = content
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_u)

        // In force mode, back and outside taps cannot close the dialog, and the cancel button is
        // hidden below.
        setCancelable(!isForce)

        window!!.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        rootView = findViewById(R.id.rootview)
        rootView?.setOnClickListener(::onRootClick)
        okButton = findViewById<TextView>(R.id.ok)
        okButton.setOnClickListener(::onOkClick)
        contentView = findViewById<TextView>(com.bytedance.R.id.content)
        // With no content, the text view is hidden and the button gets the alternate label.
        if (TextUtils.isEmpty(content)) {
            contentView.visibility = View.GONE
            okButton.text = StringFog.decrypt("W+Dlv0VxcE9h5w==\n", "DpCB3jEUUAE=\n")
        } else {
            contentView.visibility = View.VISIBLE
            contentView.text = content
            okButton.text = StringFog.decrypt("BxsqlwPQRl0oCirTbepB\n", "SX5P8yOFNjk=\n")
        }

        findViewById<View>(R.id.cancel).setOnClickListener(::onCancelClick)
        if (isForce) findViewById<View>(R.id.cancel).visibility = View.GONE
    }

    private fun onRootClick(view: View) {
        // In force mode the dialog stays open while the link or store is opened, so the prompt
        // returns when the user comes back.
        if (!isForce) dismiss()

        // Throws if Good has no instance. A non-empty webappurl takes priority over the store.
        if (!TextUtils.isEmpty(Good.getInstance()!!.config.webappurl)) {
            SendUtils.openUrl(context, Good.getInstance()!!.config.webappurl)
        } else {
            // An empty packageName falls back to this app's own package.
            if (!openMarket(mContext, if (!TextUtils.isEmpty(packageName)) packageName else mContext.packageName)) {
                // Dismisses even in force mode when no store or link could be opened, so the user
                // is not stuck behind an inert dialog.
                dismiss()
            }
        }
    }

    /**
     * Behaves the same as a tap on the root view.
     */
    private fun onOkClick(view: View) {
        if (!isForce) dismiss()

        if (!TextUtils.isEmpty(Good.getInstance()!!.config.webappurl)) {
            SendUtils.openUrl(context, Good.getInstance()!!.config.webappurl)
        } else {
            if (!openMarket(mContext, if (!TextUtils.isEmpty(packageName)) packageName else mContext.packageName)) {
                dismiss()
            }
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }
}
