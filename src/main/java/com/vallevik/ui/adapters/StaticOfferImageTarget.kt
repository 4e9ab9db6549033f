/*
 * Glide target for a static offer image. It passes the loaded bitmap's width and height to the
 * holder's adapter through setDimentions instead of showing it. On failure it calls
 * notifyDataSetChanged so the adapter rebinds.
 */
package com.vallevik.ui.adapters

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log

import com.vallevik.retrofit.response.StaticImageOffers
import com.vallevik.retrofit.response.StaticOffers

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class StaticOfferImageTarget(holder:HomePageMultiViewAdapter.StaticImageOffersViewHolder,offers: StaticImageOffers,width:Int,height:Int)  : SimpleTarget<Bitmap>(width,height){
    val holder=holder
    private val offers=offers
    override fun onLoadFailed(errorDrawable: Drawable?) {
        holder.adapter.notifyDataSetChanged()
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        var width=resource.width
        var height=resource.height
        // The log reads data[0] as StaticOffers, so this path needs a non-empty data list with
        // that type first.
        Log.i("datacheckdimentions"," success glide "+width+":"+height+"-> "+(offers.data[0] as StaticOffers).image)

        holder.adapter.setDimentions(width,height)
    }
}
