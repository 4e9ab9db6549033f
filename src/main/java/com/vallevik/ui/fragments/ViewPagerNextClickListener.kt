/*
 * Moves the owner's view pager forward one page when its view is clicked.
 */
package com.vallevik.ui.fragments

import android.view.View

class ViewPagerNextClickListener(val viewCreated5 : ProductDetailObserver) : View.OnClickListener {
    override fun onClick(view: View?) {
        viewCreated5.owner.viewpager.setCurrentItem(viewCreated5.owner.viewpager.getCurrentItem() + 1)
        // Selects the page just reached again with smooth scrolling on; from page 2, both calls
        // end on page 3.
        viewCreated5.owner.viewpager.setCurrentItem(viewCreated5.owner.viewpager.getCurrentItem(), true);
    }
}
