/*
 * Shows a fixed three-page welcome carousel, with a drawable and a string resource for each page.
 * The page count comes from imageResources, and sliderTitles is read at the same index, so the two
 * arrays must stay the same length. Only the first page shows the express-delivery logo.
 */
package com.vallevik.ui.viewpager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.vallevik.R

class WelcomeSliderPagerAdapter(context:Context):PagerAdapter() {


    val imageResources = arrayOf(R.drawable.welcome_first_image,R.drawable.welcome_second_image,R.drawable.welcome_third_image)
    /**
     * The strings are resolved once, from the Context given to the constructor, so they do not
     * change later unless the adapter is rebuilt.
     */
    val sliderTitles = arrayOf<String>(context.getString(R.string.first_slider_text),
        context.getString(R.string.second_slider_text),
        context.getString(R.string.third_slider_text))
    var context:Context = context;

    override fun getCount(): Int {
        return imageResources.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        val imageSliderView: View = inflater.inflate(R.layout.item_welcome_slider, container, false)
        // The logo is set explicitly on every page, either VISIBLE or GONE, so it appears only at
        // position 0.
        if (position == 0)
        {
            imageSliderView.findViewById<AppCompatImageView>(R.id.expressDeliveryLogo).visibility = View.VISIBLE
        }else{
            imageSliderView.findViewById<AppCompatImageView>(R.id.expressDeliveryLogo).visibility = View.GONE
        }
        // Glide loads a local drawable resource id here, bound to the image view's lifecycle.
        Glide.with(imageSliderView.findViewById<AppCompatImageView>(R.id.sliderImage))
            .load(imageResources[position])
            .into(imageSliderView.findViewById<AppCompatImageView>(R.id.sliderImage))

        val  title = imageSliderView.findViewById<TextView>(R.id.sliderTitle)
        title.setText(sliderTitles[position])
        container.addView(imageSliderView)
        return imageSliderView
    }


    /**
     * The cast requires the root of item_welcome_slider to be a ConstraintLayout.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as ConstraintLayout)
    }
}
