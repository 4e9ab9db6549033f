package com.vallevik.ui.activities

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

class IncreaseHitAreaRunnable(
    val target: View,
    val increasedArea: Int,
    val parent: View
) : Runnable {


    override fun run() {
        val rect = Rect()
        // Example: a 100x40 hit rect with margin 10 becomes 120x60, centred on the same view.
        target.getHitRect(rect)
        rect.top -= increasedArea
        rect.left -= increasedArea
        rect.bottom += increasedArea
        rect.right += increasedArea
        // Assigning replaces any delegate the parent already had.
        parent.touchDelegate = TouchDelegate(rect, target)
    }
}
