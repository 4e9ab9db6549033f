/*
 * Fills a ViewPager with product images given as strings that Glide can load. Each page is
 * inflated from item_product_detail_slider, and its image cross-fades in over 300 ms from a
 * placeholder. The page count follows imageList.
 */
package com.vallevik.ui.viewpager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.vallevik.R
import androidx.viewpager.widget.PagerAdapter

class ProductDetailPagerAdapter(val context: Context, val imageList: ArrayList<String>
) : PagerAdapter(){

    private lateinit var imageView: ImageView

    override fun getCount(): Int {
        return imageList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val inflater = LayoutInflater.from(context)
        val imageSliderView: View = inflater.inflate(R.layout.item_product_detail_slider, container, false)
        // This field is overwritten for each new page, so it only ever holds the most recently
        // built image view.
        imageView = imageSliderView.findViewById<ImageView>(R.id.image_product_detail)

        // Cross-fade is enabled, so the placeholder fades out while the loaded image fades in.
        val circularDrawableFactory = DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
        // Passing the view to Glide.with ties the request to that view's lifecycle. The same
        // drawable is shown while loading and on error.
        val requestBuilder = Glide.with(imageView)
            .load(imageList[position])
            .placeholder(R.drawable.product_placeholder_wrapper)
            .error(R.drawable.product_placeholder_wrapper)

        requestBuilder.transition(DrawableTransitionOptions.with(circularDrawableFactory))
        requestBuilder.into(imageView)



        container.addView(imageSliderView)
        return imageSliderView
    }

    /**
     * The cast requires the root of item_product_detail_slider to be a LinearLayout.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as LinearLayout)
    }
}
