/*
 * Implements the fragment-to-activity product click callback with an empty body, so clicks are
 * ignored.
 */
package com.vallevik.ui.activities

import com.vallevik.listeners.ValleVikListener

class ProductClickListener:ValleVikListener.CommonFragmentToActivityListeners {
    override fun onProductClick(vendor_id: String?, product_id: String?) {

    }

}
