/*
 * Forwards each click to the holder's onClickView, which requires the holder to be a
 * ProductCarouselAdapter.ViewHolder.
 */
package com.vallevik.ui.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ProductCarouselClickListener(val holder: RecyclerView.ViewHolder) : View.OnClickListener {

    override fun onClick(view: View?) {
        (holder as ProductCarouselAdapter.ViewHolder).onClickView(view!!)
    }
}
