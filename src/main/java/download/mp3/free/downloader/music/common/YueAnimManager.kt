package download.mp3.free.downloader.music.common

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bytedance.R

import download.mp3.free.downloader.music.App
import download.mp3.free.downloader.music.StringFog
import download.mp3.free.downloader.music.common.listener.SimpleAnimationListener
import download.mp3.free.downloader.music.constant.Global
import download.mp3.free.downloader.music.util.AnimHelper
import download.mp3.free.downloader.music.util.AppUtils

import java.util.TimerTask
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

import org.apache.commons.lang3.concurrent.BasicThreadFactory

class YueAnimManager(private val activity: Activity) {

    private var animLayout: FrameLayout? = null
    private var yueLayout: LinearLayout? = null
    private var musicInfoLayout: LinearLayout? = null
    private var titleView: TextView? = null
    private var shakeAnim: ObjectAnimator? = null
    private var bounceAnim: ObjectAnimator? = null
    private var scheduler: ScheduledExecutorService? = null
    private var updateTask: TimerTask? = null
    private val titles = arrayOf(
        StringFog.decrypt("", ""),
        StringFog.decrypt("", ""),
        StringFog.decrypt("", ""),
        StringFog.decrypt("", ""),
        StringFog.decrypt("", ""),
        StringFog.decrypt("", ""),
        StringFog.decrypt("", ""),
        StringFog.decrypt("", ""),
        StringFog.decrypt("", "")
    )
    private val charViews = arrayOfNulls<TextView>(titles.size)
    private var riseCounts = IntArray(titles.size)
    private var fallCounts = IntArray(titles.size)
    private var fadeCounts = IntArray(titles.size)
    private var animStep = 0
    private var shownStyle = 0

    private val screenWidth = AppUtils.getScreenWidth(activity)
    private val barHeight = AppUtils.dp2px(activity, 50F)
    private var charSteps = 0

    fun setLayouts(
        animLayout: FrameLayout,
        yueLayout: LinearLayout,
        musicInfoLayout: LinearLayout
    ) {
        this.animLayout = animLayout
        this.yueLayout = yueLayout
        this.musicInfoLayout = musicInfoLayout
    }

    // Style 2 animates the single title view, style 3 the scrolling character views; a plain
    // style stops both
    fun updateAnimState(isStart: Boolean) {
        val style = Global.animStyle
        if (isStart) {
            if (style != 2) {
                shakeAnim = null
                bounceAnim = null
            }
            when (style) {
                2 -> {
                    postShakeAnim()
                }

                3 -> {
                    scheduleUpdates()
                }

                else -> {
                }
            }
        } else {
            when (style) {
                2 -> {
                    pauseAnimations()
                }

                3 -> {
                    stopTimers()
                }

                else -> {
                    pauseAnimations()
                    stopTimers()
                }
            }
        }
    }

    fun setProgress(progress: Int) {
        val style = Global.animStyle
        if (style != 2) {
            return
        }
        val view = titleView ?: return
        if (view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
        }
        view.translationY = (0f - barHeight.toFloat() / 100 * progress)
        if (view.translationY < -(barHeight - view.height)) {
            view.translationY = -(barHeight - view.height).toFloat()
        }
    }

