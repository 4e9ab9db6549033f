/*
 * Extension helpers shared by activities that subclass this one: a click wrapper around
 * Helper.SafeClickListener, and a paired slide-and-fade animation for hiding and showing a view.
 */
package com.vallevik.ui.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.vallevik.utilities.Helper

open class BaseActivity : AppCompatActivity() {
    fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
        setOnClickListener(Helper.SafeClickListener() {
            onSafeClick(it)
        })
    }

    /**
     * Slides the view up by its own height while fading to transparent over 3000 ms, then sets it
     * GONE so it stops taking layout space.
     */
    fun View.smoothRemoveView() {
        animate()
            .translationY(-height.toFloat())
            .alpha(0.0f)
            .setDuration(3000)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    visibility = View.GONE
                }
            })
    }

    fun View.smoothRevealView() {
        // The view must be made visible before animating back to its resting position and full
        // opacity, since a view left GONE by smoothRemoveView would not draw.
        visibility = View.VISIBLE
        animate()
            .translationY(0.0f)
            .alpha(1.0f)
            .setDuration(3000)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    visibility = View.VISIBLE
                }
            })
    }
}
