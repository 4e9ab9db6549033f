/*
 * Binds a row of static offer banners: each row loads its image with Glide, sizes its card to a
 * width:height ratio the caller sets, and reports clicks to a HomePageCallbacks listener. Row
 * count and row data come from the list passed to the constructor, not from the ListAdapter's own
 * submitted list. The ratio and the outer position reported on click are held in adapter fields
 * shared by every view holder, so setDimentions and updatePosition affect all rows bound
 * afterwards.
 */
package com.vallevik.ui.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.vallevik.R
import com.vallevik.listeners.HomePageCallbacks
import com.vallevik.retrofit.response.StaticOffers
import com.vallevik.utilities.Constants

import java.util.ArrayList

class StaticOfferItemAdapter(
    val context: Context,
    val staticOffersList: ArrayList<StaticOffers>,
    val listener: HomePageCallbacks
) :
    ListAdapter<StaticOffers, StaticOfferItemAdapter.ViewHolder>(
        ItemCallBack
    ) {

    /**
     * Ratio parts start at 1 and 1, giving a square card until setDimentions is called.
     */
    private var contraintWidth = 1
    private var constraintHeight = 1
    private var mainAdapterPosition = 0
    override fun getItemCount(): Int {
        return staticOffersList.size
    }

    fun setDimentions(width: Int, height: Int) {
        contraintWidth = width
        constraintHeight = height
        // Rebinds every row so each card re-applies the new ratio; for example width 16 and height
        // 9 become the string "16:9".
        notifyDataSetChanged()
    }

    fun updatePosition(pos: Int) {
        // The stored value is only read when a card is clicked, as the last argument to
        // onSliderClick.
        mainAdapterPosition = pos
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.static_offer_item, parent, false)
        return ViewHolder(view)
    }

    object ItemCallBack : DiffUtil.ItemCallback<StaticOffers>() {
        override fun areItemsTheSame(oldItem: StaticOffers, newItem: StaticOffers): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: StaticOffers, newItem: StaticOffers): Boolean {
            // Contents compare by id alone, so two items with the same id count as unchanged even
            // if their image or name differ.
            return oldItem.id == newItem.id
        }

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private lateinit var offerImageView: AppCompatImageView
        private lateinit var cardView: CardView
        private lateinit var layout: androidx.constraintlayout.widget.ConstraintLayout
        fun bind(position: Int) {
            // Views are looked up on every bind rather than once in the holder's constructor.
            offerImageView = itemView.findViewById(R.id.offer_image)
            cardView = itemView.findViewById(R.id.card_static_offer)
            layout = itemView.findViewById(R.id.layout)
            // Apply the configured width:height ratio to the card
            val constraintSet = ConstraintSet()
            constraintSet.clone(layout)
            constraintSet.setDimensionRatio(
                R.id.card_static_offer,
                contraintWidth.toString() + ":" + constraintHeight.toString()
            )
            Log.i(
                "datacheckdimentions",
                contraintWidth.toString() + ":" + constraintHeight.toString()
            )
            constraintSet.applyTo(layout)
            val requestBuilder = Glide.with(offerImageView).load(
                staticOffersList[position].image
            )
            requestBuilder.into(offerImageView)
            // The listener captures the position given to bind, while mainAdapterPosition is read
            // when the click happens, not when the row was bound.
            cardView.setOnClickListener {
                listener.onSliderClick(
                    "",
                    staticOffersList[position].bannerSliderId,
                    staticOffersList[position].name, "", false,
                    Constants.BannerSections.staticImageOffer,
                    mainAdapterPosition
                )
            }
        }
    }


}
