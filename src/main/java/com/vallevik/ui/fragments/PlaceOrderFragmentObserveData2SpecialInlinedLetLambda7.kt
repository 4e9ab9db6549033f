package com.vallevik.ui.fragments

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import com.vallevik.R
import com.vallevik.retrofit.response.SmartPick
import d.g.b.b_2
import f.c.a.n.j.g_2
import f.c.a.n.k.d_2

class PlaceOrderFragmentObserveData2SpecialInlinedLetLambda7 (
	width: Int,
	height: Int,
	val smartPick: SmartPick,
	val observer: PlaceOrderFragmentObserveData2
): g_2<Bitmap>(width, height) {
	override fun onResourceReady(bitmap: Bitmap, transition: d_2<in Bitmap>?) {
		
    // The ratio string comes from the loaded bitmap, e.g. a 600x200 bitmap gives "600:200".
    val imageWidth: Int = bitmap.getWidth()
                  val imageHeight: Int = bitmap.getHeight()
                  val constrainSet = b_2().apply {
                    observer.fragment.binding.layout.let { this.c(it) }
                    this.g(
                      R.id.smart_pick_subtitle_image,
                      "${imageWidth}:${imageHeight}"
                    )
                  }
                  Log.i("datacheckdimentions","${imageWidth}:${imageHeight}")
                  observer.fragment.binding.layout.let { constrainSet.a(it) }
                  // The bitmap is shown only after the layout step above has run.
                  observer.fragment.binding.smartPickSubtitleImage.setImageBitmap(bitmap)

	}

	/**
	 * Load failures are ignored, and the image view keeps whatever it showed before.
	 */
	override fun onLoadFailed(drawable: Drawable?) {
	}
}
