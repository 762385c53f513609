package download.mp3.free.downloader.music.online

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.github.ybq.android.spinkit.SpinKitView

import download.mp3.free.downloader.music.App
import download.mp3.free.downloader.music.LoadYTDialog
import download.mp3.free.downloader.music.StringFog
import download.mp3.free.downloader.music.aa.FbEvent
import download.mp3.free.downloader.music.aa.Good
import download.mp3.free.downloader.music.activity.MusicPlayingActivity
import download.mp3.free.downloader.music.api.ArchiveMusic
import download.mp3.free.downloader.music.api.freemp3.FreeMp3Cloud
import download.mp3.free.downloader.music.api.juices.Juices
import download.mp3.free.downloader.music.bean.MusicInfo
import download.mp3.free.downloader.music.network.jam.JamApi
import download.mp3.free.downloader.music.network.jam.JamTrack
import download.mp3.free.downloader.music.pipe.YTGetAudios
import download.mp3.free.downloader.music.pipe.YTManager
import download.mp3.free.downloader.music.pipe.YTSearch
import download.mp3.free.downloader.music.player.PlayList
import download.mp3.free.downloader.music.save.FileDownloadHelper
import download.mp3.free.downloader.music.save.SaveEvent
import download.mp3.free.downloader.music.util.AppUtils
import download.mp3.free.downloader.music.util.FileUtil
import download.mp3.free.downloader.music.util.SPUtil
import download.mp3.free.downloader.music.util.TimeUtils
import download.mp3.free.downloader.music.view.NativeTemplatesFrameLayout

import java.text.NumberFormat

import kotlin.jvm.internal.Ref

import mp3.downloader.music.download.mp3.free.app.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.schabi.newpipe.extractor.stream.StreamInfoItem

import retrofit2.Call

class SearchFragment : Fragment() {

    private var recyclerView: RecyclerView? = null

    private var loadingView: SpinKitView? = null
    private var emptyView: TextView? = null
    private var errorView: TextView? = null

    private var adapter: SearchAdapter? = null
    internal val songs = ArrayList<SongBean>()

    private var searchKeyword: String? = null
    private var searchType = 0
    private var searchCall: Call<List<JamTrack>>? = null

    private var selectedSong: SongBean? = null
    internal var downloadDialog: MaterialDialog? = null
    internal var percentText: TextView? = null
    internal var detailText: TextView? = null
    private val primarySpan: ForegroundColorSpan by lazy {
        ForegroundColorSpan(Color.parseColor(StringFog.decrypt("", ""))) }
    private val secondarySpan: ForegroundColorSpan by lazy {
        ForegroundColorSpan(Color.parseColor(StringFog.decrypt("", ""))) }

    interface DownloadListener {
        fun download(bean: SongBean)
    }

    private fun hideStatusViews() {
        if (loadingView == null) {
            return
        }
        loadingView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        errorView?.visibility = View.GONE
    }

