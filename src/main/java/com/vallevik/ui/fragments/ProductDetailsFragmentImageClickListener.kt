/*
 * Opens a ZoomImageFragment dialog when a product image is tapped, passing the tapped position and
 * the owner's image list so the zoom view can show that image.
 */
package com.vallevik.ui.fragments

import android.os.Bundle

import com.vallevik.ui.adapters.ProductDetailImageAdapter
import com.vallevik.ui.fragments.dialogfragment.ZoomImageFragment

class ProductDetailsFragmentImageClickListener(val viewCreated5 : ProductDetailObserver) : ProductDetailImageAdapter.ImageClickListener {
    override fun onClick(position: Int) {
        val bundle = Bundle()
        bundle.putInt("position",position)
        // If the owner's imageAdapter is null, the safe call stores null under "images".
        bundle.putStringArrayList("images",viewCreated5.owner.imageAdapter?.getImageList())
        var dialog = ZoomImageFragment.getInstance(bundle)
        // Uses the owner fragment's childFragmentManager, so the dialog belongs to the fragment
        // rather than to its activity.
        dialog.show(viewCreated5.owner.childFragmentManager,"dialog")
    }
}