    fun refreshView(context: Context, isOnResume: Boolean) {
        val style = Global.animStyle
        if (style <= 1) {
            showMusicLayouts()
            updateAnimState(false)
            resetCounters()
            return
        }
        if (style != 3) {
            resetCounters()
        }
        if (!isOnResume) {
            updateAnimState(false)
            return
        }
        if (animLayout!!.visibility == View.VISIBLE && shownStyle == style) {
            if (App.getInstance()!!.playback != null) {
                if (App.getInstance()!!.playback!!.isPlaying()) {
                    updateAnimState(true)
                } else {
                    updateAnimState(false)
                }
            }
            return
        }
        // the bar may still run the other style's views: stop them before they are replaced
        shakeAnim?.cancel()
        bounceAnim?.cancel()
        shakeAnim = null
        bounceAnim = null
        stopTimers()
        showAnimLayout()
        shownStyle = style
        if (style == 2) {
            animLayout!!.removeAllViews()
            titleView = TextView(context).apply {
                text = context.getString(R.string.app_name)
                textSize = 18F
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        mp3.downloader.music.download.mp3.free.app.R.color.gray_light
                    )
                )
                visibility = View.INVISIBLE
                gravity = Gravity.CENTER
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.BOTTOM
                }
            }
            animLayout!!.addView(titleView)
        } else if (style == 3) {
            animLayout!!.removeAllViews()
            titles.forEachIndexed { index, text ->
                val textView = TextView(context).apply {
                    setText(text)
                    textSize = 16F
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            mp3.downloader.music.download.mp3.free.app.R.color.gray_light
                        )
                    )
                    visibility = View.INVISIBLE
                    gravity = Gravity.CENTER
                    layoutParams = FrameLayout.LayoutParams(
                        AppUtils.dp2px(activity, 18F),
                        AppUtils.dp2px(activity, 18F)
                    )
                }
                charViews[index] = textView
                animLayout!!.addView(textView)
            }
        }
    }

    private fun advanceCharAnim() {
        if (animStep >= 0) {
            for (index in 0..animStep) {
                val charView = charViews[index] ?: return
                if (charView.translationX == 0f && charView.translationY == 0f) {
                    if (charView.visibility != View.VISIBLE) {
                        charView.visibility = View.VISIBLE
                    }
                }
                if (charView.translationY == 0f) {
                    charSteps = screenWidth / AppUtils.dp2px(activity, 18F)
                    val horizontalStep = screenWidth / charSteps
                    if (riseCounts[index] != 0) {
                        charView.translationX = charView.translationX + horizontalStep
                    }
                    riseCounts[index] = riseCounts[index] + 1
                    if (riseCounts[index] == charSteps + 1) {
                        charView.translationX = screenWidth.toFloat()
                        charView.translationY = (barHeight / 2 - charView.height / 2).toFloat()
                        riseCounts[index] = 0
                    }
                }
                if (charView.translationY == (barHeight / 2).toFloat() - charView.height / 2f) {
                    charSteps = screenWidth / AppUtils.dp2px(activity, 18F)
                    val horizontalStep = screenWidth / charSteps
                    if (fallCounts[index] != 0) {
                        charView.translationX = charView.translationX - horizontalStep
                    }
                    fallCounts[index] = fallCounts[index] + 1
                    if (fallCounts[index] == charSteps + 2) {
                        charView.translationX = (-horizontalStep).toFloat()
                        charView.translationY = barHeight.toFloat() - charView.height
                        fallCounts[index] = 0
                    }
                }
                if (charView.translationY == barHeight.toFloat() - charView.height) {
                    charSteps = screenWidth / AppUtils.dp2px(activity, 18F)
                    val horizontalStep = screenWidth / charSteps
                    if (fadeCounts[index] != 0) {
                        charView.translationX = charView.translationX + horizontalStep
                    }
                    fadeCounts[index] = fadeCounts[index] + 1
                    if (fadeCounts[index] == charSteps + 2) {
                        charView.translationX = 0f
                        charView.translationY = 0f
                        charView.visibility = View.INVISIBLE
                        fadeCounts[index] = 0
                    }
                }
            }
        }
        animStep += 1
        if (animStep > titles.size - 1) {
            animStep = titles.size - 1
        }
    }

    private fun stopTimers() {
        cancelUpdateTask()
        scheduler?.apply {
            shutdown()
            scheduler = null
        }
    }

    private fun cancelUpdateTask() {
        updateTask?.apply {
            cancel()
            updateTask = null
        }
    }

    private fun pauseAnimations() {
        try {
            shakeAnim?.pause()
            bounceAnim?.pause()
        } catch (ignored: Throwable) {
        }
    }

    private fun scheduleUpdates() {
        ensureScheduler()
        if (updateTask == null) {
            updateTask = object : TimerTask() {
                override fun run() {
                    activity.runOnUiThread {
                        if (activity.isFinishing || activity.isDestroyed) return@runOnUiThread
                        if (charViews.size != titles.size) return@runOnUiThread
                        advanceCharAnim()
                    }
                }
            }
            scheduler!!.scheduleAtFixedRate(updateTask, 500, 150, TimeUnit.MILLISECONDS)
        }
    }

    private fun startShakeAnim() {
        if (shakeAnim == null) {
            val view = titleView!!
            view.pivotX = view.width.toFloat() / 2
            view.pivotY = 0f
            shakeAnim =
                ObjectAnimator.ofFloat(
                    view, StringFog.decrypt("", ""),
                    -14f, 0f, 14f, 0f, -14f, 0f, 10f, 0f, -6f, 0f
                ).apply {
                    interpolator = LinearInterpolator()
                    duration = 600
                    startDelay = 3000
                    addListener(object : SimpleAnimationListener() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            postShakeAnim()
                        }
                    })
                }
        }
        shakeAnim!!.apply {
            if (isPaused) {
                try {
                    resume()
                } catch (ignored: Throwable) {
                }
            } else if (!isRunning) {
                start()
            }
        }

        if (bounceAnim == null) {
            val view = titleView!!
            val distance = screenWidth - view.width
            bounceAnim =
                ObjectAnimator.ofFloat(
                    view, StringFog.decrypt("", ""),
                    0f, distance.toFloat(), 0f,
                ).apply {
                    interpolator = BounceInterpolator()
                    duration = 12000
                    startDelay = 1000
                    addListener(object : SimpleAnimationListener() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            postShakeAnim()
                        }
                    })
                }
        }
        bounceAnim!!.apply {
            if (isPaused) {
                try {
                    resume()
                } catch (ignored: Throwable) {
                }
            } else if (!isRunning) {
                start()
            }
        }
    }

    private fun postShakeAnim() {
        titleView?.post(::startShakeAnim)
    }

    private fun showAnimLayout() {
        animLayout?.apply {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
                AnimHelper.fadeIn(this, 1000)
            }
        }
        yueLayout?.apply {
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
        }
        musicInfoLayout?.apply {
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
        }
    }

    private fun showMusicLayouts() {
        animLayout?.apply {
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
        }
        yueLayout?.apply {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
                AnimHelper.fadeIn(this, 1000)
            }
        }
        musicInfoLayout?.apply {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
                AnimHelper.fadeIn(this, 1000)
            }
        }
    }

    private fun ensureScheduler() {
        if (scheduler == null) {
            scheduler =
                ScheduledThreadPoolExecutor(
                    3, BasicThreadFactory.Builder()
                        .namingPattern(StringFog.decrypt("", ""))
                        .daemon(true)
                        .build()
                )
        }
    }

    private fun resetCounters() {
        animStep = 0
        riseCounts = IntArray(titles.size)
        fallCounts = IntArray(titles.size)
        fadeCounts = IntArray(titles.size)
    }
}
