/*
 * Renders checkout bill rows from a list of Total entries, choosing layout, styling and extra
 * controls for each row from its title or code. The adapter keeps shared state: the price list,
 * info texts, an override total, the wallet amount and the wallet checkbox state. Setters update
 * this state, and ViewHolder.bind reads it again on every bind. Taps on the info icon pass that
 * state to an InfoClicked listener. Toggling the wallet checkbox updates walletChecked and reports
 * to WalletCheckListener. The total row shows a wallet deduction only when walletAmount, the row's
 * parsed total and the walletVisible predicate all allow it.
 */
package com.vallevik.ui.adapters

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Spannable
import android.text.style.StrikethroughSpan
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.vallevik.R
import com.vallevik.retrofit.response.Total
import com.vallevik.utilities.Helper
import com.vallevik.utilities.addRupeeWithSpace
import com.vallevik.viewmodel.CheckoutViewModel

/**
 * walletVisible is consulted only while binding the row whose code is "total", receiving the
 * parsed result of getSubTotalFromList. message becomes the checkbox text when isApplicable is
 * anything other than true, including null.
 */
class BillDetailAdapter(
    val context: Context,
    var walletAmount: Double?,
    val customerDistance:String?,
    var deliveryType: CheckoutViewModel.DeliveryType,
    val message: String?,
    val isApplicable: Boolean?,
    val checkListener: WalletCheckListener,
    val walletVisible: (subTotal:Double) -> Boolean
) : RecyclerView.Adapter<BillDetailAdapter.ViewHolder>() {

    /**
     * Both fonts are loaded once in init and shared by every ViewHolder; font_bold styles the "You
     * Pay" title and amount.
     */
    val font_bold: Typeface
    val font_regular: Typeface
    /**
     * setList replaces this list wholesale. setNewTotal assumes the total row is its last entry.
     */
    var priceList: ArrayList<Total>
    private var infoList: ArrayList<String>? = null
    private var infoListener: BillDetailAdapter.InfoClicked? = null
    private var totalInfoCharge: String? = null
    private var tipMainHeading: String? = null
    /**
     * Overrides the total row's displayed value only when that row is the last in the list. It is
     * also returned by getAmount and handed to the info listener.
     */
    private var newTotal: String? = null
    /**
     * Starts as true, so the wallet checkbox first appears checked. It lives on the adapter rather
     * than the holder, so the choice survives recycling and every bind re-applies it.
     */
    private var walletChecked = true

    init {
        font_bold = Typeface.createFromAsset(context.assets, "fonts/poppins_medium.ttf")
        font_regular = Typeface.createFromAsset(context.assets, "fonts/poppins_regular.ttf")
        priceList = ArrayList()
    }

    fun addInfoClickedListener(listener: BillDetailAdapter.InfoClicked) {
        this.infoListener = listener
    }

    fun getAmount():String?{
        return  newTotal
    }

    override fun getItemCount(): Int {
        return priceList.size
    }

    fun getPriceListData(): ArrayList<Total> {
        return priceList
    }

    /**
     * Does not notify; these values are read only when an info icon is tapped, so stored rows need
     * no rebind.
     */
    fun setInfoTextList(infoList: ArrayList<String>?, totalInfoCharge: String?, tipMainHeading: String?) {
        this.infoList = infoList
        this.totalInfoCharge = totalInfoCharge
        this.tipMainHeading = tipMainHeading
    }

    /**
     * A null list is ignored and the previous rows stay. A non-null list is stored as the same
     * reference, so the caller's later edits show up on the next bind.
     */
    fun setList(priceList: ArrayList<Total>?) {
        if (priceList != null) {
            this.priceList = priceList
            notifyDataSetChanged()
        }

    }

    /**
     * With notifyItem false the values are stored silently and appear on the next bind. With true,
     * only the last position is rebound, which is where the total row is expected.
     */
    fun setNewTotal(deliveryTypeInAction:CheckoutViewModel.DeliveryType,newTotal: String?,notifyItem:Boolean) {
        this.newTotal = newTotal
        this.deliveryType = deliveryTypeInAction
        if(notifyItem) {
            notifyItemChanged(priceList.size - 1)
        }
        Log.d("BillDetailAdapterDebug","setNewTotal $newTotal $notifyItem")
    }

    /**
     * Rebinds every row, although only the total row reads walletAmount.
     */
    fun setWalletAmaount(amount:Double) {
        walletAmount = amount
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.card_bill_detail_item, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var tvRowTitle: TextView = itemView.findViewById(R.id.tvRowTitle)
        private var tvRowValue: TextView = itemView.findViewById(R.id.tvRowValue)
        /**
         * The defaults are captured at creation so bind can undo the bold typeface and 14sp size
         * the total row applies. A recycled holder that last showed "You Pay" gets its original
         * look back when rebound as, say, Sub-Total.
         */
        private val defaultTitleTypeface: Typeface? = tvRowTitle.typeface
        private val defaultTitleSize: Float = tvRowTitle.textSize
        private val defaultValueSize: Float = tvRowValue.textSize
        private var ivInfo: AppCompatImageView = itemView.findViewById(R.id.ivInfo)
        private var summary_item: LinearLayout = itemView.findViewById(R.id.summary_item)
        private var seperator: AppCompatImageView
        private var remove_coupon: TextView

        init {
            remove_coupon = itemView.findViewById(R.id.remove_coupon)
            seperator = itemView.findViewById(R.id.seperator_line)
            // Widens the info icon's tappable area by 20dp on each side.
            increaseHitArea(ivInfo, 20f)
            // adapterPosition is read at tap time, so the lookup reflects the row's current
            // position. The listener is notified first, then a shipping-code row or a
            // "Discount"-titled row also gets a message passed to Helper.showToast.
            ivInfo.setOnClickListener {
                if (infoListener != null) infoListener!!.onInfoClicked(
                    it, infoList, totalInfoCharge, tipMainHeading, newTotal,context,customerDistance,deliveryType
                )
                if (priceList[adapterPosition].code == "shipping") {
                    Helper.showToast(
                        context,
                        context.resources.getString(R.string.shipping_text),
                        Toast.LENGTH_SHORT
                    )
                } else if(priceList[adapterPosition].title == "Discount"){
                    Helper.showToast(
                        context,
                        context.resources.getString(R.string.discount_text_cart),
                        Toast.LENGTH_SHORT
                    )
                }
            }
        }

        fun bind(position: Int) {
            val rupeeSymbol = context.getString(R.string.rupee_symbol)
            // Replaces "Rs." with the rupee_symbol string resource; for example "Rs.40" becomes
            // that symbol followed by "40". Several branches below overwrite this default text.
            val amount  = priceList[position].text.replace("Rs.",rupeeSymbol)
            tvRowValue.text = amount.addRupeeWithSpace()
            tvRowTitle.text = priceList[position].title

            // Both wallet views are hidden on every bind; only the total branch can turn them back
            // on.
            itemView.findViewById<CheckBox>(R.id.wallet_checkBox).isVisible = false
            itemView.findViewById<LinearLayout>(R.id.wallet_layout).isVisible = false

            // Colour, typeface and sizes are reset before branching because holders are reused
            // across row kinds.
            tvRowTitle.setTextColor(ContextCompat.getColor(context, android.R.color.black))
            tvRowValue.setTextColor(ContextCompat.getColor(context, android.R.color.black))
            tvRowTitle.typeface = defaultTitleTypeface
            tvRowTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTitleSize)
            tvRowValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultValueSize)
            seperator.isVisible = false

            // Branches are tested in order, and titles are checked before codes. A row titled
            // "Discount" is therefore handled here even if its code is "shipping".
            if (priceList[position].title == "Sub-Total") {
                remove_coupon.visibility = View.GONE
                ivInfo.visibility = View.GONE
            } else if (priceList[position].title == "Discount" && priceList[position].text.isNotEmpty()) {
                // Unlike the default text, "Rs." is removed entirely rather than swapped for the
                // symbol.
                var amount = priceList[position].text
                amount = amount.replace("Rs.","")
                tvRowValue.text = amount.addRupeeWithSpace()
                ivInfo.visibility = View.GONE
                remove_coupon.visibility = View.GONE
            } else if (priceList[position].code == "shipping" && priceList[position].text.isNotEmpty()) {
                ivInfo.visibility = View.VISIBLE;
                remove_coupon.visibility = View.GONE
            } else if (priceList[position].code == "total") {
                // totalValue falls back to 0.0 when the subtotal is null or unparsable. That keeps
                // the wallet section hidden, because it requires a value above zero.
                val total = priceList[position].getSubTotalFromList(priceList)

                val totalValue =
                    if (total != null) total.toDoubleOrNull() ?: 0.0 else 0.0
                ivInfo.visibility = View.GONE
                remove_coupon.visibility = View.GONE
                seperator.isVisible = true
                // The wallet section shows only when walletAmount is non-null, both amounts are
                // positive, and walletVisible accepts the total.
                walletAmount?.let {wa->
                    if(wa > 0.0 && totalValue > 0.0 && walletVisible(totalValue)) {
                        itemView.findViewById<LinearLayout>(R.id.wallet_layout).isVisible = true
                        itemView.findViewById<CheckBox>(R.id.wallet_checkBox).isActivated = true
                        itemView.findViewById<CheckBox>(R.id.wallet_checkBox).isVisible = true
                        itemView.findViewById<CheckBox>(R.id.wallet_checkBox).setTextColor(
                            ContextCompat.getColor(context, R.color.revamp_accent)
                        )
                        if (isApplicable == true) {
                            itemView.findViewById<CheckBox>(R.id.wallet_checkBox).text =
                                Helper.getTextWithRupeeSymbol("Use your $rupeeSymbol${wa.toInt()} MK cash balance")
                            // value falls back to 0.0 if unparsable. Both amounts are truncated by
                            // toInt. With wa 150.75 and value 120.4 the text shows 120; with wa
                            // 80.9 and value 200 it shows 80.
                            val value = priceList[position].value.toDoubleOrNull() ?: 0.0
                            // Wallet deduction is capped at the order value
                            if (value >= wa) {
                                itemView.findViewById<TextView>(R.id.mk_cash_value).text =
                                    "- " + wa.toInt().toString().addRupeeWithSpace()
                            } else {
                                itemView.findViewById<TextView>(R.id.mk_cash_value).text =
                                    "- " + value.toInt().toString().addRupeeWithSpace()
                            }
                            Log.d(
                                "BillDetailAdapterDebug",
                                "isApplicable ${
                                    itemView.findViewById<CheckBox>(R.id.wallet_checkBox).visibility == View.VISIBLE
                                }"
                            )
                        }else{
                            // When not applicable, the checkbox and wallet_layout are hidden. The
                            // checkbox still receives message as its text, weight-5 layout params
                            // and a zeroed left padding. The cash value is hidden as well.
                            itemView.findViewById<CheckBox>(R.id.wallet_checkBox).buttonDrawable = null
                            itemView.findViewById<CheckBox>(R.id.wallet_checkBox).isVisible = false
                            itemView.findViewById<LinearLayout>(R.id.wallet_layout).isVisible = false
                            itemView.findViewById<CheckBox>(R.id.wallet_checkBox).buttonDrawable = null
                            itemView.findViewById<CheckBox>(R.id.wallet_checkBox).text = message
                            val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                5f
                            )
                            itemView.findViewById<CheckBox>(R.id.wallet_checkBox).layoutParams = params
                            itemView.findViewById<CheckBox>(R.id.wallet_checkBox).setPadding(0, itemView.findViewById<CheckBox>(R.id.wallet_checkBox).paddingTop, itemView.findViewById<CheckBox>(R.id.wallet_checkBox).paddingRight, itemView.findViewById<CheckBox>(R.id.wallet_checkBox).paddingBottom)
                            itemView.findViewById<TextView>(R.id.mk_cash_value).isVisible = false
                            Log.d(
                                "BillDetailAdapterDebug",
                                "isApplicable F ${
                                    itemView.findViewById<CheckBox>(R.id.wallet_checkBox).visibility == View.VISIBLE
                                }"
                            )
                        }
                    }
                }
                Log.d(
                    "BillDetailAdapterDebug",
                    " ${itemView.findViewById<CheckBox>(R.id.wallet_checkBox).visibility == View.VISIBLE}, total: $walletAmount"
                )
                // This setter uses scaled sp units, whereas the reset above restores pixel values.
                tvRowTitle.textSize = 14f
                tvRowValue.textSize = 14f
                // The override applies only to the last row. Any other total row shows its own
                // text in the bold font.
                if(newTotal!=null && position==priceList.size-1) {
                    tvRowValue.text = newTotal!!.addRupeeWithSpace()
                }else{
                    tvRowValue.text = amount.addRupeeWithSpace(font_bold,true)
                }
                tvRowTitle.text = "You Pay"
                tvRowTitle.typeface = font_bold
            } else if (priceList[position].code == "coupon") {
                // The first character is assumed to be a sign and is kept outside the formatting.
                // For example "-Rs.50" becomes "-50", firstChar is "-", and only "50" goes through
                // addRupeeWithSpace.
                var amount  = priceList[position].text.replace("Rs.","")
                val firstChar = amount.take(1)
                amount = amount.drop(1)
                tvRowValue.text = "$firstChar${amount.addRupeeWithSpace()}"
                seperator.isVisible = false
                ivInfo.visibility = View.GONE
                remove_coupon.visibility = View.GONE
            } else if (priceList[position].code == "home_delivery") {
                ivInfo.visibility = View.VISIBLE
                val oldValue = priceList[position].oldValue
                // oldAmount is formatted with explicit range arguments, while newAmount has "Rs."
                // replaced by the symbol first. The two strings are compared below.
                val oldAmount = oldValue.addRupeeWithSpace(startIndex = 0, endIndex = oldValue.length+1)
                val newAmount = priceList[position].value.replace("Rs.",context.getString(R.string.rupee_symbol)).addRupeeWithSpace()

                // This is an exact string match, so a value such as "0.00" is not treated as free
                // and falls to the branches below.
                if(priceList[position].value == "0"){
                    val finalText = "$oldAmount FREE"
                    if(finalText.trim().isNotEmpty()) {
                        // BufferType.SPANNABLE is required so that getText can be cast to
                        // Spannable. The strikethrough covers only the oldAmount characters,
                        // leaving " FREE" plain.
                        tvRowValue.setText(finalText, TextView.BufferType.SPANNABLE)
                        val spannableText: Spannable = tvRowValue.getText() as Spannable

                        // Applying the StrikethroughSpan to the text
                        spannableText.setSpan(
                            StrikethroughSpan(),
                            0,
                            oldAmount.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }else if(oldAmount == newAmount){
                    // Equal old and new amounts show a single value with no strikethrough.
                    tvRowValue.setText(newAmount)
                    ivInfo.visibility = View.VISIBLE
                }else {
                    // Otherwise the old amount is struck through and followed by the new one.
                    ivInfo.visibility = View.VISIBLE
                    val finalText = "$oldAmount $newAmount"
                    if(finalText.trim().isNotEmpty()) {
                        tvRowValue.setText(finalText, TextView.BufferType.SPANNABLE)
                        val spannableText: Spannable = tvRowValue.getText() as Spannable

                        // Applying the StrikethroughSpan to the text
                        spannableText.setSpan(
                            StrikethroughSpan(),
                            0,
                            oldAmount.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            } else {
                // Any other row hides the icon, the remove-coupon link and the separator, and
                // makes summary_item visible.
                remove_coupon.visibility = View.GONE
                ivInfo.visibility = View.GONE
                seperator.isVisible = false
                summary_item.visibility = View.VISIBLE
            }
            // This runs for every row, even when the checkbox is hidden. The listener is cleared
            // before isChecked is set, so restoring state on a recycled holder does not fire
            // checkListener.
            var layoutParams: ViewGroup.LayoutParams = itemView.findViewById<CheckBox>(R.id.wallet_checkBox).layoutParams
            itemView.findViewById<CheckBox>(R.id.wallet_checkBox).setOnCheckedChangeListener(null)
            itemView.findViewById<CheckBox>(R.id.wallet_checkBox).isChecked = walletChecked
            // Checked means width 0, so a LinearLayout weight decides the width, and the cash
            // value is shown. Unchecked means WRAP_CONTENT with the cash value hidden.
            if(walletChecked){
                    itemView.findViewById<TextView>(R.id.mk_cash_value).isVisible = true
                    layoutParams.width = 0
            }else{
                itemView.findViewById<TextView>(R.id.mk_cash_value).isVisible = false
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            itemView.findViewById<CheckBox>(R.id.wallet_checkBox).layoutParams = layoutParams
            // A user toggle stores the state adapter-wide and reports it. It then updates the same
            // layout on the spot, without waiting for a rebind.
            itemView.findViewById<CheckBox>(R.id.wallet_checkBox).setOnCheckedChangeListener { _, isChecked ->
                walletChecked = isChecked
                checkListener.onCheckChange(isChecked)
                if(isChecked){
                    itemView.findViewById<TextView>(R.id.mk_cash_value).isVisible = true
                    layoutParams.width = 0
                }else{
                    itemView.findViewById<TextView>(R.id.mk_cash_value).isVisible = false
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                itemView.findViewById<CheckBox>(R.id.wallet_checkBox).layoutParams = layoutParams
            }
        }

        // Enlarges the touch area of the view by the given dp on every side via its parent's TouchDelegate
        fun increaseHitArea(view: View, dp: Float) {
            // Converts dp to pixels using the system display metrics, not the context's.
            val increasedArea = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().displayMetrics
            ).toInt()
            val parent = view.parent as View
            // Posting defers the work until the parent has laid out, so getHitRect returns real
            // bounds. A parent holds one TouchDelegate, so a later call on the same parent
            // replaces it.
            parent.post {
                val rect = Rect()
                view.getHitRect(rect)
                rect.top -= increasedArea
                rect.left -= increasedArea
                rect.bottom += increasedArea
                rect.right += increasedArea
                parent.touchDelegate = TouchDelegate(
                    rect, view
                )
            }
        }
    }

    /**
     * Receives the tapped view along with the adapter's info texts, override total, distance and
     * delivery type as they stand at tap time.
     */
    interface InfoClicked {
        fun onInfoClicked(
            view: View,
            infoList: ArrayList<String>?,
            totalInfoCharge: String?,
            tipMainHeading: String?,
            newTotal:String?,
            context:Context,
            customerDistance:String?,
            deliveryType: CheckoutViewModel.DeliveryType,
        )
    }

    /**
     * Because the listener is attached after the checked state is restored, it fires only on later
     * changes to the checkbox, not during binding.
     */
    interface WalletCheckListener {
        fun onCheckChange(isChecked: Boolean)
    }
}
