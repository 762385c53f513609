package download.mp3.free.downloader.music.save

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils

import androidx.core.app.NotificationCompat

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.model.FileDownloadStatus
import com.liulishuo.filedownloader.notification.BaseNotificationItem
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener

import download.mp3.free.downloader.music.App
import download.mp3.free.downloader.music.MainActivity
import download.mp3.free.downloader.music.StringFog
import download.mp3.free.downloader.music.aa.Constant
import download.mp3.free.downloader.music.aa.FbEvent
import download.mp3.free.downloader.music.online.SongBean
import download.mp3.free.downloader.music.online.ToastUtils
import download.mp3.free.downloader.music.util.FileUtil

import java.io.File
import java.util.Collections
import java.util.Date
import java.util.concurrent.Executors

import org.greenrobot.eventbus.EventBus

class FileDownloadHelper private constructor() {
    companion object {
        private val downloadingSongs = HashMap<Int, SongBean>()
        @Volatile
        private var instance: FileDownloadHelper? = null
        private var savingSongs: MutableList<SongBean> = ArrayList<SongBean>()
        private val downloadedSongs = ArrayList<SongBean>()
        private var saveFolderName = StringFog.decrypt("", "")

        fun getDownloadedSongs(): ArrayList<SongBean> {
            return downloadedSongs
        }

        fun getSaveFolderName(): String {
            return saveFolderName
        }

        fun getInstance(): FileDownloadHelper? {
            if (instance == null) {
                synchronized(FileDownloadHelper::class.java) {
                    if (instance == null) {
                        instance = FileDownloadHelper()
                    }
                }
            }
            return instance
        }

        fun getSavingSongs(): MutableList<SongBean> {
            return savingSongs
        }

        fun getDownloadingSongs(): MutableMap<Int, SongBean> {
            return downloadingSongs
        }

        fun setSavingSongs(savingSongs: MutableList<SongBean>) {
            Companion.savingSongs = savingSongs
        }

        fun setInstance(instance: FileDownloadHelper?) {
            Companion.instance = instance
        }
    }

    init {
        // restore the previously saved song list
        downloadedSongs.addAll(Constants.loadSongs())
    }

    val reversedDownloadedSongs: ArrayList<SongBean>
        get() {
            val list = ArrayList<SongBean>()
            list.addAll(downloadedSongs)
            Collections.reverse(list)
            return list
        }

    /***
     * 文件下载
     * @return 下载的taskId
     */
    fun download(songBean: SongBean): Int {
        if (TextUtils.isEmpty(songBean.downloadUrl) && songBean.channel == SongBean.TYPE_YT) {
            if (!songBean.ytlist.isEmpty()) {
                songBean.downloadUrl = songBean.ytlist[0].url
            }
        }
        if (TextUtils.isEmpty(songBean.downloadUrl)) {
            //error
            FbEvent.logPrefixedEvent(StringFog.decrypt("", ""))
            val saveEvent = SaveEvent()
            saveEvent.status = 3
            saveEvent.progress = 0
            saveEvent.bean = songBean
            EventBus.getDefault().post(saveEvent)
            return 0
        }
        FbEvent.logSongClickEvent(songBean)
        val dir: String = this.savePath

        val baseName = fileBaseName(songBean)
        var path = dir + File.separator + baseName + StringFog.decrypt("", "")
        //先判断是否存在
        try {
            if (File(path).exists()) {
                path = this.savePath + File.separator + baseName + "(" + Date().getTime() + StringFog.decrypt("", "")
            }
        } catch (e: Throwable) {
        }
        val uri = Uri.parse(path)
        if (uri == null) {
            ToastUtils.showShort(StringFog.decrypt("", ""))
            return 0
        }
        val downloadTask = FileDownloader.getImpl()
            .create(songBean.downloadUrl)
            .setPath(path)
            .setAutoRetryTimes(1)
            .setTag(songBean)
            .setListener(NotificationListener(FileDownloadNotificationHelper<BaseNotificationItem>()))
            .setForceReDownload(true)
        val taskId = downloadTask.start()

        ToastUtils.showShort(songBean.title + StringFog.decrypt("", ""))
        songBean.location = this.savePath
        songBean.fileName = baseName + StringFog.decrypt("", "")
        downloadingSongs.put(taskId, songBean)
        savingSongs = ArrayList<SongBean>(downloadingSongs.values)
        try {
            downloadedSongs.removeAll(savingSongs)
        } catch (e: Throwable) {
        }
        downloadedSongs.addAll(savingSongs)

        val saveEvent = SaveEvent()
        saveEvent.status = 0
        saveEvent.progress = 0
        saveEvent.bean = songBean
        EventBus.getDefault().post(saveEvent)
        return taskId
    }

