// Stands in for AVLoadingIndicatorView (com.wang.avi, not served): a spinning indicator that shows and hides.
package com.wang.avi

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.widget.ProgressBar

/**
 * A ProgressBar shown or gone; the smooth calls also run fade animations.
 */
class AVLoadingIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs) {
    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }

    fun smoothToShow() {
        startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in))
        visibility = VISIBLE
    }

    fun smoothToHide() {
        startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out))
        visibility = GONE
    }
}
