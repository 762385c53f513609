package download.mp3.free.downloader.music.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import download.mp3.free.downloader.music.StringFog

class MusicPlayingService() : Service() {

    private var notificationManager: NotificationManager? = null
    private var notificationId = 100144

    companion object {
        private val TAG = StringFog.decrypt(
            "",
            ""
        )

        @JvmField
        var instance: MusicPlayingService? = null

        @JvmField
        var mediaPlayer: MediaPlayer? = null

        @JvmField
        var musicList: MutableList<Any> = mutableListOf<Any>()
    }

    private var playlist: MutableList<Any> = mutableListOf<Any>()

    //当前播放音乐
    private var currentIndex = -1

    //这里写实际数据音乐源

    private var dataSource = ""

    override fun onBind(intent: Intent): IBinder {
        println(StringFog.decrypt("", ""))
        return PlayBinder()
    }

    class PlayBinder:Binder(){

    }

    override fun onCreate() {
        super.onCreate()
        //创建通知显示前台服务
        instance=this
        startForegroundNotification()

        println(StringFog.decrypt("", ""))
    }

    /**
     * 设置前台服务通知
     */
    fun startForegroundNotification() {
        try {
            val id = packageName + ".player"
            //自定义通知
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name = StringFog.decrypt("", "")
                val channel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW)
                channel.enableLights(false)
                channel.description = StringFog.decrypt("", "")
                channel.setShowBadge(false)
                channel.setSound(null, null)
                channel.enableVibration(false)
                if (notificationManager == null) {
                    notificationManager =
                        getSystemService(StringFog.decrypt("", "")) as NotificationManager
                }
                notificationManager!!.createNotificationChannel(channel)
            }
            val bu = NotificationCompat.Builder(this, id)
            val notificationId = (System.currentTimeMillis() % 10000).toInt()
            startForeground(notificationId, bu.build())
        } catch (ignore: Throwable) {
        }
    }


    interface playerListener{

    }

    override fun onDestroy() {
        super.onDestroy()
        instance = null
        playlist.clear()
        //移除通知
        if(notificationManager!=null){
            notificationManager?.cancel(notificationId)
            notificationManager=null
        }

        if(mediaPlayer!=null){
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer=null
        }
        println(StringFog.decrypt("", ""))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundNotification()
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        return super.onUnbind(intent)
    }

}
