/*
 * Shows or hides a product carousel's views whenever its paged product list changes.
 */
package com.vallevik.ui.adapters

import android.view.View

import com.vallevik.retrofit.response.ProductCarousel
import com.vallevik.retrofit.response.ProductDataResponse

import androidx.lifecycle.Observer
import androidx.paging.PagedList

class ProductCarouselListObserver<T>(holder:HomePageMultiViewAdapter.ProductCarouselViewHolder,productCarousel: ProductCarousel) :
    Observer<PagedList<ProductDataResponse>> {

    val holder=holder
    val productCarousel=productCarousel

    override fun onChanged(t: PagedList<ProductDataResponse>) {
        // A non-empty list goes to the carousel adapter and is shown; a null or empty list hides
        // the container, the title, both heading layouts and the RecyclerView.
        if(t!=null && t.size>0) {
            holder.mayLikeAdapter.submitList(t)
            holder.container.visibility= View.VISIBLE
            holder.carouselTitle.visibility= View.VISIBLE
            holder.mayRecyclerView.visibility=View.VISIBLE
            // An empty title_image means there is no heading picture, so the text heading is shown
            // instead; exactly one of the two heading layouts ends up visible.
            if (productCarousel.title_image.length==0){
                holder.headingImageLayout.visibility= View.GONE
                holder.headingTextLayout.visibility= View.VISIBLE
            }else{
                holder.headingImageLayout.visibility= View.VISIBLE
                holder.headingTextLayout.visibility= View.GONE
            }
        }else{
            holder.container.visibility= View.GONE
            holder.carouselTitle.visibility= View.GONE
            holder.headingImageLayout.visibility= View.GONE
            holder.headingTextLayout.visibility= View.GONE
            holder.mayRecyclerView.visibility=View.GONE
        }
    }
}