    private fun fileBaseName(songBean: SongBean): String {
        return (songBean.title + "-" + songBean.artistName)
            .replace('/', '_')
            .replace('\\', '_')
            .replace('\u0000', '_')
    }

    fun pauseTask(id: Int) {
        FileDownloader.getImpl().pause(id)
    }

    fun getDownloadedSongList(): ArrayList<SongBean> {
        return downloadedSongs
    }

    fun removeDownload(songBean: SongBean) {
        downloadedSongs.remove(songBean)
        val iterator: MutableIterator<MutableMap.MutableEntry<Int, SongBean>> =
            downloadingSongs.entries.iterator()
        while (iterator.hasNext()) {
            val entry: MutableMap.MutableEntry<Int, SongBean> = iterator.next()
            if (entry.value == songBean) {
                iterator.remove()
                break
            }
        }
    }

    val savePath: String
        get() {
            var file: File = File(
                Environment.getExternalStorageDirectory(),
                saveFolderName
            )

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val directories: Array<File> = App.getContext()!!
                    .getExternalMediaDirs()
                if (directories.size != 0) {
                    file = File(directories[0], saveFolderName)
                } else {
                    val file1: File? = App.getContext()!!
                        .getExternalFilesDir(Environment.DIRECTORY_MUSIC)
                    if (file1 != null) {
                        file = File(file1, saveFolderName)
                    }
                }
            }

            if (!file.exists()) {
                file.mkdirs()
            }

