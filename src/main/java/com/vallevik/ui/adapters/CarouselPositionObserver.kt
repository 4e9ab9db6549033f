package com.vallevik.ui.adapters

import d.p.v

class CarouselPositionObserver<T>(holder:HomePageMultiViewAdapter.ProductCarouselViewHolder) :
    v<Int> {
    val holder=holder
    /**
     * Only the holder sitting at the shared carouselPosition refreshes item t; other holders
     * ignore it.
     */
    override fun onChanged(t: Int) {
        if (holder.adapterPosition== HomePageMultiViewAdapter.carouselPosition){
            holder.mayLikeAdapter.notifyItemChanged(t!!)
        }
    }

}
