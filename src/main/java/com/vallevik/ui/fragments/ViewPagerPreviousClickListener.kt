/*
 * Moves the owner's view pager back one page when its view is clicked.
 */
package com.vallevik.ui.fragments

import android.view.View

class ViewPagerPreviousClickListener(val viewCreated5 : ProductDetailObserver) : View.OnClickListener {
    override fun onClick(view: View?) {
        viewCreated5.owner.viewpager.setCurrentItem(viewCreated5.owner.viewpager.getCurrentItem() - 1)
        // Re-selects the page just reached with smooth scrolling on; from page 3, both calls end
        // on page 2.
        viewCreated5.owner.viewpager.setCurrentItem(viewCreated5.owner.viewpager.getCurrentItem(), true);
    }
}