            return file.getAbsolutePath()
        }

    private inner class NotificationListener(helper: FileDownloadNotificationHelper<*>) :
        FileDownloadNotificationListener(helper) {
        override fun completed(task: BaseDownloadTask) {
            super.completed(task)
            if (getDownloadingSongs().get(task.getId()) != null) {
                val songBean: SongBean = getDownloadingSongs().get(task.getId())!!
                songBean.downloadStats = 2
                val saveEvent = SaveEvent()
                saveEvent.status = 2
                saveEvent.progress = 100
                saveEvent.bean =
                    getDownloadingSongs().get(
                        task.getId()
                    )
                EventBus.getDefault().post(saveEvent)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val file: File = File(task.getPath())
                    songBean.location =
                        FileUtil.saveFile(file).toString()
                } else {
                    try {
                        songBean.location = task.getPath()
                        MediaScannerConnection.scanFile(
                            App.getContext(),
                            arrayOf<String>(task.getPath()), null, null
                        )
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                //成功了
                setSavingSongs(ArrayList<SongBean>(getDownloadingSongs().values))
                getDownloadedSongs().removeAll(getSavingSongs())
                getDownloadedSongs().addAll(getSavingSongs())
                Constants.saveSongs(getDownloadedSongs())
                Constant.enabled = true
            }
        }

        private fun handleTaskResult(task: BaseDownloadTask) {
            if (task.getStatus() == FileDownloadStatus.completed) {
                //已经下载了
                val songBean = task.getTag() as SongBean
                ToastUtils.showLong(
                    songBean.title + StringFog.decrypt(
                        "",
                        ""
                    )
                )
            } else {
                //删除文件
                val file = File(task.getPath())
                if (file.exists()) {
                    file.delete()
                }
            }
        }

        override fun warn(task: BaseDownloadTask) {
            super.warn(task)
            Executors.newSingleThreadExecutor().apply {
                execute { handleTaskResult(task) }
                shutdown()
            }
        }

        override fun create(task: BaseDownloadTask): BaseNotificationItem {
            return NotificationItem(
                task.getId(),
                (task.getTag() as SongBean).title,
                ""
            )
        }

        override fun error(task: BaseDownloadTask, e: Throwable) {
            super.error(task, e)
            e.printStackTrace()
            if (getDownloadingSongs().get(task.getId()) != null) {
                val songBean: SongBean = getDownloadingSongs().get(task.getId())!!
                songBean.downloadStats = 3
                try {
                    //错误了
                    setSavingSongs(ArrayList<SongBean>(getDownloadingSongs().values))
                    synchronized(getDownloadedSongs()) {
                        getDownloadedSongs().removeAll(getSavingSongs())
                    }

                    getDownloadedSongs().addAll(getSavingSongs())
                    Constants.saveSongs(getDownloadedSongs())
                } catch (e: Throwable) {
                }

                val saveEvent = SaveEvent()
                saveEvent.status = 3
                saveEvent.progress = 0
                saveEvent.bean =
                    getDownloadingSongs().get(
                        task.getId()
                    )
                saveEvent.errormsg = e.message
                EventBus.getDefault().post(saveEvent)
            }
        }

        override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            super.progress(task, soFarBytes, totalBytes)

            if (getDownloadingSongs().get(task.getId()) != null) {
                getDownloadingSongs().get(task.getId())!!.downloadStats = 1
                val progress: Int = if (totalBytes > 0) ((soFarBytes.toLong() * 100) / totalBytes).toInt() else 0
                getDownloadingSongs().get(task.getId())!!.progress = progress
                val oldBean: SongBean? = getDownloadingSongs().get(task.getId())
                val saveEvent = SaveEvent()
                saveEvent.status = 1
                saveEvent.progress = progress
                saveEvent.soBytes = soFarBytes - oldBean!!.soFarBytes
                saveEvent.bean =
                    getDownloadingSongs().get(
                        task.getId()
                    )
                oldBean.soFarBytes = soFarBytes
                EventBus.getDefault().post(saveEvent)
            }
        }
    }

    class NotificationItem(id: Int, title: String?, desc: String) :
        BaseNotificationItem(id, title, desc) {
        private val contentIntent: PendingIntent
        private var builder: NotificationCompat.Builder

        init {
            //加入app主页的跳转意图。
            val intent = Intent.makeMainActivity(
                ComponentName(
                    App.getContext()!!,
                    MainActivity::class.java
                )
            )
            this.contentIntent = PendingIntent.getActivity(
                App.getContext(),
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val NOTIFICATION_CHANNEL_ID: String = StringFog.decrypt("", "")
                val notificationChannel = NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext()
                        .getString(com.bytedance.R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )

                getManager().createNotificationChannel(notificationChannel)
                this.builder = NotificationCompat.Builder(
                    com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext(),
                    StringFog.decrypt("", "")
                )
            } else {
                this.builder = NotificationCompat.Builder(
                    com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext(),
                    com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext()
                        .getString(com.bytedance.R.string.app_name)
                )
            }
            builder
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setAutoCancel(true)
                .setContentTitle(getTitle())
                .setContentText(desc)
                .setContentIntent(contentIntent)
                .setSmallIcon(android.R.drawable.stat_sys_download)
        }

        override fun show(statusChanged: Boolean, status: Int, isShowProgress: Boolean) {
            var desc: String = getDesc()
            if (status == FileDownloadStatus.warn.toInt()) {
                desc += StringFog.decrypt("", "")
            } else if (status == FileDownloadStatus.completed.toInt()) {
                desc += StringFog.decrypt("", "")
            } else if (status == FileDownloadStatus.paused.toInt()) {
                desc += StringFog.decrypt("", "")
            } else if (status == FileDownloadStatus.error.toInt()) {
                desc += StringFog.decrypt("", "")
            } else if (status == FileDownloadStatus.pending.toInt()) {
                desc += StringFog.decrypt("", "")
            } else if (status == FileDownloadStatus.progress.toInt()) {
                desc += StringFog.decrypt("", "")
            } else if (status == FileDownloadStatus.retry.toInt()) {
                desc += StringFog.decrypt("", "")
            } else if (status == FileDownloadStatus.started.toInt()) {
                desc += StringFog.decrypt("", "")
            }
            builder.setContentTitle(getTitle()).setContentText(desc)
            if (statusChanged) {
                builder.setTicker(desc)
            }
            builder.setProgress(getTotal(), getSofar(), !isShowProgress)
            getManager().notify(getId(), builder.build())
        }
    }
}
