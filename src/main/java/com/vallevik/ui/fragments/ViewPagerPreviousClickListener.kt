package com.vallevik.ui.fragments

import android.view.View

class ViewPagerPreviousClickListener(val viewCreated5 : ProductDetailsFragmentOnViewCreated5) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Steps one page back, e.g. from page 3 to page 2.
        viewCreated5.fragment.viewpager.setCurrentItem(viewCreated5.fragment.viewpager.getCurrentItem() - 1)
        // Targets the page just set, now with smooth scrolling.
        viewCreated5.fragment.viewpager.setCurrentItem(viewCreated5.fragment.viewpager.getCurrentItem(), true);
    }
}
