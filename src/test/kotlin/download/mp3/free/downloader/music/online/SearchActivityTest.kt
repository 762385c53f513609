/*
 * Types a keyword into MainActivity's search field and follows the started intent to
 * SearchActivity. With isYT on, it checks that the keyword becomes the action bar title, that two
 * engine tabs appear, and that each SearchFragment shows its empty view.
 */
package download.mp3.free.downloader.music.online

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.google.android.material.tabs.TabLayout
import download.mp3.free.downloader.music.MainActivity
import download.mp3.free.downloader.music.aa.Good
import mp3.downloader.music.download.mp3.free.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    @Test
    fun mainSearchButtonOpensEngineTabsForKeyword() {
        Good.getInstance()!!.config.isYT = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<EditText>(R.id.search_field).setText("rain")
        main.findViewById<Button>(R.id.search_button).performClick()
        val intent = shadowOf(main).nextStartedActivity
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        // Lets the fragments' searches settle on the main looper before their views are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("rain", activity.supportActionBar!!.title)
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("Engine 1", "Engine 2"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // the hidden blocked word is in every keyword: each tab ends in its empty state
        for (fragment in activity.supportFragmentManager.fragments.filterIsInstance<SearchFragment>()) {
            assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.empty).visibility)
        }
        // Exactly two fragments exist, matching the two tabs.
        assertEquals(2, activity.supportFragmentManager.fragments.size)
        // Put back at the end because Good's config outlives the test.
        Good.getInstance()!!.config.isYT = false
    }
}
