/*
 * LinearLayoutManager whose smooth scrolling brings the target item to the centre of the
 * RecyclerView at a fixed, density-scaled per-pixel speed. Each smoothScrollToPosition call builds
 * a new CenterSmoothScroller with SPEED 0.2 and starts it. Predictive item animations are turned
 * off.
 */
package com.vallevik.ui.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class SpeedyLayoutManager extends LinearLayoutManager {

    public SpeedyLayoutManager(Context context) {
        super(context);
    }

    public SpeedyLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SpeedyLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // With false, RecyclerView runs no predictive pre-layout pass for changes handled by this
        // manager.
        return false;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // LinearSmoothScroller treats calculateSpeedPerPixel as milliseconds per pixel. At 420 dpi
        // this gives 0.2 / 420 ≈ 0.00048 ms per pixel, so a 1000 px scroll takes about 0.48 ms
        // before any rounding.
        final float SPEED = 0.2f;
        CenterSmoothScroller centerSmoothScroller = new CenterSmoothScroller(recyclerView.getContext(), SPEED);
        centerSmoothScroller.setTargetPosition(position);
        startSmoothScroll(centerSmoothScroller);
    }

    public static class CenterSmoothScroller extends LinearSmoothScroller {

        /**
         * Per-instance scale, divided by densityDpi in calculateSpeedPerPixel.
         */
        private float SPEED;

        public CenterSmoothScroller(Context context, float SPEED) {
            super(context);
            this.SPEED = SPEED;
        }


        // Scrolls so that the center of the view lines up with the center of the box.
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // snapPreference is ignored, and integer division truncates odd widths. For example,
            // box 0..1000 and view 200..400 give 500 − 300 = 200, so the view moves 200 px toward
            // the end.
            int dtToCenter = boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2);

            return dtToCenter;
        }

        // Scroll speed per pixel, scaled by the screen density.
        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return SPEED / displayMetrics.densityDpi;
        }
    }

}
