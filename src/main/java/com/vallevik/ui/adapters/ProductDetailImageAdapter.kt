/*
 * ViewPager adapter that shows one page per image URL string in list. Each page inflates
 * product_image_item and uses Glide to load its URL into either the zoomable view or the plain
 * image view, depending on enableZoom. The inflated root view itself serves as the page key, which
 * is why isViewFromObject and destroyItem work on it directly. updateData swaps in a copy of the
 * new URLs and notifies the pager. Together with getItemPosition, this makes every page rebuild
 * with fresh positions.
 */
package com.vallevik.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.vallevik.R
import com.vallevik.ui.views.ZoomImageView2
import com.vallevik.utilities.Helper

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

import java.util.ArrayList

class ProductDetailImageAdapter(
    val context: Context,
    var list: ArrayList<String>,
    val listener: ProductDetailImageAdapter.ImageClickListener?,
    val enableZoom: Boolean = false
) : PagerAdapter() {
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page view itself, so an identity check is enough to match a
        // view to its key.
        return view === obj
    }

    override fun getCount(): Int {
        return list.size
    }

    // POSITION_NONE: pages are always recreated after a data change
    override fun getItemPosition(obj: Any): Int {
        return -2
    }

    fun getImageList(): ArrayList<String> {
        return list
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // This assumes the layout's root is a ConstraintLayout; any other root would throw here.
        container.removeView(obj as ConstraintLayout)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        // The view is not attached during inflation because it is added to the container
        // explicitly further down.
        val itemView =
            inflater.inflate(R.layout.product_image_item, container, false)
        // Sets a 300 ms cross-fade with fading enabled, so the placeholder fades out while the
        // loaded image fades in, instead of the image drawing over it.
        val imgTransformation = DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
        // Both image views live in the same layout; only the chosen one is made visible and
        // loaded, and the other is set to GONE.
        if (enableZoom) {
            itemView.findViewById<ZoomImageView2>(R.id.iv_zoom_photo).visibility = View.VISIBLE
            Glide.with(itemView.findViewById<ZoomImageView2>(R.id.iv_zoom_photo))
                .load(list[position])
                .placeholder(R.drawable.product_placeholder_big)
                .error(R.drawable.product_placeholder_big).apply(
                    Helper.glideRequestOptions
                )
                .transition(DrawableTransitionOptions.withCrossFade(imgTransformation))
                .into(itemView.findViewById<ZoomImageView2>(R.id.iv_zoom_photo))
            itemView.findViewById<ImageView>(R.id.product_image).visibility = View.GONE
        } else {
            itemView.findViewById<ImageView>(R.id.product_image).visibility = View.VISIBLE
            itemView.findViewById<ZoomImageView2>(R.id.iv_zoom_photo).visibility = View.GONE
            Glide.with(itemView.findViewById<ImageView>(R.id.product_image))
                .load(list[position])
                .placeholder(R.drawable.product_placeholder_big)
                .error(R.drawable.product_placeholder_big).apply(
                    Helper.glideRequestOptions
                )
                .transition(DrawableTransitionOptions.withCrossFade(imgTransformation))
                .into(itemView.findViewById<ImageView>(R.id.product_image))
        }
        container.addView(itemView)
        itemView.findViewById<ImageView>(R.id.product_image).setOnClickListener {
            // The position is captured when the page is created. Because pages are rebuilt after
            // each data change, it stays in step with list.
            listener?.onClick(
                position
            )
        }
        return itemView
    }

    fun updateData(list: ArrayList<String>) {
        // The adapter keeps its own copy, so later changes to the caller's list do not reach the
        // pager until updateData runs again.
        this.list = ArrayList()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    interface ImageClickListener {
        fun onClick(position: Int)
    }
}
