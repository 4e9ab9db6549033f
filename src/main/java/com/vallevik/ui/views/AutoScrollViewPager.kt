package com.vallevik.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that, once startAutoScroll is called, moves to the next page every [interval] ms,
 * going back to the first page after the last when cycling.
 */
class AutoScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    /** Milliseconds between two pages. */
    var interval: Long = 1500
    private var isCycle = true
    private var stopScrollWhenTouch = true
    private var isBorderAnimation = true
    private var isAutoScroll = false
    private var isStoppedByTouch = false
    private val scroller = FactorScroller(context)

    private val nextPage = object : Runnable {
        override fun run() {
            val count = adapter?.count ?: 0
            if (count > 1) {
                val next = currentItem + 1
                if (next < count) setCurrentItem(next, true)
                else if (isCycle) setCurrentItem(0, isBorderAnimation)
            }
            if (isAutoScroll) postDelayed(this, interval)
        }
    }

    init {
        // ViewPager keeps its page-change Scroller private; this one lets the duration be scaled.
        try {
            ViewPager::class.java.getDeclaredField("mScroller").apply { isAccessible = true }.set(this, scroller)
        } catch (e: Exception) {
        }
    }

    fun startAutoScroll() {
        isAutoScroll = true
        removeCallbacks(nextPage)
        postDelayed(nextPage, interval)
    }

    fun stopAutoScroll() {
        isAutoScroll = false
        removeCallbacks(nextPage)
    }

    /** Whether the last page is followed by the first. */
    fun setCycle(cycle: Boolean) {
        isCycle = cycle
    }

    /** Whether a touch pauses auto scrolling until the finger is lifted. */
    fun setStopScrollWhenTouch(stop: Boolean) {
        stopScrollWhenTouch = stop
    }

    /** Whether the jump from the last page back to the first is animated. */
    fun setBorderAnimation(animate: Boolean) {
        isBorderAnimation = animate
    }

    /** Scales the duration of each page change (1.0 = ViewPager's own). */
    fun setAutoScrollDurationFactor(factor: Double) {
        scroller.factor = factor
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (stopScrollWhenTouch) {
            if (ev.actionMasked == MotionEvent.ACTION_DOWN && isAutoScroll) {
                isStoppedByTouch = true
                stopAutoScroll()
            } else if ((ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) && isStoppedByTouch) {
                isStoppedByTouch = false
                startAutoScroll()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(nextPage)
        super.onDetachedFromWindow()
    }

    private class FactorScroller(context: Context) :
        Scroller(context, Interpolator { t -> (t - 1).let { it * it * it * it * it + 1 } }) {
        var factor = 1.0

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, (duration * factor).toInt())
        }
    }
}
