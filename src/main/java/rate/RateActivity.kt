/*
 * Shows a rating prompt and limits how often it can appear. The companion's show compares a
 * counter in default shared preferences with a stored limit, raises the counter, starts the
 * activity and keeps the listener in a static field. After the first star icon is laid out, the
 * activity waits 600 ms, slides and fades a handle image onto the fifth star, then animates the
 * stars one at a time. Button handlers tell the static listener, if one is set, and finish;
 * onDestroy resets the stars, stops a running handle animation and clears the listener.
 */
package rate

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import download.mp3.free.downloader.music.online.ToastUtils
import download.mp3.free.downloader.music.save.SendUtils
import mp3.downloader.music.download.mp3.free.app.R

class RateActivity : AppCompatActivity() {
    private var title: String? = null
    private var description: String? = null
    /**
     * Index of the star now animating, 0 to 4; it goes back to 0 after the fifth star so a later
     * run starts again at the first.
     */
    private var currentStar: Int = 0
    private var animatorSet: AnimatorSet? = null
    /**
     * The cancel and rating buttons set this to false so finish skips the slide-out transition;
     * the back key and the dismiss button leave it true.
     */
    private var animateOnFinish: Boolean = true

    private val starIcons = arrayOfNulls<ImageView>(5)
    private val stars = arrayOfNulls<StarView>(5)

