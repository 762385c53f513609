/*
 * Starts MainActivity through the launch intent that the package manager resolves from the
 * manifest. It then checks that the search field is inflated and that MainActivity.instance points
 * at the activity just created.
 */
package download.mp3.free.downloader.music

import android.content.Intent
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import mp3.downloader.music.download.mp3.free.app.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun launcherFromManifestShowsSearchField() {
        val context = RuntimeEnvironment.getApplication()
        // The !! fails the test outright if the manifest declares no launcher activity.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(launch)).setup().get()
        assertNotNull(activity.findViewById<EditText>(R.id.search_field))
        assertSame(activity, MainActivity.instance)
    }
}
