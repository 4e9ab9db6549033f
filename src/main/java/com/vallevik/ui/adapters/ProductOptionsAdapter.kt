/*
 * Shows a product's option variants as selectable cards, each with its name, a struck-through
 * regular price and a special price, and reports the chosen option to the detail screen listener.
 * Selection lives in selectedPosition, which starts at 0, so the first card is highlighted before
 * any tap. A tap stores the new index and rebinds every card, so exactly one card gets the
 * highlighted background. The listener also hears about the first option once, during the first
 * bind of position 0, which gives the screen a default option without user input.
 */
package com.vallevik.ui.adapters

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.vallevik.R
import com.vallevik.listeners.ValleVikListener
import com.vallevik.retrofit.response.OptionValue
import com.vallevik.room.AddToCartTable
import com.vallevik.utilities.formatDecimal

import androidx.core.content.ContextCompat

import java.util.ArrayList
import java.util.HashMap

class ProductOptionsAdapter(
    val context: Context,
    val optionList: ArrayList<OptionValue>,
    val cartHashMap: HashMap<String, AddToCartTable>,
    val listener: ValleVikListener.ProductDetailsAdapterListener
) : RecyclerView.Adapter<ProductOptionsAdapter.ViewHolder>() {

    /**
     * Index of the highlighted card; bind compares each position against it to pick the background
     * drawable.
     */
    private var selectedPosition = 0
    private var currentSelectedPosition = 0
    /**
     * Becomes true on the first bind of position 0 and no code here sets it back, so scrolling
     * back to the first card does not report it again.
     */
    private var firstTimeSelection = false
    override fun getItemCount() = optionList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.card_product_options, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) :  RecyclerView.ViewHolder(itemView) {

        private lateinit var tvOptionValue: TextView
        private lateinit var tvOldPrice: TextView
        private lateinit var tvSpecialPrice: TextView
        private lateinit var cardOuter: CardView
        private lateinit var llInnerCard: LinearLayout

        fun bind(position: Int) {

            tvOptionValue = itemView.findViewById(R.id.option_value)
            tvOldPrice = itemView.findViewById(R.id.product_option_price)
            tvSpecialPrice = itemView.findViewById(R.id.product_option_special_price)
            cardOuter = itemView.findViewById(R.id.gradient_card_product_option)
            llInnerCard = itemView.findViewById(R.id.ll_inner_card)


            if (!optionList.isNullOrEmpty()) {
                if(optionList.size >= 1){
                    tvOptionValue.text = optionList[position].optionName
                    tvOldPrice.text = context.resources.getString(R.string.rupee_symbol)+optionList[position].price.formatDecimal()
                    tvSpecialPrice.text =  context.resources.getString(R.string.rupee_symbol)+optionList[position].specialPrice.formatDecimal()
                    // Equal prices mean no discount, so only the special price is shown; for
                    // example 250 and 250 hide the old price, while 300 and 250 show both.
                    if(optionList[position].price == optionList[position].specialPrice){
                        tvOldPrice.visibility = View.GONE
                    } else {
                        tvOldPrice.visibility = View.VISIBLE
                    }

                    tvOldPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
                    val boldFont = Typeface.createFromAsset(context.assets, "fonts/GoogleSans-Bold.ttf")
                    val regularFont = Typeface.createFromAsset(context.assets, "fonts/GoogleSans-Regular.ttf")

                    tvSpecialPrice.typeface = boldFont

                    // The lambda keeps the position from this bind; the full rebind after a tap
                    // refreshes every card's lambda and background.
                    cardOuter.setOnClickListener{
                        selectedPosition = position
                        listener?.onProductOptionSelected(optionList[position], currentSelectedPosition)
                        notifyDataSetChanged()
                    }
                    // Reports the first option as the default selection exactly once per adapter
                    // instance; later binds of position 0 skip this.
                    if(position == 0 && !firstTimeSelection) {
                        firstTimeSelection = true
                        listener.onProductOptionSelected(optionList[position], currentSelectedPosition)
                    }
                    if (position == selectedPosition){
                        llInnerCard.background = ContextCompat.getDrawable(context, R.drawable.rect_four_rounded_light_green_bg)
                    } else{
                        llInnerCard.background = ContextCompat.getDrawable(context, R.drawable.rect_rounded_borders_light_green_5)
                    }
                }
            }
        }
    }
}
