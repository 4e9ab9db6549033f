package com.vallevik.ui.adapters

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log

import com.vallevik.R

import d.g.b.b_2

import f.c.a.n.j.g_2
import f.c.a.n.k.d_2

public class ProductCarouselBitmapTarget(holder:HomePageMultiViewAdapter.ProductCarouselViewHolder,width:Int,height:Int) : g_2<Bitmap>(width,height){
    val holder=holder
    /**
     * A failed load leaves the heading image and its ratio as they were; nothing is reset.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
    }

    /**
     * The ratio comes from the bitmap's own pixel size, so a 1080 by 360 bitmap gives the string
     * "1080:360".
     */
    override fun onResourceReady(resource: Bitmap, transition: d_2<in Bitmap>?) {
        var width=resource.width
        var height=resource.height
        // Match the heading image's aspect ratio to the loaded bitmap
        val constraintSet =
            b_2()
        constraintSet.c(holder.headingImageLayout)
        constraintSet.g(R.id.heading_image, "$width:$height")
        Log.i("datacheckdimentions","$width:$height")
        constraintSet.a(holder.headingImageLayout)
        holder.headingImageView.setImageBitmap(resource)
    }

}
