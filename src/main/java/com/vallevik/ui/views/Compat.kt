/*
 * Forwards a runnable to the view's postOnAnimation, which runs it on the next animation frame.
 */
package com.vallevik.ui.views

import android.annotation.TargetApi
import android.os.Build
import android.view.View

object Compat {

    /**
     * Milliseconds per frame at sixty frames per second: 1000 / 60 gives 16 in integer division.
     */
    private val SIXTY_FPS_INTERVAL: Int = 1000 / 60

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private fun postOnAnimationJellyBean(view: View, runnable: Runnable) {
        view.postOnAnimation(runnable)
    }

    fun postOnAnimation(view: View, runnable: Runnable) {
        postOnAnimationJellyBean(view, runnable)
    }
}
