/*
 * Glide target for a full-width static image. When the bitmap arrives, the image card's aspect
 * ratio is set from it and the bitmap is shown; a failed load leaves the view unchanged.
 */
package com.vallevik.ui.adapters

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.vallevik.R
import com.vallevik.retrofit.response.Slider
import com.vallevik.retrofit.response.StaticImages

import androidx.constraintlayout.widget.ConstraintSet

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class StaticImageFullTarget(holder: HomePageMultiViewAdapter.StaticImageFullViewHolder, staticWithImageWidth: StaticImages,width:Int,height:Int): SimpleTarget<Bitmap>(width,height){

    val holder=holder
    val staticWithImageWidth=staticWithImageWidth
    override fun onLoadFailed(errorDrawable: Drawable?) {
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        var width=resource.width
        var height=resource.height
        Log.i("datacheckdimentions"," success glide "+width+":"+height+"-> "+(staticWithImageWidth.images[0] as Slider).image)
        // Match the card's aspect ratio to the loaded bitmap
        val constraintSet = ConstraintSet()
        // Cloning the current constraints first keeps every other rule in the layout; only
        // image_card's ratio changes before applyTo writes them back.
        constraintSet.clone(holder.itemView.findViewById<ConstraintLayout>(R.id.layout))
        // A 1200×400 bitmap gives "1200:400", so the card is drawn three times wider than tall.
        constraintSet.setDimensionRatio(R.id.image_card, "$width:$height")
        Log.i("datacheckdimentions","$width:$height")
        constraintSet.applyTo(holder.itemView.findViewById<ConstraintLayout>(R.id.layout))
        // The bitmap is set after the ratio is applied, so it appears in the already reshaped
        // card.
        holder.itemView.findViewById<AppCompatImageView>(R.id.static_image_full_width).setImageBitmap(resource)
    }
}
