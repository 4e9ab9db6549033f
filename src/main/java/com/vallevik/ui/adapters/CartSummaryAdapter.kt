/*
 * Renders cart summary lines as title/value rows, with styling and icons chosen per row. bind
 * first resets each view property it changes to its default, then a when picks a single styling
 * branch by title or code, and the first match wins. Amounts are shown through addRupeeWithSpace
 * after any "Rs." text is stripped. Taps on the info and remove icons go through the holder's
 * onClick. They reach the DeliveryInfoClicked listener set via setOnDeliveryInfoClickListener, or
 * show a toast for discount rows.
 */
package com.vallevik.ui.adapters

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.vallevik.R
import com.vallevik.retrofit.response.Total
import com.vallevik.utilities.Helper
import com.vallevik.utilities.addRupeeWithSpace

class CartSummaryAdapter(val context: Context, val cartSummary: ArrayList<Total>) : RecyclerView.Adapter<CartSummaryAdapter.ViewHolder>() {
    /**
     * Both typefaces are loaded from assets once per adapter and shared by all rows.
     */
    val font_regular: Typeface = Typeface.createFromAsset(context.assets, "fonts/poppins_regular.ttf")
    val font_bold : Typeface = Typeface.createFromAsset(context.assets, "fonts/poppins_medium.ttf")
    private var infoListener: DeliveryInfoClicked? = null


    fun setOnDeliveryInfoClickListener(infoListener: DeliveryInfoClicked?) {
        this.infoListener = infoListener
    }

