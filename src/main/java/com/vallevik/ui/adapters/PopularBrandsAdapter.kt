/*
 * Shows popular brands as tiles with an image and a title, and passes a tap to
 * HomePageCallbacks.onSliderClick with the brand's slider id and name. The class extends
 * PagedListAdapter, but the item count and binding read brandsList from the constructor. The tiles
 * therefore show whatever that list holds. mainAdapterPosition, set through updatePosition, is
 * sent along with every click.
 */
package com.vallevik.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vallevik.R
import com.vallevik.listeners.HomePageCallbacks
import com.vallevik.retrofit.response.HomePopularBrands
import com.vallevik.utilities.Constants
import java.util.ArrayList

class PopularBrandsAdapter(val context: Context, val brandsList: ArrayList<HomePopularBrands>, val listener: HomePageCallbacks) : PagedListAdapter<HomePopularBrands, PopularBrandsAdapter.ViewHolder>(ItemCallBack) {

    /**
     * Stays 0 until updatePosition is called. The click handler reads it when the tile is tapped,
     * so a later update also reaches tiles that are already bound.
     */
    private var mainAdapterPosition = 0


    fun updatePosition(mainAdapterPosition: Int) {
        this.mainAdapterPosition = mainAdapterPosition
    }

    /**
     * The count comes from brandsList, so it matches the indices that bind reads.
     */
    override fun getItemCount(): Int {
        return brandsList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.popular_brands_item, parent, false)
        return ViewHolder(itemView)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private lateinit var brandImageView: AppCompatImageView
        private lateinit var title: TextView

        init {
            brandImageView = itemView.findViewById(R.id.brand_image)
            title = itemView.findViewById(R.id.title)
        }

        /**
         * The click lambda captures the index used at bind time; binding runs again whenever a
         * holder is reused, so the captured index follows the row currently shown.
         */
        fun bind(position: Int) {
            // Glide is scoped to the image view, which ties the request to that view.
            Glide.with(brandImageView)
                .load(brandsList[position].image).into(brandImageView)

            title.text = brandsList[position].title

            brandImageView.setOnClickListener {
                if (listener != null) {
                    listener.onSliderClick(
                        "",
                        brandsList[position].bannerSliderId,
                        brandsList[position].name,
                        "",
                        false,
                        Constants.BannerSections.popularBrands,
                        mainAdapterPosition
                    )
                }
            }
        }

    }

    /**
     * The diff callback used for submitted paged lists. Both checks compare only id, so two items
     * with the same id count as unchanged even when their other fields differ.
     */
    object ItemCallBack : DiffUtil.ItemCallback<HomePopularBrands>() {
        override fun areItemsTheSame(
            oldItem: HomePopularBrands,
            newItem: HomePopularBrands
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: HomePopularBrands,
            newItem: HomePopularBrands
        ): Boolean {
            return oldItem.id == newItem.id
        }
    }
}
