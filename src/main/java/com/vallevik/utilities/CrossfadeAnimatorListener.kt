/*
 * Animator listener that sets its outgoing view to GONE once the watched animation ends.
 */
package com.vallevik.utilities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class CrossfadeAnimatorListener(private val viewOut: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        viewOut.visibility = View.GONE
    }
}
