// Stand-in for the SpinKit library's SpinKitView (not served by Maven Central): a plain progress view.
package com.github.ybq.android.spinkit

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * Draws ProgressBar's default spinner and ignores SpinKit's style and color attributes.
 */
class SpinKitView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs)
