/*
 * Shows a row of clickable banner images taken from slider entries and reports a tapped banner to
 * the home page listener. The source string picks both the image size used in bind and the banner
 * section constant sent on click. The adapter is meant to sit inside an outer list: updatePosition
 * records which outer row it belongs to, and every click passes that stored value along, so it
 * must be updated whenever the adapter is bound to a new outer row.
 */
package com.vallevik.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.vallevik.R
import com.vallevik.listeners.HomePageCallbacks
import com.vallevik.retrofit.response.Slider
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper

/**
 * Only the image field is read in bind, while bannerSliderId and name are read when a banner is
 * tapped.
 */
class CustomCategoriesAdapter(
        val context: Context,
        val customCategoriesList: ArrayList<Slider>,
        var source: String,
        val listener: HomePageCallbacks
) : RecyclerView.Adapter<CustomCategoriesAdapter.ViewHolder>() {

    /**
     * Holds the outer row index last given to updatePosition; it stays 0 until that is called.
     */
    private var mainAdapterPosition: Int = 0
    override fun getItemCount(): Int {
        return customCategoriesList.size
    }

    fun updatePosition(position: Int) {
        mainAdapterPosition = position
    }

    override fun onBindViewHolder(holder: CustomCategoriesAdapter.ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomCategoriesAdapter.ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.card_custom_categories, parent, false))
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val ivCategory: AppCompatImageView = itemView.findViewById(R.id.iv_custom_cat)
        fun bind(position: Int) {

            // This match ignores case, so "Slider_Three" also gets the larger custom-category
            // size.
            if (source.equals("slider_three", true)) {
                // getDimension returns pixels as a float, and toInt drops the fraction.
                ivCategory.layoutParams.height = context.resources.getDimension(R.dimen.imageview_custom_cat_height).toInt()
                ivCategory.layoutParams.width = context.resources.getDimension(R.dimen.imageview_custom_cat_width).toInt()
                Glide
                    .with(context)
                    .applyDefaultRequestOptions(Helper.glideRequestOptions)
                    .load(customCategoriesList[position].image)
                    .into(ivCategory)
            } else {
                // Any other source gets the footer image size; the same Glide load follows in both
                // branches.
                ivCategory.layoutParams.height = context.resources.getDimension(R.dimen.imageview_footer_height).toInt()
                ivCategory.layoutParams.width = context.resources.getDimension(R.dimen.imageview_footer_width).toInt()
                Glide
                    .with(context)
                    .applyDefaultRequestOptions(Helper.glideRequestOptions)
                    .load(customCategoriesList[position].image)
                    .into(ivCategory)
            }

        }

        init {
            // Only the image is clickable, which is why onClick checks for the image's id.
            ivCategory.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.iv_custom_cat -> { // Pass slider id and name to the listener
                    // The section constant defaults to slider type two, and only the exact
                    // lowercase "slider_three" changes it to type three.
                    var nav = Constants.BannerSections.sliderTypeTwo

                    if (source == "slider_three") {
                        nav = Constants.BannerSections.sliderTypeThree
                    }
                    // The first and fourth arguments are empty strings and the flag is false; the
                    // banner id and name are read at tap time through adapterPosition, and
                    // mainAdapterPosition tells the listener which outer row was tapped.
                    listener.onSliderClick(
                            "", customCategoriesList[adapterPosition].bannerSliderId,
                            customCategoriesList[adapterPosition].name, "", false, nav,
                            mainAdapterPosition
                    )
                }
            }
        }
    }
}
