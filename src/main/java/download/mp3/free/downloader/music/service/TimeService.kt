package download.mp3.free.downloader.music.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import download.mp3.free.downloader.music.StringFog
import download.mp3.free.downloader.music.util.SPUtil

import java.util.Timer
import java.util.TimerTask

class TimeService : Service() {

    private var notificationManager: NotificationManager? = null

    companion object {
        @JvmStatic
        @Volatile
        var elapsedSeconds = 0

        private var instance: TimeService? = null
    }

    override fun onCreate() {
        super.onCreate()
        startTimeForeground()
    }


    fun startTimeForeground() {
        try {
            val id = packageName + ".time"
            //自定义通知
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name = StringFog.decrypt("", "")
                val channel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT)
                channel.enableLights(false)
                channel.description = StringFog.decrypt("", "")
                channel.setShowBadge(false)
                channel.setSound(null, null)
                channel.enableVibration(false)
                if (notificationManager == null) {
                    notificationManager = getSystemService(StringFog.decrypt("", "")) as NotificationManager
                }
                notificationManager!!.createNotificationChannel(channel)
            }
            val bu = NotificationCompat.Builder(this, id)
            val notificationId = (System.currentTimeMillis() % 10000).toInt()
            startForeground(notificationId, bu.build())
        } catch (ignore: Throwable) {
        }
    }


    private var timer: Timer? = null
    private var timerTask: CountPlayTimerTask? = null

    private fun startTimer() {
        if (timer == null) {
            elapsedSeconds = 0
            timer = Timer()
            timerTask = CountPlayTimerTask()
            timer?.schedule(timerTask, 1000, 1000)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        instance=this
        startTimer()
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent): IBinder? {
        throw UnsupportedOperationException(StringFog.decrypt("", ""))
    }

    override fun onDestroy() {
        super.onDestroy()
        saveElapsedSeconds()
        timer?.cancel()
        timer = null
    }


    private fun saveElapsedSeconds() {
        val total = SPUtil.getInt(
            context = this,
            spName = StringFog.decrypt("", ""),
            key = StringFog.decrypt("", "")
        ).let { if (it == -1) 0 else it } + elapsedSeconds
        SPUtil.putInt(
            context = this,
            spName = StringFog.decrypt("", ""),
            key = StringFog.decrypt("", ""),
            value = total
        )
    }

    inner class CountPlayTimerTask : TimerTask() {
        override fun run() {
            elapsedSeconds++

        }
    }

}
