/*
 * Draws a horizontal divider line under each visible RecyclerView child, inset 20 dp from both
 * sides. The divider is either the theme's list divider or a given drawable resource.
 */
package com.vallevik.utilities;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;

    /**
     * Default divider will be used
     */
    public DividerItemDecoration(Context context) {
        // Reads the divider from the context's theme. The array is recycled once the drawable has
        // been taken.
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }

    private int dptopixel(Context context, Float f)
    {
        Float out = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 20 dp at density 2.625 is 52.5, giving 53 px.
        return (int) Math.round((f*out));
    }

    /**
     * Custom divider will be used
     */
    public DividerItemDecoration(Context context, int resId) {

        divider = ContextCompat.getDrawable(context, resId);

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = dptopixel(parent.getContext(),20f);
        int right = parent.getWidth() - dptopixel(parent.getContext(),20f);

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Each divider starts at the child's bottom margin and is as tall as the drawable's
            // intrinsic height. getItemOffsets is not overridden, so no room is reserved for the
            // divider, and the last child gets one too.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
