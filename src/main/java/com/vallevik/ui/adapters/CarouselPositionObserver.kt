/*
 * Refreshes item t of the holder's carousel adapter only when that holder sits at
 * HomePageMultiViewAdapter.carouselPosition; other holders ignore the update.
 */
package com.vallevik.ui.adapters

import androidx.lifecycle.Observer

class CarouselPositionObserver<T>(holder:HomePageMultiViewAdapter.ProductCarouselViewHolder) :
    Observer<Int> {
    val holder=holder
    override fun onChanged(t: Int) {
        if (holder.adapterPosition== HomePageMultiViewAdapter.carouselPosition){
            holder.mayLikeAdapter.notifyItemChanged(t)
        }
    }

}