    /**
     * The handle moves to the target's window position over 200 ms, and the alpha animation,
     * delayed by 200 ms, fades it out from 200 to 400 ms, so endRunnable runs about 400 ms after
     * start.
     */
    private fun handleMoveAnimation(handleIV: ImageView, targetView: View, endRunnable: Runnable?) {
        val location = IntArray(2)
        targetView.getLocationInWindow(location)

        val targetX = location[0]
        val targetY = location[1]

        val toX = ObjectAnimator.ofFloat(handleIV, "x", handleIV.x, targetX.toFloat())
        toX.duration = 200
        val toY = ObjectAnimator.ofFloat(handleIV, "y", handleIV.y, targetY.toFloat())
        toY.duration = 200
        val alpha = ObjectAnimator.ofFloat(handleIV, "alpha", 1f, 0f)
        alpha.duration = 200
        alpha.startDelay = 200
        // The set is kept in a field so onDestroy can cancel it and keep endRunnable from starting
        // star animations on a destroyed activity.
        animatorSet = AnimatorSet().also {
            it.playTogether(toX, toY, alpha)
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    endRunnable?.run()
                }
            })
            it.start()
        }
    }

    private fun initView() {
        // Missing extras fall back: an empty title becomes rating_title formatted with the app
        // name, and an empty description leaves the layout's own text.
        if (intent != null) {
            title = intent.getStringExtra("title")
            description = intent.getStringExtra("description")
        }

        val titleTV = findViewById<TextView>(R.id.title_tv)
        if (TextUtils.isEmpty(title)) {
            titleTV.text = String.format(getString(R.string.rating_title), getString(R.string.app_name))
        } else {
            titleTV.text = title
        }

        val desTV = findViewById<TextView>(R.id.description_tv)
        if (!TextUtils.isEmpty(description)) {
            desTV.text = description
        }

        val starIV1 = findViewById<ImageView>(R.id.star_iv1)
        val star1 = findViewById<StarView>(R.id.star1)
        starIcons[0] = starIV1
        stars[0] = star1

        val starIV2 = findViewById<ImageView>(R.id.star_iv2)
        val star2 = findViewById<StarView>(R.id.star2)
        starIcons[1] = starIV2
        stars[1] = star2

        val starIV3 = findViewById<ImageView>(R.id.star_iv3)
        val star3 = findViewById<StarView>(R.id.star3)
        starIcons[2] = starIV3
        stars[2] = star3

        val starIV4 = findViewById<ImageView>(R.id.star_iv4)
        val star4 = findViewById<StarView>(R.id.star4)
        starIcons[3] = starIV4
        stars[3] = star4

        val starIV5 = findViewById<ImageView>(R.id.star_iv5)
        val star5 = findViewById<StarView>(R.id.star5)
        starIcons[4] = starIV5
        stars[4] = star5

        val handleIV = findViewById<ImageView>(R.id.handle_icon_iv)

        // Waits for the first layout pass so that getLocationInWindow returns real coordinates;
        // the listener removes itself, so the handle sequence starts only once.
        starIV1.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                starIV1.viewTreeObserver.removeOnGlobalLayoutListener(this)
                starIV1.postDelayed(Runnable { moveHandleToStar(handleIV, starIV5) }, 600)
            }

            private fun moveHandleToStar(handleIV: ImageView, starIV5: ImageView) {
                handleMoveAnimation(handleIV, starIV5) { startStarSequence() }
            }

            private fun startStarSequence() {
                animateStars()
            }
        })
    }

    /**
     * The !! calls need initView to have filled all five slots before onDestroy calls this.
     */
    private fun resetStars() {
        for (star in stars) {
            star!!.reset()
        }
        for (iv in starIcons) {
            iv!!.setImageResource(R.drawable.ic_rating_star)
        }
    }

    // Animates the stars one after another; the runnable passes itself on to the next star.
    private fun animateStars() {
        val starView = stars[currentStar]
        // Trace: star 0 animates first; each callback raises currentStar to 1, 2, 3 and 4 and
        // passes itself to that star; after star 4 it reaches 5 and is set back to 0.
        starView!!.animateTo(starIcons[currentStar], object : Runnable {
            override fun run() {
                currentStar++
                if (currentStar < 5) {
                    val starView = stars[currentStar]
                    starView!!.animateTo(starIcons[currentStar], this)
                } else {
                    currentStar = 0
                }
            }
        })
    }

    /**
     * overridePendingTransition is called after super.finish so the slide animation applies to
     * this closing transition.
     */
    override fun finish() {
        super.finish()
        if (animateOnFinish) {
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
        }
    }

    fun onCancelClicked(v: View) {
        if (ratingListener != null) {
            ratingListener?.onCancel()
        }
        ToastUtils.showShort("Thanks for your suggest!")
        animateOnFinish = false
        finish()
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rating)
        initView()
    }

    protected override fun onDestroy() {
        resetStars()
        // Listeners are removed before cancel because cancel also fires onAnimationEnd, which
        // would otherwise run the star sequence.
        if (animatorSet != null && animatorSet!!.isRunning) {
            animatorSet?.removeAllListeners()
            animatorSet?.cancel()
        }
        super.onDestroy()
        // The listener lives in the companion, so clearing it here keeps it from outliving this
        // screen.
        ratingListener = null
    }

    fun onDismissButtonClicked(v: View) {
        finish()
    }

    /**
     * Back closes with the slide transition and does not notify the listener.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun onRatingButton1to3Clicked(v: View) {
        if (ratingListener != null) {
            ratingListener?.onRate1to3()
        }
        ToastUtils.showShort("Thanks for your suggest!")
        animateOnFinish = false
        finish()
    }

    /**
     * The listener is told first, then SendUtils.rateApp gets this activity and its package name;
     * finish only requests closing, so the context is still usable for that call.
     */
    fun onRatingButtonClicked(v: View) {
        if (ratingListener != null) {
            ratingListener?.onRate()
        }
        animateOnFinish = false
        finish()
        SendUtils.rateApp(this, packageName)
    }

    interface RatingClickListener {
        fun onCancel()

        fun onRate()

        fun onRate1to3()
    }

    companion object {
        /**
         * Shared by every instance; show sets it just after startActivity returns.
         */
        private var ratingListener: RatingClickListener? = null
        /**
         * Holds the limit last read by shouldShow.
         */
        private var totalCount = 0

        /**
         * With the default limit of 2 and a counter of 0, the first call shows and stores 1, the
         * second shows and stores 2, and the third returns early since 2 < 2 is false. Contexts
         * that are not an Activity get FLAG_ACTIVITY_NEW_TASK, and any Throwable is printed rather
         * than thrown.
         */
        fun show(context: Context, title: String?, description: String?, listener: RatingClickListener?) {
            try {
                if (!shouldShow(context)) {
                    return
                }

                val intent = Intent(context, RateActivity::class.java)
                intent.putExtra("title", title)
                intent.putExtra("description", description)
                if (context !is Activity) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // The counter is raised before startActivity, so a launch that throws still counts
                // as shown.
                saveRecommendCount(getRecommendCount(context), context)
                context.startActivity(intent)
                setListener(listener)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        private fun getRecommendCount(context: Context): Int {
            return PreferenceManager.getDefaultSharedPreferences(context).getInt("recommend_count", 0)
        }

        private fun getRecommendTotalCount(context: Context): Int {
            return PreferenceManager.getDefaultSharedPreferences(context).getInt("recommend_total_count", 2)
        }

        private fun saveRecommendCount(count: Int, context: Context) {
            val edit = PreferenceManager.getDefaultSharedPreferences(context).edit()
            edit.putInt("recommend_count", count + 1)
            edit.apply()
        }

        /**
         * Setting the limit to the current count or lower stops later prompts.
         */
        fun saveRecommendTotalCount(context: Context?, count: Int) {
            val edit = PreferenceManager.getDefaultSharedPreferences(context).edit()
            edit.putInt("recommend_total_count", count)
            edit.apply()
        }

        /**
         * Also caches the limit it reads in totalCount.
         */
        fun shouldShow(context: Context): Boolean {
            val recommendCount = getRecommendCount(context)
            totalCount = getRecommendTotalCount(context)
            return recommendCount < totalCount
        }

        fun setListener(listener: RatingClickListener?) {
            ratingListener = listener
        }
    }
}
