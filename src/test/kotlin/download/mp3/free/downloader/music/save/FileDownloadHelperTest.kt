/*
 * Runs FileDownloadHelper end to end. The FileDownloader library's service runs in this process,
 * files come from the local server slowed to 1024 bytes per 60 ms, and saved files land in
 * MediaStoreProvider. Every SaveEvent posted on the EventBus is collected, and the tests judge a
 * download by its statuses: 0 first, 1 with rising progress, 2 with progress 100 at the end, and 3
 * on failure. They also check the song's downloadStats and what Constants saved. setUp starts the
 * service and installs the store before any download, and tearDown pauses all tasks before
 * unbinding and destroying the service.
 */
package download.mp3.free.downloader.music.save

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.os.Looper
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.model.FileDownloadStatus
import com.liulishuo.filedownloader.services.FileDownloadService
import download.mp3.free.downloader.music.MainActivity
import download.mp3.free.downloader.music.online.SongBean
import download.mp3.free.downloader.music.pipe.YTAudioBean
import download.mp3.free.downloader.music.util.MediaStoreProvider
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import standin.MusicSitesServer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FileDownloadHelperTest {
    private val sites = MusicSitesServer()
    /**
     * Events may be posted from the library's threads while the test thread reads the list, hence
     * a copy-on-write list.
     */
    private val events = CopyOnWriteArrayList<SaveEvent>()
    private val subscriber = object {
        @Subscribe
        fun on(e: SaveEvent) { events += e }
    }
    private lateinit var store: MediaStoreProvider
    private lateinit var service: ServiceController<FileDownloadService.SharedMainProcessService>
    /**
     * A getter, so the singleton is looked up on every use.
     */
    private val helper get() = FileDownloadHelper.getInstance()!!

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // start the library's download service as the host would when the library asks for it
        FileDownloader.getImpl().bindService()
        // bindService asks the app to start the service; nextStartedService takes that intent and
        // the controller creates the service and delivers it with flags 0 and start id 1.
        service = Robolectric.buildService(FileDownloadService.SharedMainProcessService::class.java,
            shadowOf(app).nextStartedService).create().startCommand(0, 1)
        // Installed before any download so saved files go into store.files.
        store = MediaStoreProvider.install()
        // Registers 1000 total, free and available blocks for the save path, so StatFs on that
        // path reports those numbers.
        ShadowStatFs.registerStats(helper.savePath, 1000, 1000, 1000)
        sites.start()
        // a file host that trickles, so progress is reported on the way
        val served = sites.dispatcher
        sites.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                served.dispatch(request).throttleBody(1024, 60, TimeUnit.MILLISECONDS)
        }
        // Both lists are static; clearing them keeps songs from earlier tests out.
        FileDownloadHelper.getDownloadedSongs().clear()
        FileDownloadHelper.getDownloadingSongs().clear()
        EventBus.getDefault().register(subscriber)
        // the library's static message station would otherwise keep a batch lost when a test ends
        FileDownloader.disableAvoidDropFrame()
        // Runs whatever the bind and registration posted to the main looper.
        idle()
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(subscriber)
        FileDownloader.getImpl().pauseAll()
        FileDownloader.getImpl().unBindService()
        service.destroy()
        sites.shutdown()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 20 seconds; on timeout the failure message lists the statuses seen so far.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out; events ${events.map { it.status }}", System.currentTimeMillis() < end)
            // the library times its progress callbacks by SystemClock, which moves only as the looper is idled
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS)
            // The real sleep gives download threads time to work, since idling only moves the
            // looper's clock.
            Thread.sleep(20)
        }
    }

    /**
     * Takes title and artist from catalog entry n and uses the URL as given, which may be null or
     * empty.
     */
    private fun song(n: Int, url: String?) = SongBean().apply {
        title = sites.catalog[n].title; artistName = sites.catalog[n].artist; downloadUrl = url
    }

    @Test
    fun downloadSavesTheServedBytesAndReportsProgressThenDone() {
        val entry = sites.catalog[0]
        val song = song(0, sites.downloadUrl(entry))
        // download returns a task id, which is nonzero when a task starts and 0 for the empty URL
        // case below.
        assertTrue(helper.download(song) != 0)
        idleUntil { events.any { it.status == 2 } }

        assertEquals(0, events.first().status)
        val progress = events.filter { it.status == 1 }.map { it.progress }
        // Needs at least two progress events, each strictly higher than the one before, checked
        // pair by pair with zipWithNext.
        assertTrue("progress $progress", progress.size >= 2 && progress.zipWithNext().all { (a, b) -> a < b })
        assertEquals(2 to 100, events.last().let { it.status to it.progress })
        assertEquals(2, song.downloadStats)
        val file = store.files[android.net.Uri.parse(song.location).lastPathSegment!!.toInt()]
        assertArrayEquals(sites.audioBytes(entry), file.readBytes())
        // Constants holds this song, found by downloadUrl equality, marked with downloadStats 2.
        assertEquals(listOf(2), Constants.loadSongs().filter { it == song }.map { it.downloadStats })
    }

    @Test
    fun emptyUrlPostsAnErrorAndStartsNothing() {
        // An empty URL returns 0 at once, posts a single status 3 event and adds nothing to the
        // downloading list.
        assertEquals(0, helper.download(song(1, "")))
        assertEquals(listOf(3), events.map { it.status })
        assertTrue(FileDownloadHelper.getDownloadingSongs().isEmpty())
    }

    @Test
    fun failingUrlFromTheAudioListMarksTheSongFailed() {
        // a video row without a url takes its first audio's url
        val song = song(2, null).apply {
            channel = SongBean.TYPE_YT
            // A path that ends in a failed download.
            ytlist = listOf(YTAudioBean().apply { url = "${sites.baseUrl}/audio/none.mp3" })
        }
        helper.download(song)
        idleUntil { events.any { it.status == 3 } }
        assertEquals(3, song.downloadStats)
        // Only this song was saved, and it is marked 3.
        assertEquals(listOf(3), Constants.loadSongs().map { it.downloadStats })
    }

    @Test
    fun cancelRemovesTheSongAndPausesTheRunningTask() {
        val song = song(3, sites.downloadUrl(sites.catalog[3]))
        val id = helper.download(song)
        // Waits for the first progress event, so the task is running when it is cancelled.
        idleUntil { events.any { it.status == 1 } }
        // while it runs, its notification opens the home screen
        val notification = shadowOf(RuntimeEnvironment.getApplication()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(id)
        assertEquals(ComponentName(RuntimeEnvironment.getApplication(), MainActivity::class.java),
            shadowOf(notification.contentIntent).savedIntent.component)

        // The song is removed before the task is paused. After the library reports paused, a short
        // sleep and an idle let late callbacks arrive before the test checks that no done event
        // came and the song is not in the downloaded list.
        helper.removeDownload(song)
        helper.pauseTask(id)
        idleUntil { FileDownloader.getImpl().getStatusIgnoreCompleted(id) == FileDownloadStatus.paused }
        Thread.sleep(300)
        idle()
        assertFalse(events.any { it.status == 2 })
        assertFalse(song in FileDownloadHelper.getDownloadedSongs())
    }
}
