/*
 * Shows category tiles as images in a RecyclerView and forwards a tapped tile's id and name to
 * HomePageCallbacks. Every tile's card is held to one shared width:height ratio, set through
 * setDimentions. That call redraws all tiles so cards already on screen take the new shape. On
 * each bind, the ratio is written into the row's ConstraintLayout and the image is loaded through
 * Glide with a placeholder.
 */
package com.vallevik.ui.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vallevik.R
import com.vallevik.listeners.HomePageCallbacks
import com.vallevik.retrofit.response.Slider

class ShopByCategoryAdapter(val context: Context,
    val categories: ArrayList<Slider>,val listener:HomePageCallbacks)
    : RecyclerView.Adapter<ShopByCategoryAdapter.ViewHolder>() {


  /**
   * Both ratio terms start at 1, so cards are square (1:1) until setDimentions is called.
   */
  private var contraintWidth:Int = 1

  private var constraintHeight:Int = 1

    override fun getItemCount(): Int {
       return  categories.size
    }

    /**
     * For example, width 16 and height 9 make every card 16:9, with its height being 9/16 of its
     * width.
     */
    public fun setDimentions(width:Int,height:Int){
        this.contraintWidth =width
        this.constraintHeight = height
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
       holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup,viewType: Int): ViewHolder {
        val view   = LayoutInflater.from(context).inflate(R.layout.card_shop_by_category, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private lateinit var categoryImage:AppCompatImageView
        private var categoryText: TextView? = null
        private var categoryItems: TextView? = null
        private lateinit  var cardView:CardView
        private lateinit var layout:ConstraintLayout

        fun bind(position: Int) {
            categoryImage  = itemView.findViewById<AppCompatImageView>(R.id.category_image)
            cardView = itemView.findViewById(R.id.card_shop_by_category)
            layout = itemView.findViewById(R.id.layout)
            // apply the configured width:height ratio to the card
            val constraintSet = ConstraintSet()
            // Cloning copies the layout's current constraints, so applying the set back changes
            // only the card's ratio.
            constraintSet.clone(layout)
            constraintSet.setDimensionRatio(R.id.card_shop_by_category,"$contraintWidth:$constraintHeight")
            Log.i("datacheckdimentions","$contraintWidth:$constraintHeight")
            constraintSet.applyTo(layout)
            // The placeholder drawable is shown until the category image finishes loading into the
            // view.
            val request = Glide.with(categoryImage)
                .load(categories[position].image)
                .placeholder(R.drawable.img_placeholder)
            request.into(categoryImage)

            cardView = itemView.findViewById(R.id.card_shop_by_category)
            // The handler uses the position captured at bind time to look up the category's id and
            // name.
            cardView.setOnClickListener {
                listener?.let {
                    listener.shopByCategoryItemClick(categories[position].id,categories[position].name)

                }

            }

        }

    }
}
