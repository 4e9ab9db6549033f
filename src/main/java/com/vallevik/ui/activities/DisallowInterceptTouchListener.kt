/*
 * Stateless touch listener that stops the parent from intercepting touches during moves and allows
 * interception again on any other action. It returns false, so the view still handles the event
 * itself.
 */
package com.vallevik.ui.activities

import android.view.MotionEvent
import android.view.View

object DisallowInterceptTouchListener: View.OnTouchListener{
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_MOVE)
            v.parent.requestDisallowInterceptTouchEvent(true)
        else
            v.parent.requestDisallowInterceptTouchEvent(false)
        return false
    }
}
