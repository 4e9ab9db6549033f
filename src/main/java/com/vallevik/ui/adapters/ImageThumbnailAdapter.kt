/*
 * Shows a row of square image thumbnails and keeps one marked as selected, in step with an
 * optional ViewPager. A click on a thumbnail calls changeItemPosition, which moves the pager,
 * records the old and new selection and asks RecyclerView to rebind both rows. bind then picks the
 * selected or unselected background by comparing each position with selectedItemPosition.
 */
package com.vallevik.ui.adapters

import android.app.Activity
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.vallevik.R

import java.util.ArrayList

class ImageThumbnailAdapter(
    imageViewPager: ViewPager?,
    private val imageList: ArrayList<String>,
    val activity: Activity
) :
    RecyclerView.Adapter<ImageThumbnailAdapter.ViewHolder>() {
    val imageViewPager=imageViewPager
    /**
     * -1 means nothing is selected, so no row gets the selected background until
     * changeItemPosition runs.
     */
    var selectedItemPosition=-1
    private var lastSelectedItemPosition=-2

    /**
     * Only the previous and new rows are rebound: moving from 3 to 5 refreshes rows 3 and 5, and
     * the first call skips the old row because it is still -1.
     */
    fun changeItemPosition(position:Int){
        imageViewPager?.setCurrentItem(position)
        lastSelectedItemPosition = selectedItemPosition
        selectedItemPosition = position
        if (lastSelectedItemPosition>=0){
            notifyItemChanged(lastSelectedItemPosition)
        }
        if (selectedItemPosition>=0) {
            notifyItemChanged(selectedItemPosition)
        }
    }
    override fun getItemCount(): Int {
        return imageList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.image_thumbnail, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        fun bind(position: Int){
            val displayMetrics = DisplayMetrics()
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics)
            val width = displayMetrics.widthPixels
            val image = itemView.findViewById<ImageView>(R.id.thumbnailImage)

            // Thumbnails are square, 13% of the screen width
            val params = image.layoutParams
            // On a 1080 px wide screen both sides become 140 px (1080 × 0.13 = 140.4, truncated).
            params.width = (width*0.13).toInt()
            params.height = (width*0.13).toInt()
            image.layoutParams = params
            // Glide first shows a copy at 30% of the target size, then the full image; the
            // placeholder covers the wait.
            Glide.with(image).load(imageList[position]).thumbnail(0.30f).placeholder(R.drawable.product_placeholder_wrapper).into(image)
            image.setOnClickListener(object:View.OnClickListener{
                override fun onClick(v: View?) {
                    changeItemPosition(position)
                }
            })
            if (position==selectedItemPosition){
                image.setBackgroundResource(R.drawable.selected_thumbnail_bg)
            }else{
                image.setBackgroundResource(R.drawable.unselected_thumbnail_bg)
            }
        }
    }
}
