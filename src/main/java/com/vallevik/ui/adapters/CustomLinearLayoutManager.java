/*
 * A linear layout manager whose smooth scrolls bring the target item to the centre of the list at
 * a fixed pace, with predictive item animations turned off. smoothScrollToPosition builds a new
 * CenterSmoothScroller for each request, and that scroller computes the centring offset and
 * derives its per-pixel speed from the screen density.
 */
package com.vallevik.ui.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public  CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context,orientation,reverseLayout);
    }

    public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        super(context,attrs,defStyleAttr,defStyleRes);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,int position) {
        // The 1000 is divided by the screen density in calculateSpeedPerPixel to give milliseconds
        // per pixel.
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext(), 1000);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public static class CenterSmoothScroller extends LinearSmoothScroller {

        private float SPEED;

        public CenterSmoothScroller(Context context, float speed) {
            super(context);
            SPEED = speed;
        }

        // Scrolls so that the target view's centre lines up with the centre of the box
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // For a box of 0 to 1000 (centre 500) and a view of 200 to 400 (centre 300) this
            // returns 200; snapPreference is ignored.
            return (boxStart + (boxEnd - boxStart) / 2) -
                    (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // With 1000 at 400 dpi each pixel takes 2.5 ms, so denser screens cover the same pixel
            // distance faster.
            return SPEED / (float) displayMetrics.densityDpi;
        }
    }

}
