package download.mp3.free.downloader.music.online

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import download.mp3.free.downloader.music.App
import download.mp3.free.downloader.music.MainActivity
import download.mp3.free.downloader.music.StringFog
import download.mp3.free.downloader.music.aa.Good
import download.mp3.free.downloader.music.ad.AdManager
import download.mp3.free.downloader.music.save.SendUtils
import mp3.downloader.music.download.mp3.free.app.R
import java.util.ArrayList
import java.util.Random

class SearchActivity : AppCompatActivity() {
    private var keyword: String? = null
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null
    private var toolbar: Toolbar? = null
    private val fragments: MutableList<Fragment> = ArrayList()
    private val titles: MutableList<String> = ArrayList()
    private var pagerAdapter: FragmentPagerAdapter? = null
    private var adImageView: ImageView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        keyword = intent.getStringExtra(keywordExtra)
        toolbar = findViewById(R.id.toolbar)
        adImageView = findViewById(R.id.adImageView)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        actionBar.title = StringFog.decrypt("", "") + keyword
        toolbar!!.setNavigationOnClickListener(View.OnClickListener { onBackPressed() })
        tabLayout = findViewById(R.id.tabLayout)
        viewPager = findViewById(R.id.viewpager)
        setupFragments()
        setupTabs()
        showAdImage()
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }


    override fun onDestroy() {
        super.onDestroy()
        AdManager.showBackAdWithLoading()
    }

    private fun setupFragments() {
        viewPager!!.offscreenPageLimit = 5
        titles.clear()
        fragments.clear()
        if (App.getInstance()!!.isVip) {
            fragments.add(SearchFragment.newInstance(SongBean.TYPE_JAMENDO, keyword))
        } else {
            if (Good.getInstance()!!.config.isAd) {
                if (Good.getInstance()!!.config.isYT) {
                    fragments.add(SearchFragment.newInstance(SongBean.TYPE_YT, keyword))
                }
                fragments.add(SearchFragment.newInstance(SongBean.TYPE_JAMENDO, keyword))
            } else {
                if (Good.getInstance()!!.isVersionSupported &&
                    Good.getInstance()!!.config.isYT) {
                    fragments.add(SearchFragment.newInstance(SongBean.TYPE_YT, keyword))
                }
                fragments.add(SearchFragment.newInstance(SongBean.TYPE_JAMENDO, keyword))
            }
        }
        if (MainActivity.currentMode == 10) {
            fragments.clear()
            fragments.add(SearchFragment.newInstance(SongBean.TYPE_YT, keyword))
            fragments.add(SearchFragment.newInstance(SongBean.TYPE_JAMENDO, keyword))
        }
        for (i in fragments.indices) {
            titles.add(getString(R.string.tab_engine) + (i + 1))
        }
        pagerAdapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                return titles[position]
            }
        }
        viewPager!!.adapter = pagerAdapter
    }

    private fun showAdImage() {
        if (adImageView != null) {
            if (TextUtils.isEmpty(Good.getInstance()!!.config.ad) || App.getInstance()!!.isVip) {
                adImageView!!.visibility = View.GONE
            } else {
                adImageView!!.visibility = View.VISIBLE
                val random = Random()
                when (random.nextInt(3)) {
                    0 -> adImageView!!.setImageResource(R.drawable.icon_adver2)
                    1 -> adImageView!!.setImageResource(R.drawable.icon_adver1)
                    else -> adImageView!!.setImageResource(R.drawable.icon_adver3)
                }
                adImageView!!.setOnClickListener(View.OnClickListener {
                    adImageView?.visibility = View.GONE
                    if (Good.getInstance()!!.config.ad!!
                            .contains(StringFog.decrypt("", ""))
                    ) {
                        SendUtils.openUrl(this, Good.getInstance()!!.config.ad)
                    } else {
                        SendUtils.shareText(this, Good.getInstance()!!.config.ad)
                    }
                })
            }
        }
    }

    private fun setupTabs() {
        if (fragments.size <= 4) {
            tabLayout!!.tabMode = TabLayout.MODE_FIXED
        } else {
            tabLayout!!.tabMode = TabLayout.MODE_SCROLLABLE
        }
        tabLayout!!.setTabTextColors(ContextCompat.getColor(this, R.color.black_99),
            ContextCompat.getColor(this, R.color.white))
        tabLayout!!.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.white))
        ViewCompat.setElevation(tabLayout!!, 10f)
        tabLayout!!.setupWithViewPager(viewPager)
    }

    companion object {
        private val keywordExtra  = StringFog.decrypt("", "")
        fun start(context: Context, keyword: String?) {
            val starter = Intent(context, SearchActivity::class.java)
            starter.putExtra(StringFog.decrypt("", ""), keyword)
            if (context !is Activity) {
                starter.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(starter)
        }
    }
}
