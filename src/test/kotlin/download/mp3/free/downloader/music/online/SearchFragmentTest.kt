/*
 * Drives SearchFragment inside a real SearchActivity under Robolectric, with a local
 * MusicSitesServer answering every song URL the helpers build. Each test fills fragment.songs
 * directly, binds rows through the list's adapter by hand and clicks views on them. When a click
 * raises a QualityDialog, chooseQuality picks an entry from it. Results are read from the SongBean
 * itself (downloadUrl, ytlist), from dialogs reached through ShadowDialog, from the app's playback
 * and from started activities. Kotlin runs property initializers and init blocks in declaration
 * order, so the server is running and the download service is bound before the activity is built.
 */
package download.mp3.free.downloader.music.online

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import download.mp3.free.downloader.music.App
import download.mp3.free.downloader.music.aa.Good
import download.mp3.free.downloader.music.activity.MusicPlayingActivity
import download.mp3.free.downloader.music.save.SaveEvent
import mp3.downloader.music.download.mp3.free.app.R
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.liulishuo.filedownloader.services.FileDownloadService
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import standin.MusicSitesServer
import standin.idleUntil

@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    /**
     * Starts as each test instance is built, so every test gets its own running server, which stop
     * shuts down.
     */
    private val server = MusicSitesServer().apply { start() }
    init { // FileDownloader's service, bound in this process
        val service = FileDownloadService.SeparateProcessService::class.java
        // The binder comes from a Robolectric-built instance of the service, so a bindService call
        // for that component name is answered in-process.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
            ComponentName(RuntimeEnvironment.getApplication(), service), Robolectric.buildService(service).create().get().onBind(Intent()))
    }
    /**
     * setup() runs create, start, resume and visible, so the fragment's view exists when the next
     * two fields read it.
     */
    private val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
    /**
     * Throws if the activity holds no SearchFragment.
     */
    private val fragment = activity.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().first()
    private val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerview)

    @After
    fun stop() = server.shutdown()

    /**
     * Channel 6 songs point at a watch page on the server and every other channel at a direct mp3.
     * For example, song("3", 6) gets /yt/watch?v=3 and song("2", 7) gets /audio/2.mp3.
     */
    private fun song(id: String, channel: Int, title: String = "Song $id") = SongBean().apply {
        this.id = id; this.channel = channel; this.title = title; artistName = "Ella Stone"
        downloadUrl = if (channel == 6) server.baseUrl + "/yt/watch?v=$id" else server.baseUrl + "/audio/$id.mp3"
    }

    /**
     * Creates and binds a fresh holder for the position instead of laying out the RecyclerView, so
     * a row can be reached without a layout pass. The view type is always 0.
     */
    private fun row(position: Int): View {
        val holder = list.adapter!!.createViewHolder(list, 0)
        @Suppress("UNCHECKED_CAST")
        (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, position)
        return holder.itemView
    }

    /**
     * The first idle lets the dialog fragment queued by the click attach. Index 0, 1 and 2 click
     * quality_high, quality_medium and quality_low, and the second idle runs what that click
     * posts. last() takes the newest QualityDialog if older ones remain.
     */
    private fun chooseQuality(index: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<QualityDialog>().last()
        dialog.requireView().findViewById<View>(intArrayOf(R.id.quality_high, R.id.quality_medium, R.id.quality_low)[index]).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun filterDropsBlockedTitlesArtistsAndCountriesAndAddsAdRow() {
        // The config is shared state, so both filters are reset right after filtering and before
        // the assertions.
        Good.getInstance()!!.config.bartist = "x"
        Good.getInstance()!!.config.countryreject = "ru"
        fragment.songs.addAll(listOf(song("1", 1, "Morning Rain"), song("2", 1, "Xmas"), song("3", 1, "Truth"),
            song("4", 1, "Golden Road").apply { artistName = "Max" }))
        // filterAndRefresh is private, so it is reached by reflection.
        SearchFragment::class.java.getDeclaredMethod("filterAndRefresh").apply { isAccessible = true }.invoke(fragment)
        Good.getInstance()!!.config.bartist = ""
        Good.getInstance()!!.config.countryreject = ""
        // Of the four songs only "Morning Rain" survives, and the trailing null title is the extra
        // row the filter appends.
        assertEquals(listOf("Morning Rain", null), fragment.songs.map { it.title })
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.empty).visibility)
    }

    @Test
    fun qualityChoiceDownloadsThroughDialogThatFollowsSaveEvents() {
        val song = song("1", 1)
        fragment.songs.add(song)
        // The download click raises the QualityDialog, and choosing medium opens the
        // MaterialDialog that follows the save.
        row(0).findViewById<View>(R.id.download).performClick()
        chooseQuality(1)
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // A channel 1 song keeps its direct URL.
        assertEquals(server.baseUrl + "/audio/1.mp3", song.downloadUrl)
        // A status 1 event for this bean with progress 50 shows "50%". A later status 2 event
        // closes the dialog and clears fragment.downloadDialog.
        EventBus.getDefault().post(SaveEvent().apply { bean = song; status = 1; soBytes = 3000; progress = 50 })
        assertEquals("50%", fragment.percentText!!.text.toString())
        EventBus.getDefault().post(SaveEvent().apply { bean = song; status = 2 })
        assertFalse(dialog.isShowing)
        assertNull(fragment.downloadDialog)
    }

    @Test
    fun cancelFromDialogClosesIt() {
        fragment.songs.add(song("2", 7))
        row(0).findViewById<View>(R.id.download).performClick()
        chooseQuality(0)
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // The negative action button is the dialog's cancel, and idling runs the dismissal it
        // posts.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun videoRowLoadsAudioListThenDownloadsChosenOrPlays() {
        // Channel 6 rows fetch their audio list from the watch page before anything else. The test
        // waits until song 3's list holds three entries, then picks index 2, which sets
        // downloadUrl to that song's audio URL.
        val download = song("3", 6)
        val play = song("4", 6)
        fragment.songs.addAll(listOf(download, play))
        row(0).findViewById<View>(R.id.download).performClick()
        idleUntil { download.ytlist.size == 3 }
        chooseQuality(2)
        assertEquals(server.baseUrl + "/audio/3.mp3", download.downloadUrl)
        // After the choice the progress dialog is showing.
        assertEquals(true, (ShadowDialog.getLatestDialog() as MaterialDialog).isShowing)

        // the play path loads the list too, then stops at BindPlayAudiosListener's hidden preference name
        row(1).performClick()
        // Waits for song 4's audio list; by then its downloadUrl has been set to its audio URL.
        idleUntil { play.ytlist.isNotEmpty() }
        assertEquals(server.baseUrl + "/audio/4.mp3", play.downloadUrl)
    }

    @Test
    fun itemClickPlaysResultsAsListAndOpensPlayer() {
        fragment.songs.addAll(listOf(song("1", 1), song("2", 1)))
        // ShadowMediaPlayer needs media info registered for a data source before it can play it:
        // 1000 ms long, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(fragment.songs[1].downloadUrl), ShadowMediaPlayer.MediaInfo(1000, 0))
        row(1).performClick()
        // The click hands the results to the app's playback, which plays the clicked index and
        // starts MusicPlayingActivity.
        assertEquals("Song 2", App.getInstance()!!.playback!!.current!!.title)
        assertEquals(MusicPlayingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