    override fun getItemCount(): Int {
        return cartSummary.size
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        holder.bind(i)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.card_shopping_summary_item, parent, false)
        return ViewHolder(view)
    }



    /**
     * onInfoClicked receives the tapped icon view plus a list, a value and a title. onRemoveCoupon
     * takes no arguments and is called from the remove icon.
     */
    interface DeliveryInfoClicked{
       fun onInfoClicked(itemview: View,infovalue : ArrayList<String> , value: String , saving_title: String)
        fun onRemoveCoupon()

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        private val tvRowTitle = itemView.findViewById<View>(R.id.tvRowTitle) as TextView
        private val ivInfo : AppCompatImageView = itemView.findViewById<View>(R.id.ivInfo) as AppCompatImageView
        private val ivRemove : AppCompatImageView = itemView.findViewById<View>(R.id.ivRemove) as AppCompatImageView
        private val summary_item = itemView.findViewById<View>(R.id.summary_item) as LinearLayout
        private val tvRowValue :TextView = itemView.findViewById<View>(R.id.tvRowValue) as TextView
        private val seperator : ImageView = itemView.findViewById<View>(R.id.seperator_line) as ImageView
        /**
         * The colours are captured when the holder is created, before any bind. This lets bind
         * restore them after a discount row has recoloured this recycled view.
         */
        private val defaultTitleColors = tvRowTitle.textColors
        private val defaultValueColors = tvRowValue.textColors

        init {
            ivInfo.setOnClickListener(this)
            ivRemove.setOnClickListener(this)
        }

        fun bind(i: Int) {
            // "Rs." is removed wherever it appears in the text, so "Rs.250" becomes "250" before
            // formatting.
            var value: String = cartSummary[i].text
            value = value.replace("Rs.", "")
            // These resets run before the when so that a recycled view does not keep the
            // separator, remove icon, discount colours or bold title of its previous row.
            seperator.visibility = View.GONE
            ivRemove.visibility = View.GONE
            tvRowTitle.setTextColor(defaultTitleColors)
            tvRowValue.setTextColor(defaultValueColors)
            tvRowTitle.typeface = font_regular
            tvRowValue.text = value.addRupeeWithSpace()

            tvRowTitle.text = cartSummary[i].title
            // Branch order matters: a row titled "Sub-Total" or "Discount" is styled by those
            // branches even if its code is "total" or "coupon".
            when {
                cartSummary[i].title == "Sub-Total" -> {
                    tvRowTitle.typeface = font_regular
                    ivInfo.visibility = View.GONE
                }
                // A Discount row with empty text skips this branch and is tested against the later
                // ones.
                cartSummary[i].title == "Discount" && cartSummary[i].text.isNotEmpty() -> {
                    // Drops the first character of the stripped text, so "-40" becomes "40" and
                    // only the amount is shown, in the discount colour.
                    value = value.drop(1)
                    tvRowValue.text = value.addRupeeWithSpace()
                    ivInfo.visibility = View.VISIBLE
                    tvRowTitle.setTextColor(ContextCompat.getColor(context,R.color.product_discount_color))
                    tvRowValue.setTextColor(ContextCompat.getColor(context,R.color.product_discount_color))
                    tvRowTitle.typeface = font_regular
                }
                // Matches "total" in any letter case. The data's title is replaced with a fixed
                // label, and the value is formatted in the bold font.
                cartSummary[i].code.equals("total", ignoreCase = true) -> {
                    seperator.visibility = View.VISIBLE
                    ivInfo.visibility = View.GONE
                    tvRowTitle.typeface = font_bold
                    tvRowValue.text = value.addRupeeWithSpace(font_bold, true)
                    tvRowTitle.text = "Order Total"
                }
                cartSummary[i].code == "coupon" -> {
                    value = value.drop(1)
                    tvRowValue.text = value.addRupeeWithSpace()
                    tvRowTitle.typeface = font_regular
                    ivInfo.visibility = View.GONE
                    ivRemove.visibility = View.VISIBLE
                }
                ( cartSummary[i].code == "home_delivery" )|| ( cartSummary[i].code =="shipping" && cartSummary[i].text.isNotEmpty()) -> {
                    ivInfo.visibility = View.VISIBLE
                    val old: String = cartSummary[i].oldValue
                    val offervalue = old.addRupeeWithSpace(startIndex = 0, endIndex = old.length + 1)
                    var getnewvalue: String = cartSummary[i].value.addRupeeWithSpace()
                    // Only the exact string "0" becomes "FREE"; a value such as "0.00" is
                    // formatted as a price.
                    if (cartSummary[i].value == "0") {
                        getnewvalue = "FREE"
                    }
                    // When the old and new strings differ, both are shown separated by a space and
                    // the old one is struck through. The span runs from 0 to offervalue.length,
                    // which covers exactly the old part because it comes first; a 4-character
                    // offervalue gives the span [0, 4).
                    if (offervalue != getnewvalue) {
                        val updatedstr = offervalue + " " + getnewvalue
                        if (updatedstr.trim().isNotEmpty())
                            // The SPANNABLE buffer type is what allows the text to be cast to
                            // Spannable below.
                            tvRowValue.setText(updatedstr, TextView.BufferType.SPANNABLE)
                        val strToSpan: Spannable = tvRowValue.text as Spannable
                        strToSpan.setSpan(StrikethroughSpan(), 0, offervalue.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else {//else set the only value w/o strike
                        if (getnewvalue.trim().isNotEmpty())
                            tvRowValue.text = getnewvalue
                    }
                }
                else -> {
                    ivInfo.visibility = View.GONE
                    // This is the only branch that sets summary_item to visible.
                    summary_item.visibility = View.VISIBLE
                    tvRowTitle.typeface = font_regular
                }
            }
        }

        override fun onClick(view: View?) {
            // adapterPosition is read at tap time, so each tap maps to the row currently shown.
            if (view != null && view.id == R.id.ivInfo) {
                when {
                    // Info taps on shipping rows pass a fixed list, the value "2000" and the title
                    // "Delivery Fee Breakup" to the listener. None of the row's own data is sent.
                    cartSummary[adapterPosition].code == "shipping" -> infoListener?.onInfoClicked(view, arrayListOf<String>("cfknjnfd","shfhfbf","sfhkfhbf"),"2000","Delivery Fee Breakup")
                    cartSummary[adapterPosition].title == "Discount" -> {
                        Helper.showToast(context, context.resources.getString(R.string.discount_text_cart), Toast.LENGTH_SHORT)
                    }
                }
            }else if (view?.id == R.id.ivRemove) {
                infoListener?.onRemoveCoupon()
            }
        }

    }
}
