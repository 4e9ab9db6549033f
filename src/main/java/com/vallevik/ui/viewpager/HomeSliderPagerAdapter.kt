/*
 * Builds the home-screen banner pages for a ViewPager from a list of Slider items. Each page shows
 * an image loaded through Glide, with an optional auto-sized description. A tap on the image
 * reports the slider's fields and the position last given to updatePosition to HomePageCallbacks.
 * The separate SliderAdapterListener is told when each image load ends, whether it succeeded or
 * failed.
 */
package com.vallevik.ui.viewpager

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.core.widget.AutoSizeableTextView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.vallevik.R
import com.vallevik.listeners.HomePageCallbacks
import com.vallevik.retrofit.response.Slider
import com.vallevik.utilities.Constants

/**
 * The page count equals sliderList.size, so every position passed to instantiateItem must index
 * into sliderList.
 */
class HomeSliderPagerAdapter(val sliderList: ArrayList<Slider>,
                             val context: Context,
                             val source: String,
                             val listener: HomePageCallbacks,
                             val sliderListener:SliderAdapterListener) :
    PagerAdapter() {

    /**
     * Read when a page is clicked, not when it is built, so a click reports the value from the
     * latest updatePosition call.
     */
    private var mainPosition = 0
    /**
     * These views are reassigned on every instantiateItem call, so they always refer to the page
     * that was built most recently.
     */
    private lateinit var imageView: ImageView
    private lateinit var bannerDescGroup: Group
    private lateinit var imageBannerTitle: TextView

    override fun getCount(): Int {
        return sliderList.size
    }

    /**
     * instantiateItem returns the inflated page view itself as the key, so an identity check is
     * enough to match them.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    fun updatePosition(position: Int) {
        mainPosition = position
    }

    /**
     * Inflates the page without attaching it, binds the text and click handler, starts the image
     * load, sets the height, then adds the page to the container.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        val imageSliderView: View = inflater.inflate(R.layout.image_view, container, false)
        imageView = imageSliderView.findViewById(R.id.image_slider)
        bannerDescGroup = imageSliderView.findViewById(R.id.banner_desc_group)
        imageBannerTitle = imageSliderView.findViewById(R.id.image_banner_title)

        // When the description is empty, the whole description group is hidden instead of showing
        // an empty label.
        if(sliderList[position].description.isNotEmpty())
        {
            bannerDescGroup.visibility = View.VISIBLE
            imageBannerTitle.text = sliderList[position].description

            // Both branches apply the same uniform auto-size setup, with sizes from 10 to 14 in
            // steps of 1. Below this API level, it is only applied when the TextView implements
            // AutoSizeableTextView.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                imageBannerTitle.setAutoSizeTextTypeUniformWithConfiguration(10,14,1,2)
            } else {
                if (imageBannerTitle is AutoSizeableTextView) {
                    (imageBannerTitle as AutoSizeableTextView).setAutoSizeTextTypeUniformWithConfiguration(10,14,1,2)
                }
            }
        }else
        {
            bannerDescGroup.visibility = View.GONE
        }
        // The lambda captures position, so each page reports its own slider's url, id, name and
        // api.
        imageView.setOnClickListener {
            listener.onSliderClick(sliderList[position].url,
                sliderList[position].bannerSliderId,sliderList[position].name,
                sliderList[position].api, true, Constants.BannerSections.sliderTypeOne,
                mainPosition)
        }

        // The target width comes from the view's maxWidth. The height comes from a dimension
        // resource, converted to int by truncation. The same placeholder is used while loading and
        // on error.
        val options = RequestOptions()
            .override(imageView.maxWidth,context.resources.getDimension(R.dimen.imageview_custom_cat_width).toInt())
            .placeholder(R.drawable.img_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.img_placeholder)

        val requestBuilder = Glide.with(context)
            .load(sliderList[position].image)
            .apply(options)

        // Both callbacks notify sliderListener, so one load finishing either way counts as
        // completed. Returning false lets Glide still set the result or the error drawable on the
        // view.
        requestBuilder.listener(object : RequestListener<Drawable?> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
                Log.d("HomeSliderPagerAdapterDebug","onLoadFailed")
                sliderListener.onImageLoadCompleted()
                return false;
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable?>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                sliderListener.onImageLoadCompleted()
                Log.d("HomeSliderPagerAdapterDebug","onResourceReady")
                return false;
            }
        }).into(imageView)

        // The first page keeps the image's own height, while later pages fill the height of their
        // parent.
        if (position == 0) {
            imageView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            imageView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        container.addView(imageSliderView)

        return imageSliderView
    }

    /**
     * The cast requires the root of R.layout.image_view to be a CardView; any other root type
     * throws ClassCastException.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as CardView)
    }

    interface SliderAdapterListener{
        fun onImageLoadCompleted()
    }

}
