package download.mp3.free.downloader.music.save

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import cn.bingoogolapple.progressbar.BGAProgressBar

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.bytedance.R

import download.mp3.free.downloader.music.App
import download.mp3.free.downloader.music.StringFog
import download.mp3.free.downloader.music.aa.FbEvent
import download.mp3.free.downloader.music.aa.Good
import download.mp3.free.downloader.music.bean.MusicInfo
import download.mp3.free.downloader.music.online.PicassoHelper
import download.mp3.free.downloader.music.online.SongBean
import download.mp3.free.downloader.music.referrer.Diversion
import download.mp3.free.downloader.music.util.LocalPlayerUtil
import download.mp3.free.downloader.music.util.SPUtil

import java.io.File
import java.util.ArrayList

/**
 * Lists the songs held by the FileDownloadHelper singleton in reversed order, so the row position
 * is also the index into the play queue built on a click.
 */
class SaveAdapter(mContext: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val activity: Activity

    private fun onDeleteConfirmed(bean: SongBean, adapter: SaveAdapter, dialog: MaterialDialog, action: DialogAction) {
        // Deletion runs 100 ms after the positive button, on a Handler bound to the calling
        // thread's looper, so the dialog can close before the list changes.
        Handler().postDelayed({ deleteSongAndRefresh(bean, adapter) }, 100)
    }

    /**
     * The row is removed from the helper first, then the adapter is refreshed, then the remaining
     * downloaded list is persisted through Constants, so the saved list never still holds the
     * removed song.
     */
    private fun deleteSongAndRefresh(bean: SongBean, adapter: SaveAdapter) {
        val helper = FileDownloadHelper.getInstance()!!
        helper.removeDownload(bean)
        adapter.notifyDataSetChanged()
        val helper1 = FileDownloadHelper.getInstance()!!
        val list = helper1.getDownloadedSongList()!!
        Constants.saveSongs(list)
    }

    /**
     * The delete view carries two tags set in onBindViewHolder: the SongBean as its default tag
     * and the row view under R.string.app_name.
     */
    private fun onDeleteClick(adapter: SaveAdapter, view: View) {
        val bean = view.getTag() as SongBean
        val vi = view.getTag(R.string.app_name) as View
        // Any failure while building or showing the dialog is swallowed, so the click then does
        // nothing.
        try {
            MaterialDialog.Builder(view.getContext())
                .backgroundColor(App.getContext()!!.getResources().getColor(com.ironsource.sdk.mediation.R.color.colorPrimary))
                .widgetColor(App.getContext()!!.getResources().getColor(com.ironsource.sdk.mediation.R.color.colorPrimary))
                .titleColor(App.getContext()!!.getResources().getColor(mp3.downloader.music.download.mp3.free.app.R.color.yellow))
                .title(mp3.downloader.music.download.mp3.free.app.R.string.delete_dialog_title)
                .dividerColorRes(com.ironsource.sdk.mediation.R.color.colorPrimary)
                .positiveColorRes(mp3.downloader.music.download.mp3.free.app.R.color.blue)
                .negativeColorRes(mp3.downloader.music.download.mp3.free.app.R.color.gray)
                .content(String.format(App.getContext()!!.getString(mp3.downloader.music.download.mp3.free.app.R.string.delete_dialog_content), bean.getTitle()))
                .contentGravity(GravityEnum.START).positiveText(mp3.downloader.music.download.mp3.free.app.R.string.delete_dialog_ok)
                .negativeText(mp3.downloader.music.download.mp3.free.app.R.string.delete_dialog_cancle)
                .onPositive { dialog1, action -> onDeleteConfirmed(bean, adapter, dialog1, action) }
                .onNegative { dialog1, action -> dismissDialog(dialog1, action) }
                .show()
        } catch (e: Throwable) {
        }
    }

    /**
     * The item view's tag is the bound position, and it indexes the same reversed list rebuilt
     * here, so both must keep the same order.
     */
    private fun onItemClick(adapter: SaveAdapter, view: View) {
        var index = view.getTag() as Int
        val songBeanList = ArrayList<SongBean>()
        val helper = FileDownloadHelper.getInstance()!!
        songBeanList.addAll(helper.getReversedDownloadedSongs())
        val musicInfoList = ArrayList<MusicInfo>()
        var i = 0
        val len1 = songBeanList.size
        while (i < len1) {
            // A song that throws while being mapped is skipped, and index moves down with the
            // entries after it; if it is the tapped song, nothing plays.
            try {
                val info = MusicInfo()
                info.setId(songBeanList.get(i).getId())
                info.setTitle(songBeanList.get(i).getTitle())
                info.setArtistName(songBeanList.get(i).getArtistName())
                // && binds tighter than ||, so a local song takes the file path branch even when
                // its stats or location would not qualify.
                if (songBeanList.get(i).getDownloadStats() == 2 && !TextUtils.isEmpty(
                        songBeanList.get(i).getLocation()
                    ) || songBeanList.get(i).isLocal()
                ) {
                    val songBean = songBeanList.get(i)
                    // From API 29 the location is used only when it matches the expected prefix;
                    // older versions check that the file exists on disk. Both fall back to the
                    // download URL.
                    if (Build.VERSION.SDK_INT >= 29) {
                        // Use the stored location only when it has the expected prefix, otherwise the download URL
                        val url = songBean.getLocation()
                        if (!TextUtils.isEmpty(url)) {
                            if (url!!.startsWith(StringFog.decrypt("6Abru42K6g==\n", "i2mFz+jknus=\n"))) {
                                info.setPath(url)
                            } else {
                                info.setPath(songBean.getDownloadUrl())
                            }
                        } else {
                            info.setPath(songBean.getDownloadUrl())
                        }
                    } else {
                        val url = songBean.getLocation()
                        if (File(url).exists()) {
                            info.setPath(url)
                        } else {
                            info.setPath(songBean.getDownloadUrl())
                        }
                    }
                } else {
                    info.setPath(songBeanList.get(i).getDownloadUrl())
                }
                info.setImage(songBeanList.get(i).getImage())
                musicInfoList.add(info)
            } catch (e: Throwable) {
                if (i == index) return
                if (i < index) index--
            }
            i++
        }
        try {
            // An index past the end of the list, or an empty list, starts no playback and stores
            // nothing.
            if (musicInfoList.size != 0 && index < musicInfoList.size) {
                val info = musicInfoList.get(index)
                // Tapping the song that is already playing returns early, so playback is not
                // restarted.
                if (LocalPlayerUtil.isPlaying(adapter.activity, info.getPath()!!)) {
                    return
                }
                // The chosen track, its index and the queue size are saved to preferences before
                // the player opens.
                val spUtil = SPUtil
                spUtil.putString(App.getContext(), StringFog.decrypt("EHdrDpwK2FE=\n", "XSI4R99ViwE=\n"), StringFog.decrypt("t/EwkTOv8A6/\n", "2oRD+FDhkWM=\n"), info.getArtistName())
                spUtil.putString(App.getContext(), StringFog.decrypt("uU9VbKmtrfA=\n", "9BoGJery/qA=\n"), StringFog.decrypt("WsJknmLbZblexGM=\n", "N7cX9wGaF80=\n"), info.getId())
                spUtil.putString(App.getContext(), StringFog.decrypt("Rwze+96T5f0=\n", "ClmNsp3Mtq0=\n"), StringFog.decrypt("MBJ5r0liqL4oCl+0Qw==\n", "XWcKxiojxNw=\n"), info.getTitle())
                spUtil.putString(App.getContext(), StringFog.decrypt("CYvaTO8t/zM=\n", "RN6JBaxyrGM=\n"), StringFog.decrypt("VYpwC1+bohM=\n", "OP8DYjzO0H8=\n"), info.getPath())
                spUtil.putInt(App.getContext(), StringFog.decrypt("tZPaBDLmUhk=\n", "+MaJTXG5AUk=\n"), StringFog.decrypt("nSxZdwwKmKWkJA==\n", "7UA4DkBj69E=\n"), index)
                spUtil.putInt(App.getContext(), StringFog.decrypt("vFofXBTjPN4=\n", "8Q9MFVe8b44=\n"), StringFog.decrypt("qO/mm6LcAHqW9uqAi8c=\n", "2IOH4u61cw4=\n"), musicInfoList.size)
                spUtil.putString(App.getContext(), StringFog.decrypt("cQ/pTem6mWU=\n", "PFq6BKrlyjU=\n"), StringFog.decrypt("f1RMpxBnaQ==\n", "EiE/znMuDUk=\n"), info.getImage())
                adapter.playMusicList(musicInfoList, index)
            }
        } catch (e: Throwable) {
        }
    }

    private fun dismissDialog(dialog: MaterialDialog, action: DialogAction) {
        dialog.dismiss()
    }

    /**
     * An empty toPlayer config, or one equal to the first encoded value, opens the default player
     * and logs an event. Any other value is passed to openChosenPlayer as is.
     */
    fun playMusicList(musicInfoList: ArrayList<MusicInfo>, position: Int) {
        val toPlayer = Good.getInstance()!!.getConfig().getToPlayer()
        if (!TextUtils.isEmpty(toPlayer)) {
            if (TextUtils.equals(toPlayer, StringFog.decrypt("euUokw==\n", "FIpG9lLhg1s=\n"))) {
                Diversion.openPlayer(activity, musicInfoList, position)
                FbEvent.logActionEvent(StringFog.decrypt("cY00K94ySw==\n", "HutSR7dcLrE=\n"))
            } else {
                Diversion.openChosenPlayer(activity, musicInfoList, position, toPlayer)
            }
        } else {
            Diversion.openPlayer(activity, musicInfoList, position)
            FbEvent.logActionEvent(StringFog.decrypt("QLP87SrDLQ==\n", "L9WagUOtSNk=\n"))
        }
    }

    /**
     * A null list reports zero rows. Otherwise the count is read fresh from the helper, so it
     * reflects deletions made elsewhere.
     */
    override fun getItemCount(): Int {
        val helper = FileDownloadHelper.getInstance()!!
        return if (helper.getReversedDownloadedSongs() == null) 0 else {
            val helper1 = FileDownloadHelper.getInstance()!!
            helper1.getReversedDownloadedSongs().size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any exception while binding is swallowed, which can leave a recycled holder showing the
        // previous row's data.
        try {
            val helper = FileDownloadHelper.getInstance()!!
            val songBean = helper.getReversedDownloadedSongs().get(position) as SongBean?
                ?: return
            val myViewHolder = holder as MyViewHolder
            myViewHolder.titleView.setText(songBean.getTitle())
            myViewHolder.artistView.setText(songBean.getArtistName())
            // Without an image, Picasso cancels the row's earlier load and clears the icon.
            if (!TextUtils.isEmpty(songBean.getImage())) {
                PicassoHelper.loadImage(
                    myViewHolder.iconView,
                    songBean.getImage(),
                    dpToPx(60.0F),
                    dpToPx(60.0F)
                )
            } else {
                PicassoHelper.loadImage(myViewHolder.iconView, null, dpToPx(60.0F), dpToPx(60.0F))
            }
            if (!TextUtils.isEmpty(songBean.getDurationstr())) {
                myViewHolder.durationView.setText(songBean.getDurationstr())
                myViewHolder.durationView.setVisibility(View.VISIBLE)
            } else {
                myViewHolder.durationView.setVisibility(View.GONE)
            }

            // The tag is the adapter position at bind time, which onItemClick reads back as the
            // queue index.
            myViewHolder.itemView.setTag(position)
            myViewHolder.itemView.setOnClickListener(
                { view -> onItemClick(this@SaveAdapter, view) })
            // Stats 2 and 3 show a status text in place of the progress bar. Any other value shows
            // the progress bar with the song's current progress.
            if (songBean.getDownloadStats() == 2) {
                myViewHolder.resultView.setText(StringFog.decrypt("obtaJxm+FA==\n", "8s45RHzNZ1w=\n"))
                myViewHolder.resultView.setVisibility(View.VISIBLE)
                myViewHolder.progressBar.setVisibility(View.GONE)
            } else if (songBean.getDownloadStats() == 3) {
                myViewHolder.resultView.setText(StringFog.decrypt("aSzCsZY=\n", "LF6w3uSN3S8=\n"))
                myViewHolder.resultView.setVisibility(View.VISIBLE)
                myViewHolder.progressBar.setVisibility(View.GONE)
            } else {
                myViewHolder.resultView.setVisibility(View.GONE)
                myViewHolder.progressBar.setVisibility(View.VISIBLE)
                myViewHolder.progressBar.setProgress(songBean.getProgress())
            }
            myViewHolder.deleteView.setTag(songBean)
            // The row view is stored under a second key so the delete handler can reach it from
            // the delete view alone.
            myViewHolder.deleteView.setTag(R.string.app_name, myViewHolder.itemView)
            myViewHolder.deleteView.setOnClickListener { view ->
                onDeleteClick(
                    this@SaveAdapter,
                    view
                )
            }
        } catch (e: Throwable) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(mp3.downloader.music.download.mp3.free.app.R.layout.item_save, parent, false))
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView

        val titleView: TextView

        val artistView: TextView

        val durationView: TextView

        val deleteView: ImageView

        val resultView: TextView

        val progressBar: BGAProgressBar


        init {
            // ButterKnife binding is followed by explicit findViewById calls, which are what
            // assign these fields.
            ButterKnife.bind(this, itemView)
            iconView = itemView.findViewById(mp3.downloader.music.download.mp3.free.app.R.id.item_icon)
            titleView = itemView.findViewById(mp3.downloader.music.download.mp3.free.app.R.id.title_tv)
            artistView = itemView.findViewById(mp3.downloader.music.download.mp3.free.app.R.id.artist_tv)
            deleteView = itemView.findViewById(mp3.downloader.music.download.mp3.free.app.R.id.item_del)
            resultView = itemView.findViewById(mp3.downloader.music.download.mp3.free.app.R.id.result_tv)
            progressBar = itemView.findViewById(mp3.downloader.music.download.mp3.free.app.R.id.pb)
            durationView = itemView.findViewById(mp3.downloader.music.download.mp3.free.app.R.id.duration_tv)
        }
    }

    init {
        this.activity = mContext
    }

    companion object {
        /**
         * Adds 0.5 before truncating, which rounds to the nearest pixel: 60 dp at density 2.625
         * gives 157.5 + 0.5 = 158 px.
         */
        fun dpToPx(dp: Float): Int {
            val scale = App.getContext()!!.getResources().getDisplayMetrics().density
            return (dp * scale + 0.5f).toInt()
        }
    }
}
