package download.mp3.free.downloader.music.save

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Hands a link or a text to the app that handles it.
 */
object SendUtils {
    // Opens the app's page in the store
    fun rateApp(context: Context, packageName: String?) {
        openUrl(context, "market://details?id=$packageName")
    }

    fun openUrl(context: Context, url: String?) {
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(url.orEmpty())))
    }

    fun shareText(context: Context, text: String?) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        start(context, Intent.createChooser(intent, null))
    }

    // A link is sent as text
    fun send(context: Context, url: String?) {
        shareText(context, url)
    }

    // A link of the special kind is opened directly
    fun sendSpecial(context: Context, url: String?) {
        openUrl(context, url)
    }

    private fun start(context: Context, intent: Intent) {
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (ignored: Exception) {
        }
    }
}
