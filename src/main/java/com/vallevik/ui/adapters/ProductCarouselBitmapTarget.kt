/*
 * Receives a Glide-loaded heading bitmap for a product carousel, reshapes the heading image to the
 * bitmap's aspect ratio and then shows it. On success it clones headingImageLayout's constraints,
 * sets heading_image's ratio to width:height, for example "800:200" for a 4:1 banner, applies them
 * back and sets the bitmap. A failed load changes nothing.
 */
package com.vallevik.ui.adapters

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log

import com.vallevik.R

import androidx.constraintlayout.widget.ConstraintSet

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

public class ProductCarouselBitmapTarget(holder:HomePageMultiViewAdapter.ProductCarouselViewHolder,width:Int,height:Int) : SimpleTarget<Bitmap>(width,height){
    val holder=holder
    override fun onLoadFailed(errorDrawable: Drawable?) {
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        var width=resource.width
        var height=resource.height
        // Match the heading image's aspect ratio to the loaded bitmap
        val constraintSet =
            ConstraintSet()
        constraintSet.clone(holder.headingImageLayout)
        constraintSet.setDimensionRatio(R.id.heading_image, "$width:$height")
        Log.i("datacheckdimentions","$width:$height")
        constraintSet.applyTo(holder.headingImageLayout)
        holder.headingImageView.setImageBitmap(resource)
    }

}
