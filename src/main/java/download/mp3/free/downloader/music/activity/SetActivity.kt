package download.mp3.free.downloader.music.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import download.mp3.free.downloader.music.MainActivity
import download.mp3.free.downloader.music.StringFog
import download.mp3.free.downloader.music.ad.AdManager
import download.mp3.free.downloader.music.common.PreferManager
import download.mp3.free.downloader.music.constant.Global
import download.mp3.free.downloader.music.online.ToastUtils
import download.mp3.free.downloader.music.util.SPUtil

import mp3.downloader.music.download.mp3.free.app.R

class SetActivity : Activity() {
    private var backIcon: ImageView? = null
    private var activityNameText: TextView? = null
    private var settingGroup: RadioGroup? = null
    private var animGroup: RadioGroup? = null
    private var circleGroup: RadioGroup? = null
    private var styleRadio1: RadioButton? = null
    private var styleRadio2: RadioButton? = null
    private var styleRadio3: RadioButton? = null
    private var animRadio1: RadioButton? = null
    private var animRadio2: RadioButton? = null
    private var animRadio3: RadioButton? = null
    private var circleRadio1: RadioButton? = null
    private var circleRadio2: RadioButton? = null
    private var circleRadio3: RadioButton? = null
    private var fxRadio: RadioButton? = null
    private var fxText: TextView? = null
    private var colorTestRadio: RadioButton? = null
    private var noteTestRadio: RadioButton? = null
    private var openListRadio: RadioButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set)
        initTitleBar()
        initViews()
    }

    private fun initTitleBar() {
        backIcon = findViewById(R.id.app_icon_back)
        backIcon!!.setImageResource(R.mipmap.icon_back)
        activityNameText = findViewById(R.id.tv_activity_name)
        activityNameText!!.text = StringFog.decrypt("", "")
        backIcon!!.setOnClickListener { finish() }
    }

    private fun initViews() {
        fxText = findViewById(R.id.tv_fx)
        fxText!!.setOnClickListener {
            openFxActivity()
        }
        settingGroup = findViewById(R.id.set_group)
        animGroup = findViewById(R.id.anim_group)
        circleGroup = findViewById(R.id.circle_group)
        styleRadio1 = findViewById(R.id.radioButton1)
        styleRadio2 = findViewById(R.id.radioButton2)
        styleRadio3 = findViewById(R.id.radioButton3)
        animRadio1 = findViewById(R.id.anim1)
        animRadio2 = findViewById(R.id.anim2)
        animRadio3 = findViewById(R.id.anim3)
        circleRadio1 = findViewById(R.id.c_anim1)
        circleRadio2 = findViewById(R.id.c_anim2)
        circleRadio3 = findViewById(R.id.c_anim3)
        fxRadio = findViewById(R.id.rb_fx)
        colorTestRadio = findViewById(R.id.radioButton_color_test)
        noteTestRadio = findViewById(R.id.radioButton_note_test)
        openListRadio = findViewById(R.id.radioButton_open_list_anim)
        fxRadio!!.setOnClickListener {
            openMusicFace()
        }
        // 恢复设置
        when (SPUtil.getInt(this@SetActivity, StringFog.decrypt("", ""), StringFog.decrypt("", ""))) {
            1 -> styleRadio1!!.isChecked = true
            2 -> styleRadio2!!.isChecked = true
            3 -> styleRadio3!!.isChecked = true
            -1 -> styleRadio1!!.isChecked = true
        }
        when (PreferManager.getInt(StringFog.decrypt("", ""), -1)) {
            1 -> animRadio1!!.isChecked = true
            2 -> animRadio2!!.isChecked = true
            3 -> animRadio3!!.isChecked = true
            -1 -> animRadio1!!.isChecked = true
        }
        when (PreferManager.getInt(StringFog.decrypt("", ""), -1)) {
            1 -> circleRadio1!!.isChecked = true
            2 -> circleRadio2!!.isChecked = true
            3 -> circleRadio3!!.isChecked = true
            -1 -> circleRadio1!!.isChecked = true
        }
        settingGroup!!.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
            val radioButton = findViewById<RadioButton>(group.checkedRadioButtonId)
            ToastUtils.showShort(radioButton.text.toString())
            var style = -1
            if (radioButton.text == StringFog.decrypt("", "")) {
                style = 1
            } else if (radioButton.text == StringFog.decrypt("", "")) {
                style = 2
            } else if (radioButton.text == StringFog.decrypt("", "")) {
                style = 3
            }
            SPUtil.putInt(this@SetActivity, StringFog.decrypt("", ""), StringFog.decrypt("", ""), style)
        }
        animGroup!!.setOnCheckedChangeListener { group: RadioGroup, _ ->
            val checkedRadioButtonId = group.checkedRadioButtonId
            val radioButton = findViewById<RadioButton>(checkedRadioButtonId)
            ToastUtils.showShort(radioButton.text.toString())
            var style = -1
            when (checkedRadioButtonId) {
                R.id.anim1 -> {
                    style = 1
                }
                R.id.anim2 -> {
                    style = 2
                    refreshMainActivity()
                }
                R.id.anim3 -> {
                    style = 3
                    refreshMainActivity()
                }
            }
            val curMusicStyle = PreferManager.getInt(StringFog.decrypt("", ""), -1)
            PreferManager.putInt(StringFog.decrypt("", ""), curMusicStyle)
            PreferManager.putInt(StringFog.decrypt("", ""), style)
            Global.animStyle = style
        }
        circleGroup!!.setOnCheckedChangeListener { group: RadioGroup, _ ->
            val checkedRadioButtonId = group.checkedRadioButtonId
            ToastUtils.showShort(StringFog.decrypt("", ""))
            var style = -1
            when (checkedRadioButtonId) {
                R.id.c_anim1 -> style = 1
                R.id.c_anim2 -> style = 2
                R.id.c_anim3 -> style = 3
            }
            PreferManager.putInt(StringFog.decrypt("", ""), style)
            Global.circleStyle = style
        }

        val colorTest = PreferManager.getBoolean(StringFog.decrypt("", ""), false)
        colorTestRadio!!.isChecked = colorTest
        colorTestRadio!!.setOnClickListener { toggleColorTest() }
        val noteTest = PreferManager.getBoolean(StringFog.decrypt("", ""), false)
        noteTestRadio!!.isChecked = noteTest
        noteTestRadio!!.setOnClickListener { toggleNoteTest() }
        val openList = PreferManager.getBoolean(StringFog.decrypt("", ""), false)
        openListRadio!!.isChecked = openList
        openListRadio!!.setOnClickListener { toggleOpenList() }
    }

    private fun openFxActivity() {
        startActivity(Intent(this@SetActivity, MusicFaceActivity::class.java))
    }

    private fun openMusicFace() {
        startActivity(Intent(this@SetActivity, MusicFaceActivity::class.java))
    }

    private fun refreshMainActivity() {
        MainActivity.instance?.refreshUi();
    }

    private fun toggleNoteTest() {
        val noteTest = PreferManager.getBoolean(StringFog.decrypt("", ""), false)
        if (noteTest) {
            noteTestRadio!!.isChecked = false
            PreferManager.putBoolean(StringFog.decrypt("", ""), false)
        } else {
            noteTestRadio!!.isChecked = true
            PreferManager.putBoolean(StringFog.decrypt("", ""), true)
        }
    }

    private fun toggleOpenList() {
        val openList = PreferManager.getBoolean(StringFog.decrypt("", ""), false)
        if (openList) {
            openListRadio!!.isChecked = false
            PreferManager.putBoolean(StringFog.decrypt("", ""), false)
        } else {
            openListRadio!!.isChecked = true
            PreferManager.putBoolean(StringFog.decrypt("", ""), true)
        }
    }

    private fun toggleColorTest() {
        val colorTest = PreferManager.getBoolean(StringFog.decrypt("", ""), false)
        if (colorTest) {
            colorTestRadio!!.isChecked = false
            PreferManager.putBoolean(StringFog.decrypt("", ""), false)
        } else {
            colorTestRadio!!.isChecked = true
            PreferManager.putBoolean(StringFog.decrypt("", ""), true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == R.id.action_settings)
        {
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        AdManager.showBackAdWithLoading()
    }
}