    private fun startSearch() {
        songs.clear()
        showLoadingState()
        val application = App.getInstance()!!
        if (application.isSearchBlocked) {
            return
        }
        if (searchKeyword == null
            || searchKeyword!!.lowercase().contains(StringFog.decrypt("", ""))
            || searchKeyword!!.lowercase()
                .contains(StringFog.decrypt("", ""))
        ) {
            showEmptyState()
            return
        }
        if (searchType == SongBean.TYPE_JAMENDO) {
            searchCall = JamApi.searchJam(searchKeyword, 20, 0, object : JamApi.JamCallback {
                override fun onSongs(songList: ArrayList<SongBean>) {
                    songs.addAll(songList)
                    filterAndRefresh()
                }

                override fun onEmpty(isEmpty: Boolean) {
                    if (isEmpty) {
                        showEmptyState()
                    } else {
                        showErrorState()
                    }
                }
            })
        } else if (searchType == SongBean.TYPE_YT) {
            YTManager.search(searchKeyword, object : YTSearch.onSearchListener {
                override fun onSuccess(items: List<StreamInfoItem>) {
                    if (items.size == 0) {
                        onEmpty()
                    } else {
                        for (i in items.indices) {
                            val songBean = SongBean()
                            songBean.id = items[i].toString()
                            songBean.channel = SongBean.TYPE_YT
                            songBean.title = items[i].name
                            songBean.artistName = items[i].uploaderName
                            songBean.durationstr = TimeUtils.formatDuration(items[i].duration)
                            songBean.downloadUrl = items[i].url
                            songBean.listenUrl = items[i].url
                            songBean.image = items[i].thumbnailUrl
                            songs.add(songBean)
                        }
                        filterAndRefresh()
                    }
                }

                override fun onError() {
                    showEmptyState()
                }

                override fun onEmpty() {
                    showEmptyState()
                }
            })
        } else if (searchType == SongBean.TYPE_ARCHIVE) {
            ArchiveMusic.search(searchKeyword!!, object : ArchiveMusic.SearchListener {
                override fun onSuccess(items: List<SongBean>) {
                    if (items.isNotEmpty()) {
                        songs.addAll(items)
                        filterAndRefresh()
                    }
                }

                override fun onFailure(isEmpty: Boolean) {
                    showEmptyState()
                }
            })
        } else if (searchType == SongBean.TYPE_FREEMP3) {
            FreeMp3Cloud.search(searchKeyword!!, object : FreeMp3Cloud.SearchListener {
                override fun onSuccess(items: List<SongBean>?) {
                    for (bean in items!!) {
                        songs.add(bean)
                    }
                    filterAndRefresh()
                }

                override fun onFailure(isEmpty: Boolean) {
                    showEmptyState()
                }
            })
        } else if (searchType == SongBean.TYPE_JUICES) {
            Juices.search(searchKeyword!!, object : Juices.CallBack<List<SongBean>> {
                override fun onSuccess(data: List<SongBean>) {
                    for (bean in data) {
                        songs.add(bean)
                    }
                    filterAndRefresh()
                }

                override fun onError() {
                    showErrorState()
                }
            })
        }
    }

    private fun showErrorState() {
        if (loadingView == null) {
            return
        }
        loadingView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        errorView?.visibility = View.VISIBLE
    }

    private fun filterAndRefresh() {
        if (songs.size == 0) {
            showEmptyState()
            return
        }

        val iterator = songs.iterator()
        var blockedWords = Good.getInstance()!!.blockedWords
        if (!TextUtils.isEmpty(Good.getInstance()!!.config.bartist)) {
            val arr = Good.getInstance()!!.config.bartist.split(StringFog.decrypt("", "")).toTypedArray()
            if (arr.isNotEmpty()) {
                blockedWords = mergeArrays(blockedWords, arr)
            }
        }

        val countryForbidden = Good.getInstance()!!.countryCodes
        while (iterator.hasNext()) {
            val bean = iterator.next()
            if (matchesAny(bean.title, blockedWords)
                || matchesAny(bean.artistName, blockedWords)
                || matchesAny(bean.title, countryForbidden)
            ) {
                iterator.remove()
            }
        }

        if (songs.size == 0) {
            showEmptyState()
        } else {
            // placeholder entry that the adapter renders as a native ad
            val adMarker = SongBean()
            adMarker.id = StringFog.decrypt("", "")
            val adIndex = Good.getInstance()!!.config.sni - 1
            if (songs.size > adIndex) {
                songs.add(adIndex, adMarker)
            } else {
                songs.add(adMarker)
            }
            hideStatusViews()
            adapter?.notifyDataSetChanged()
        }
    }

    private fun showEmptyState() {
        if (loadingView == null) {
            return
        }
        loadingView?.visibility = View.GONE
        emptyView?.visibility = View.VISIBLE
        errorView?.visibility = View.GONE
    }

    private fun matchesAny(title: String?, patterns: Array<String>): Boolean {
        val normalized = title.orEmpty()
            .replace(Regex(StringFog.decrypt("", "")), "")
            .lowercase()
        return patterns.any { pattern ->
            !TextUtils.isEmpty(pattern) && normalized.contains(pattern)
        }
    }

