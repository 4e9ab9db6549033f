/*
 * Advances a product carousel one item per timer tick and wraps back to the start. run posts to
 * the RecyclerView's thread and reads the last fully visible position from the
 * LinearLayoutManager. It then either smooth-scrolls to the next position or, once the last item
 * is fully visible, starts a custom scroller aimed at position 0.
 */
package com.vallevik.ui.adapters

import android.util.DisplayMetrics
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.recyclerview.widget.LinearSmoothScroller

import java.util.TimerTask

class CarouselAutoScrollTask(mayRecyclerView:RecyclerView, mayLikeAdapter: ProductCarouselAdapter) : TimerTask(){
    private val mayRecyclerView=mayRecyclerView
    private val mayLikeAdapter=mayLikeAdapter
    override fun run() {
        Log.d("timer-check","inside")
        // Timer ticks run off the main thread, so the layout-manager calls are posted to the view.
        mayRecyclerView.post {
        var llm=mayRecyclerView.layoutManager as LinearLayoutManager
        // With 10 items and position 7 the last fully visible, this scrolls to 8; at position 9
        // the else branch wraps.
        if (llm.findLastCompletelyVisibleItemPosition()<mayLikeAdapter.itemCount-1){
            Log.d("timer-check","inside-scroll")
            llm.smoothScrollToPosition(mayRecyclerView, RecyclerView.State(), llm.findLastCompletelyVisibleItemPosition()+1)
        }else if (llm.findLastCompletelyVisibleItemPosition()==mayLikeAdapter.itemCount-1){
            Log.d("timer-check","end")
            // Reached the last item: scroll back to the first one
            val smoothScroller: RecyclerView.SmoothScroller =
                object : LinearSmoothScroller(mayRecyclerView.context) {
                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                        // Milliseconds per pixel: at 400 dpi this gives 0.5 ms.
                        return 200f / displayMetrics.densityDpi
                    }
                }

            smoothScroller.targetPosition = 0
            llm.startSmoothScroll(smoothScroller)
        }
        }
    }

}
