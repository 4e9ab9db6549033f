/*
 * Shows a list of image URLs in a RecyclerView. Each row's image is loaded with Glide, and its
 * size and padding depend on the row position and on whether the list holds brand images. Blank
 * URLs collapse their row to nothing. Rows are recycled, so bind sets the width, height and
 * padding on every path, which keeps one row's layout from leaking into another.
 */
package com.vallevik.ui.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.vallevik.R
import com.vallevik.utilities.Helper

/**
 * A null list is treated as empty. isBrandImages selects between two sets of size and padding
 * rules.
 */
class BrandImageAdapter(
    val list: ArrayList<String>?,
    val isBrandImages: Boolean = true
) : RecyclerView.Adapter<BrandImageAdapter.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.about_brand_image_layout, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    inner class ViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(pos: Int) {
            // Reads the URL for this position; a null list or a null entry both give null here.
            val url = list?.get(pos) ?: null
            val screenWidth = Helper.getDeviceWidth(itemView.context)
            val brandImage = itemView.findViewById<ImageView>(R.id.brandImage)
            val params1 = brandImage.layoutParams
            // Collapse the item when there is no image URL
            if (url.isNullOrEmpty()) {
                itemView.findViewById<ConstraintLayout>(R.id.parent_layout).setPadding(0, 0, 0, 0)
                params1.height = 0
                params1.width = 0
                itemView.findViewById<ImageView>(R.id.brandImage).layoutParams = params1
                return
            }

            // The placeholder shows until Glide finishes loading the URL.
            val requestBuilder: RequestBuilder<Drawable>
            requestBuilder = Glide.with(itemView.context)
                .load(url)
                .placeholder(R.drawable.img_placeholder) as RequestBuilder<Drawable>
            requestBuilder.into(itemView.findViewById<ImageView>(R.id.brandImage))

            if (isBrandImages) {
                // In brand mode the first image fills the width with 15 dp above and below.
                if (pos == 0) {
                    params1.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params1.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    itemView.findViewById<ConstraintLayout>(R.id.parent_layout).setPadding(
                        0, Helper.convertDpToPixel(itemView.context, 15f).toInt(), 0,
                        Helper.convertDpToPixel(itemView.context, 15f).toInt()
                    )
                } else {
                    // Later brand images take 90% of the device width, so 1080 px becomes 972 px,
                    // with 10 dp above and 5 dp below.
                    params1.width = (screenWidth * 0.9).toInt()
                    params1.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    itemView.findViewById<ConstraintLayout>(R.id.parent_layout).setPadding(
                        0,
                        Helper.convertDpToPixel(itemView.context, 10f).toInt(),
                        0,
                        Helper.convertDpToPixel(itemView.context, 5f).toInt()
                    )
                }
            } else {
                // Other image lists always fill the width, and only the padding differs by
                // position.
                params1.width = ViewGroup.LayoutParams.MATCH_PARENT
                params1.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // The first row gets 5 dp above and 2 dp below, and later rows get 3 dp above and
                // 2 dp below.
                if (pos == 0) {
                    itemView.findViewById<ConstraintLayout>(R.id.parent_layout).setPadding(
                        0,
                        Helper.convertDpToPixel(itemView.context, 5f).toInt(),
                        0,
                        Helper.convertDpToPixel(itemView.context, 2f).toInt()
                    )
                } else {
                    itemView.findViewById<ConstraintLayout>(R.id.parent_layout).setPadding(
                        0,
                        Helper.convertDpToPixel(itemView.context, 3f).toInt(),
                        0,
                        Helper.convertDpToPixel(itemView.context, 2f).toInt()
                    )
                }
            }

            // The params object is assigned back so the view picks up the new size for the branch
            // taken above.
            itemView.findViewById<ImageView>(R.id.brandImage).layoutParams = params1
        }
    }

}
