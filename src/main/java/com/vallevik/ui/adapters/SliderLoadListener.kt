/*
 * Starts the slider's auto-scroll only after the pager adapter reports that its images have
 * finished loading.
 */
package com.vallevik.ui.adapters

import com.vallevik.ui.viewpager.HomeSliderPagerAdapter

public class SliderLoadListener(holder:HomePageMultiViewAdapter.SliderWithIndicatorViewHolder):HomeSliderPagerAdapter.SliderAdapterListener {
    val holder=holder
    override fun onImageLoadCompleted() {
        holder.viewPager.startAutoScroll()
    }

}
