/*
 * Shows a list of image URLs as thumbnails loaded with Glide and reports taps back through a
 * listener. The caller replaces the whole list with addImageUrlData, which triggers a full rebind.
 * Each bind stores the URL in the item view's tag, so the click handler set up once per holder can
 * hand the current URL to the listener. setListener has to run before the first tap.
 */
package com.vallevik.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.vallevik.R
import java.util.ArrayList

class OrderImageAdapter : RecyclerView.Adapter<OrderImageAdapter.BrandViewHolder>() {

    val imageUrlList = ArrayList<String>()
    /**
     * Must be set through setListener before any item is clicked, because the click handler reads
     * it without a check.
     */
    private lateinit var imageClickListener: ImageClickListener

    fun setListener(listener: ImageClickListener) {
        this.imageClickListener = listener
    }

    /**
     * The adapter clears its list and then copies the argument into it, so earlier entries never
     * survive a call and an empty argument shows nothing.
     */
    fun addImageUrlData(url: ArrayList<String>) {
        imageUrlList.clear()
        imageUrlList.addAll(url)
        notifyDataSetChanged()
    }

    interface ImageClickListener {
        fun imageClicked(imageUrl: String)
    }

    override fun getItemCount(): Int {
        return imageUrlList.size
    }

    override fun onBindViewHolder(holder: BrandViewHolder, position: Int) {
        val url = imageUrlList[position]
        holder.bindImage(url)
    }

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): BrandViewHolder {
        val view = LayoutInflater.from(container.context).inflate(R.layout.order_image_item, container, false)
        return BrandViewHolder(view)
    }


    inner class BrandViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindImage(billUrl: String) {
            // The same placeholder covers both loading and a failed load.
            val options = RequestOptions().placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder)
            // The tag carries the URL of the current binding, so a tap on a recycled holder
            // reports the image it shows now.
            itemView.tag = billUrl
            // 300 ms cross-fade when the image replaces the placeholder
            val crossFadeFactory = DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
            Glide.with(itemView.context)
                .applyDefaultRequestOptions(options)
                .load(billUrl)
                .transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
                .into(itemView.findViewById<AppCompatImageView>(R.id.image_view))
        }

        init {

            itemView.setOnClickListener {

                // The cast relies on bindImage having already set a String tag.
                imageClickListener.imageClicked(itemView.tag as String)
            }
        }
    }


}
