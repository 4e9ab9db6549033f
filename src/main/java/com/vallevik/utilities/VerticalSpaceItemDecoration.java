/*
 * Adds the given height as space above the first adapter item only, leaving every other item
 * without offsets.
 */
package com.vallevik.utilities;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mVerticalSpaceHeight;

    public VerticalSpaceItemDecoration(int mVerticalSpaceHeight) {
        this.mVerticalSpaceHeight = mVerticalSpaceHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // These are adapter positions, so the space follows item 0 rather than the first visible
        // child.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = mVerticalSpaceHeight;
        }
    }
}
