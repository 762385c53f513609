package download.mp3.free.downloader.music.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import download.mp3.free.downloader.music.App
import download.mp3.free.downloader.music.R
import download.mp3.free.downloader.music.StringFog
import download.mp3.free.downloader.music.bean.MusicInfo
import download.mp3.free.downloader.music.online.PicassoHelper
import download.mp3.free.downloader.music.util.AppUtils
import download.mp3.free.downloader.music.util.ViewHolder

import io.gresse.hugo.vumeterlibrary.VuMeterView

import java.io.File

class MusicListAdapter(private val musicList: List<MusicInfo>, private val context: Context) : BaseAdapter() {
    private var isVUEnough = false

    override fun getCount(): Int {
        return musicList.size
    }

    override fun getItem(position: Int): Any {
        return musicList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var view = convertView
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_music_list, null)
            val animation = AnimationUtils.loadAnimation(context, R.anim.view_show_translate_scale_from_left)
            view.startAnimation(animation)
        }
        val iv_music = ViewHolder[view!!, R.id.iv_music] as ImageView?
        val tv_music_name = ViewHolder[view, R.id.tv_music_name] as TextView?
        val tv_music_artist = ViewHolder[view, R.id.tv_music_artist] as TextView?
        val vumeter = ViewHolder[view, R.id.vumeter] as VuMeterView?
        val musicInfo = musicList[position]
        tv_music_name!!.text = musicInfo.name
        tv_music_artist!!.text = musicInfo.artist
        val selectedAlbumArt = "content://media/external/audio/albumart" + File.separator + musicInfo.albumId
        try {
            PicassoHelper.loadImage(iv_music!!, selectedAlbumArt, AppUtils.dip2px(iv_music.context, 60f), AppUtils.dip2px(iv_music.context, 60f))
        } catch (e: Throwable) {
            // album art is optional, failures are ignored
        }
        if (!isVUEnough) {
            if (musicInfo.isPlaying) {
                vumeter!!.visibility = View.VISIBLE
                if (App.getInstance()!!.getPlayback() != null) {
                    if (App.getInstance()!!.getPlayback()!!.isPlaying) {
                        vumeter.l丨Li1LL(true)
                    } else {
                        vumeter.iI丨LLL1(true)
                    }
                }
            } else {
                vumeter!!.visibility = View.GONE
            }
        } else {
            vumeter!!.visibility = View.GONE
        }
        return view
    }

    companion object {
        private val TAG = StringFog.decrypt("", "")
    }
}
