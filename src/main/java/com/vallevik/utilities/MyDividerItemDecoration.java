/*
 * Draws a supplied drawable as a divider between vertically stacked RecyclerView children,
 * spanning the width inside the list's padding.
 */
package com.vallevik.utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DividerItemDecoration;

public class MyDividerItemDecoration extends DividerItemDecoration {

    /**
     * Used only by this onDraw. The base class computes item offsets from its own drawable.
     */
    private Drawable mDivider;

    public MyDividerItemDecoration(Context context, Drawable divider) {
        super(context, 1); // vertical orientation
        mDivider = divider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // no divider after the last child
        for (int i = 0; i <= childCount - 2; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
