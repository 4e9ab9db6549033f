/*
 * Keeps a carousel scrolled to its start when items are inserted at position 0, as when the first
 * page arrives; inserts further along leave the scroll position alone.
 */
package com.vallevik.ui.adapters

import androidx.recyclerview.widget.RecyclerView

class ProductCarouselInsertObserver (holder:HomePageMultiViewAdapter.ProductCarouselViewHolder): RecyclerView.AdapterDataObserver() {
    val holder=holder
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        if (positionStart==0){
            holder.mayRecyclerView.scrollToPosition(positionStart)
        }
    }

}
