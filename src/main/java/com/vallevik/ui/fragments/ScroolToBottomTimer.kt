/*
 * When the countdown ends, smoothly scrolls the cart's nested scroll view to horizontal offset
 * zero and vertical offset equal to its height.
 */
package com.vallevik.ui.fragments

import android.os.CountDownTimer

class ScroolToBottomTimer(private val fragment:ShoppingCartFragment, millisInFuture:Long, countDownInterval:Long) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        fragment.binding.nestedScroll.post {
            val nestedScroll = fragment.binding.nestedScroll
            // The scroll takes deltas, so each is target minus current: a height of 1200 and a
            // scrollY of 300 give dy 900.
            val x = nestedScroll.scrollX
            // Smooth scroll down by the view's height over 250 ms
            nestedScroll.smoothScrollBy(0 - x, nestedScroll.height - nestedScroll.scrollY, 250)
        }
    }

    override fun onTick(millisUntilFinished:Long) {}
}