    private fun showLoadingState() {
        if (loadingView == null) {
            return
        }
        loadingView?.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
        errorView?.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        EventBus.getDefault().register(this)
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        if (searchCall != null) {
            searchCall?.cancel()
            searchCall = null
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: SaveEvent) {
        if (downloadDialog == null || selectedSong == null) {
            return
        }
        if (event.bean == null) {
            return
        }
        if (event.bean?.downloadUrl != selectedSong?.downloadUrl) {
            return
        }
        if (event.status == 2) {
            downloadDialog?.setContent(getString(R.string.download_dialog_finish))
            ToastUtils.showShort(StringFog.decrypt("", ""))
            downloadDialog?.dismiss()
            downloadDialog = null
        } else if (event.status == 1) {
            val eSize = event.soBytes / 3L
            val progress = event.progress
            val tp = progress / 3
            try {
                val p = progress.toFloat() / downloadDialog!!.maxProgress.toFloat()
                val defaultFormat = NumberFormat.getInstance()
                defaultFormat.maximumFractionDigits = 2
                val s = defaultFormat.format(p * 100)
                percentText!!.text = s + "%"
                val t1 = FileUtil.formatFileSize(eSize)
                val t2 = FileUtil.formatFileSize(eSize * 2)
                val t3 = StringFog.decrypt("", "")
                val content = t1 + t3 + t2
                val contentBuilder = SpannableString(content)
                contentBuilder.setSpan(primarySpan, 0, t1.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                contentBuilder.setSpan(secondarySpan, content.length - (t3.length + t2.length), contentBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                detailText!!.text = contentBuilder
                downloadDialog!!.progressBar.progress = tp
                downloadDialog!!.progressBar.secondaryProgress = progress
            } catch (e: Exception) {

            }
        } else if (event.status == 3) {
            ToastUtils.showShort(StringFog.decrypt("", ""))
            downloadDialog?.dismiss()
            downloadDialog = null
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            searchKeyword = bundle.getString(KEY_QUERY)
            searchType = bundle.getInt(KEY_SEARCH_TYPE)
        }
        loadingView = view.findViewById(R.id.loading)
        emptyView = view.findViewById(R.id.empty)
        errorView = view.findViewById(R.id.error)
        recyclerView = view.findViewById(R.id.recyclerview)
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        recyclerView?.setHasFixedSize(true)
        adapter = SearchAdapter(object : DownloadListener {
            override fun download(bean: SongBean) {
                selectedSong = bean
                val binding = Ref.IntRef()
                try {
                    MaterialDialog.Builder(requireActivity())
                        .widgetColor(resources.getColor(R.color.colorPrimary1))
                        .titleColor(resources.getColor(R.color.yellow))
                        .title(String.format(getString(R.string.download_dialog_title), bean.title))
                        .backgroundColor(resources.getColor(R.color.colorPrimary))
                        .content(R.string.download_dialog_content)
                        .contentGravity(GravityEnum.CENTER)
                        .progress(false, 100, true)
                        .dismissListener(DialogInterface.OnDismissListener { downloadDialog = null })
                        .showListener(DialogInterface.OnShowListener { dialogInterface ->
                            DownloadDialogShowListener(this@SearchFragment).onShow(dialogInterface)
                            val shown = dialogInterface as MaterialDialog
                            downloadDialog = shown
                            percentText = shown.view.findViewById(R.id.md_label)
                            detailText = shown.view.findViewById(R.id.md_minMax)
                        })
                        .cancelable(false).callback(DownloadDialogNegativeCallback(bean, binding)).negativeFocus(true).negativeColor(Color.WHITE)
                        .show()
                        .setActionButton(
                            DialogAction.NEGATIVE,
                            StringFog.decrypt("", "")
                        )
                    binding.element = FileDownloadHelper.getInstance()!!.download(bean)
                } catch (_: Throwable) {
                }
            }
        })
        recyclerView?.adapter = adapter
        startSearch()
    }

    inner class SearchAdapter(internal val mListener: DownloadListener) :
        RecyclerView.Adapter<SearchAdapter.MyHolder>() {

        private var loadingDialog: LoadYTDialog? = null

        internal fun showLoading() {
            try {
                if (loadingDialog == null) {
                    loadingDialog =
                        LoadYTDialog(this@SearchFragment.activity, R.style.loadingdialog)
                    loadingDialog?.setCancelable(false)
                }
                if (loadingDialog != null) {
                    if (!loadingDialog!!.isShowing) {
                        loadingDialog?.show()
                    }
                }
            } catch (_: Throwable) {
            }
        }

        internal fun dismissLoading() {
            try {
                if (loadingDialog != null) {
                    if (loadingDialog!!.isShowing) {
                        loadingDialog?.dismiss()
                    }
                }
            } catch (_: Throwable) {
            }
        }

        internal fun downloadYT(song: SongBean) {
            try {
                QualityDialog()
                    .apply {
                        setSongTitle(song.title)
                        setOnSelectListner(DownloadYtQualityListener(song, this@SearchAdapter, this@SearchFragment))
                    }.showDialog(this@SearchFragment.activity!!.supportFragmentManager)
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }
        }

        private fun onItemClick(frag: SearchFragment, adapter: SearchAdapter, view: View) {
            val pos = view.tag as Int
            val song = frag.songs[pos]
            SPUtil.putBoolean(
                frag.activity,
                StringFog.decrypt("", ""),
                StringFog.decrypt("", ""),
                false
            )
            val playlist: MutableList<MusicInfo> = ArrayList()
            if (song.channel == SongBean.TYPE_YT) {
                if (song.ytlist.isNotEmpty()) {
                    try {
                        val info = MusicInfo()
                        info.id = frag.songs[pos].id
                        info.title = frag.songs[pos].title
                        info.artist = frag.songs[pos].artistName
                        info.url = frag.songs[pos].downloadUrl
                        info.image = frag.songs[pos].image
                        SPUtil.putString(
                            frag.activity,
                            StringFog.decrypt("", ""),
                            StringFog.decrypt("", ""),
                            info.id
                        )
                        SPUtil.putString(
                            frag.activity,
                            StringFog.decrypt("", ""),
                            StringFog.decrypt("", ""),
                            info.title
                        )
                        SPUtil.putString(
                            frag.activity,
                            StringFog.decrypt("", ""),
                            StringFog.decrypt("", ""),
                            info.artist
                        )
                        SPUtil.putString(
                            frag.activity,
                            StringFog.decrypt("", ""),
                            StringFog.decrypt("", ""),
                            info.url
                        )
                        SPUtil.putInt(
                            frag.activity,
                            StringFog.decrypt("", ""),
                            StringFog.decrypt("", ""), 0
                        )
                        SPUtil.putInt(
                            frag.activity,
                            StringFog.decrypt("", ""),
                            StringFog.decrypt("", ""), 1
                        )
                        SPUtil.putString(
                            frag.activity,
                            StringFog.decrypt("", ""),
                            StringFog.decrypt("", ""),
                            info.image
                        )
                        if (App.getInstance()!!.playback != null) {
                            App.getInstance()!!.playback!!.playSong(info)
                        }
                        frag.startActivity(Intent(frag.activity, MusicPlayingActivity::class.java))
                        FbEvent.logActionEvent(StringFog.decrypt("", ""))
                    } catch (_: Throwable) {
                    }
                    return
                }
                adapter.showLoading()
                YTGetAudios(song.downloadUrl, BindPlayAudiosListener(adapter, frag, pos)).start()
                return
            } else {
                for (i in frag.songs.indices) {
                    val musicInfo = MusicInfo()
                    musicInfo.id = frag.songs[i].id
                    musicInfo.title = frag.songs[i].title
                    musicInfo.artist = frag.songs[i].artistName
                    musicInfo.url = frag.songs[i].downloadUrl
                    musicInfo.image = frag.songs[i].image
                    playlist.add(musicInfo)
                }
            }

            try {
                if (playlist.size == 0 || pos >= playlist.size) return
                SPUtil.putString(
                    frag.activity,
                    StringFog.decrypt("", ""),
                    StringFog.decrypt("", ""),
                    playlist[pos].id
                )
                SPUtil.putString(
                    frag.activity,
                    StringFog.decrypt("", ""),
                    StringFog.decrypt("", ""),
                    playlist[pos].title
                )
                SPUtil.putString(
                    frag.activity,
                    StringFog.decrypt("", ""),
                    StringFog.decrypt("", ""),
                    playlist[pos].artist
                )
                SPUtil.putString(
                    frag.activity,
                    StringFog.decrypt("", ""),
                    StringFog.decrypt("", ""),
                    playlist[pos].url
                )
                SPUtil.putInt(frag.activity, StringFog.decrypt("", ""), StringFog.decrypt("", ""), pos)
                SPUtil.putInt(frag.activity, StringFog.decrypt("", ""), StringFog.decrypt("", ""), playlist.size)
                SPUtil.putString(
                    frag.activity,
                    StringFog.decrypt("", ""),
                    StringFog.decrypt("", ""),
                    playlist[pos].image
                )

                if (App.getInstance()!!.playback != null) {
                    val plist = PlayList()
                    plist.songs.clear()
                    plist.songs.addAll(playlist)
                    plist.playingIndex = pos
                    App.getInstance()!!.playback!!.playList(plist, pos)
                }

                frag.startActivity(Intent(frag.activity, MusicPlayingActivity::class.java))
                FbEvent.logActionEvent(StringFog.decrypt("", ""))
            } catch (_: Throwable) {
            }
        }

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val thumbnail: ImageView = itemView.findViewById(R.id.image)
            val titleText: TextView = itemView.findViewById(R.id.title)
            val artistText: TextView = itemView.findViewById(R.id.artist_tv)
            val downloadButton: ImageView = itemView.findViewById(R.id.download)
            val adLayout: NativeTemplatesFrameLayout = itemView.findViewById(R.id.native_ad)
            val contentLayout: LinearLayout = itemView.findViewById(R.id.item_content_layout)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_song, parent, false)
            return MyHolder(view)
        }

        private fun onDownloadClick(frag: SearchFragment, adapter: SearchAdapter, view: View) {
            val pos = view.tag as Int
            val song = frag.songs[pos]
            if (song.channel == SongBean.TYPE_JAMENDO) {
                try {
                    QualityDialog()
                        .apply {
                            setSongTitle(song.title)
                            setOnSelectListner(DownloadJamendoQualityListener(song, adapter, frag))
                        }.show(
                            frag.activity!!.supportFragmentManager,
                            StringFog.decrypt("", "")
                        )
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                }
            } else if (song.channel == SongBean.TYPE_YT) {
                if (song.ytlist.size > 0) {
                    adapter.downloadYT(song)
                } else {
                    adapter.showLoading()
                    YTGetAudios(song.downloadUrl, BindAudiosListener(adapter, frag, pos)).start()
                }
            } else {
                try {
                    QualityDialog()
                        .apply {
                            setSongTitle(song.title)
                            setOnSelectListner(DownloadQualityListener(song, adapter, frag))
                        }.showDialog(frag.activity!!.supportFragmentManager)
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                }
            }
        }

        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            val song = songs[position]
            holder.adLayout.visibility = View.GONE
            if (TextUtils.equals(StringFog.decrypt("", ""), song.id)) {
                holder.contentLayout.visibility = View.GONE
                holder.adLayout.visibility = View.VISIBLE
                holder.adLayout.loadAd()
            } else {
                holder.contentLayout.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(song.image)) {
                    try {
                        PicassoHelper.loadImage(
                            holder.thumbnail,
                            song.image,
                            AppUtils.dp2px(
                                this@SearchFragment.requireActivity(),
                                60f
                            ),
                            AppUtils.dp2px(
                                this@SearchFragment.requireActivity(),
                                60f
                            )
                        )
                    } catch (_: Throwable) {
                    }
                } else {
                    // no image: Picasso cancels the row's earlier load and clears the view
                    val size = AppUtils.dp2px(this@SearchFragment.requireActivity(), 60f)
                    PicassoHelper.loadImage(holder.thumbnail, null, size, size)
                }

                if (!TextUtils.isEmpty(song.title)) {
                    holder.titleText.text = song.title
                } else {
                    holder.titleText.text = ""
                }
                if (App.getInstance()!!.isArtistHidden) {
                    holder.artistText.text = ""
                } else {
                    if (!TextUtils.isEmpty(song.artistName)) {
                        holder.artistText.text = song.artistName
                    } else {
                        holder.artistText.text = ""
                    }
                }

                holder.downloadButton.tag = position
                holder.downloadButton.setOnClickListener { view ->
                    onDownloadClick(this@SearchFragment, this, view)
                }

                holder.itemView.tag = position
                holder.itemView.setOnClickListener { view ->
                    onItemClick(this@SearchFragment, this, view)
                }
            }
        }

        override fun getItemCount(): Int {
            return songs.size
        }
    }

    companion object {

        private val KEY_QUERY = StringFog.decrypt("", "")

        private val KEY_SEARCH_TYPE = StringFog.decrypt("", "")

        fun mergeArrays(a: Array<String>, b: Array<String>): Array<String> {
            return arrayOf(*a, *b)
        }

        fun newInstance(type: Int, query: String?): SearchFragment {
            val fragment = SearchFragment()
            val bundle = Bundle()
            bundle.putInt(StringFog.decrypt("", ""), type)
            bundle.putString(StringFog.decrypt("", ""), query)
            fragment.arguments = bundle
            return fragment
        }
    }
}
