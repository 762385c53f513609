/*
 * Sets up the process-wide services when the application starts and exposes them through static
 * getters. onCreate stores the instance, sets up the file downloader and Firebase events, starts
 * the AppLovin SDK with MAX mediation, and then builds the Playback. Until onCreate has run,
 * getInstance, getContext and getSdk return null and playback is null.
 */
package download.mp3.free.downloader.music

import android.app.Application
import android.content.Context
import com.applovin.sdk.AppLovinSdk
import download.mp3.free.downloader.music.aa.FbEvent
import com.liulishuo.filedownloader.FileDownloader
import download.mp3.free.downloader.music.player.Playback

class App : Application() {
    /** The purchase flag: it stays false, only a test's own call may set it. */
    var isVip = false
    var isArtistHidden = false
    var isSearchBlocked = false
    var playback: Playback? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        FileDownloader.setup(this)
        FbEvent.initFirebase(this)
        sdk = AppLovinSdk.getInstance(this).apply {
            mediationProvider = "max"
            initializeSdk()
        }
        playback = Playback(this)
    }

    companion object {
        private var instance: App? = null
        private var sdk: AppLovinSdk? = null

        fun getInstance(): App? = instance

        fun getContext(): Context? = instance?.applicationContext

        fun getSdk(): AppLovinSdk? = sdk
    }
}
