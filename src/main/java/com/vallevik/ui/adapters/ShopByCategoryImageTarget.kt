/*
 * Glide target for a shop-by-category image. It reports the loaded bitmap's pixel size to the
 * holder's adapter through setDimentions rather than displaying the bitmap itself. A failed load
 * rebinds the whole adapter with notifyDataSetChanged.
 */
package com.vallevik.ui.adapters

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log

import com.vallevik.retrofit.response.ShopByCategory
import com.vallevik.retrofit.response.Slider

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class ShopByCategoryImageTarget(holder:HomePageMultiViewAdapter.ShopByCategoryViewHolder,categoriesData: ShopByCategory,width:Int,height:Int)  : SimpleTarget<Bitmap>(width,height){
    val holder=holder
    private val categoriesData=categoriesData
    override fun onLoadFailed(errorDrawable: Drawable?) {
        holder.adapter.notifyDataSetChanged()
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        var width=resource.width
        var height=resource.height
        // The log reads categories[0] as a Slider, so this path needs a non-empty list with a
        // Slider first.
        Log.i("datacheckdimentions"," success glide "+width+":"+height+"-> "+(categoriesData.categories[0] as Slider).image)

        holder.adapter.setDimentions(width,height)
    }
}
