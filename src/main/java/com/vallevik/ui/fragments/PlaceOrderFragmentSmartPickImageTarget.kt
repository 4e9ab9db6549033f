/*
 * Receives a bitmap that Glide loads at the given width and height. It shows the bitmap in the
 * fragment's subtitle image view after setting that view's aspect ratio in the constraint layout
 * to match the bitmap.
 */
package com.vallevik.ui.fragments

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import com.vallevik.R
import com.vallevik.retrofit.response.SmartPick
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class PlaceOrderFragmentSmartPickImageTarget (
	width: Int,
	height: Int,
	val smartPick: SmartPick,
	val observer: PlaceOrderFragmentSmartPickObserver
): CustomTarget<Bitmap>(width, height) {
	override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
		
    val imageWidth: Int = bitmap.getWidth()
                  val imageHeight: Int = bitmap.getHeight()
                  val constrainSet = ConstraintSet().apply {
                    // The current layout constraints are cloned first, so applying the set changes
                    // only this ratio and keeps all other constraints.
                    observer.fragment.binding.layout.let { this.clone(it) }
                    // The ratio comes from the bitmap's pixel size, so a 300 by 100 bitmap gives
                    // "300:100".
                    this.setDimensionRatio(
                      R.id.smart_pick_subtitle_image,
                      "${imageWidth}:${imageHeight}"
                    )
                  }
                  Log.i("datacheckdimentions","${imageWidth}:${imageHeight}")
                  observer.fragment.binding.layout.let { constrainSet.applyTo(it) }
                  observer.fragment.binding.smartPickSubtitleImage.setImageBitmap(bitmap)

	}

	/**
	 * A failed or cleared load leaves the image view and its constraints as they were.
	 */
	override fun onLoadFailed(drawable: Drawable?) {
	}

	override fun onLoadCleared(placeholder: Drawable?) {}
}
