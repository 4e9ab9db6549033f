/*
 * Shows a shopping cart as a fixed list of four rows: the cart products at position 0, a cashback
 * strip at 1, a delivery strip at 2 and the cart summary with coupon and note controls at 3. The
 * outer adapter holds the cart data, strip texts, discount and applied coupon as mutable fields,
 * and each row's holder reads them again whenever that row is bound. The update methods change
 * those fields, and the strip updaters also call notifyItemChanged on their own position so only
 * that row is rebound. The products row and the summary row each host a nested RecyclerView with
 * its own adapter, which is rebuilt on every bind. The summary row's typed note is kept in the
 * shared view model, so it survives the holder being recycled or recreated.
 */
package com.vallevik.ui.adapters

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vallevik.R
import com.vallevik.listeners.ValleVikListener
import com.vallevik.retrofit.response.AppliedCoupon
import com.vallevik.retrofit.response.ProductCart
import com.vallevik.retrofit.response.Total
import com.vallevik.ui.views.LinedEditText
import com.vallevik.utilities.Helper
import com.vallevik.utilities.MyDividerItemDecoration
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.viewmodel.HomePageViewModel

class ShoppingCartAdapter(

    val model: HomePageViewModel,
    val cartList: ArrayList<ProductCart>,
    val cartSummary: ArrayList<Total>,
    var discount: Double,
    var mkCashText: String?,
    var deliveryStripText: String?,
    val listener: ValleVikListener.SingleProductUIListener,
    val context: Context,
    val listenerProductClick: ValleVikListener.CommonFragmentToActivityListeners,
    val listenerCouponApply: ValleVikListener.CouponListener,
    var couponApplied: AppliedCoupon
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Handed on to each CartSummaryAdapter built in the summary row's bind. It is read at bind
     * time, so set it before the summary row binds or the inner adapter gets null.
     */
    private var infoListener:
            CartSummaryAdapter.DeliveryInfoClicked? = null
    /**
     * Loaded once per adapter from the app's assets and applied to strip text that has no rupee
     * sign.
     */
    val font_regular: Typeface? = Typeface.createFromAsset(
        context.assets, "fonts/poppins_regular.ttf"
    )
    /**
     * The numbers are view-type ids, not positions: getItemViewType maps position 1 to 4, 2 to 5
     * and 3 to 3.
     */
    companion object {
        const val TYPE_CART_PRODUCTS = 1
        const val TYPE_CART_SUMMARY = 3
        const val TYPE_RELATED_PRODUCTS = 2
        const val TYPE_CART_CASHBACK = 4
        const val TYPE_CART_DELIVERY_STRIP = 5
    }

    /**
     * Shows every cart product in a nested vertical list.
     */
    inner class CartProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private lateinit var adapter: ShoppingCartProductsAdapter
        private val rec_products: RecyclerView = itemView.findViewById<RecyclerView>(
            R.id.rec_shopping_products
        )!!
        private lateinit var linearLayoutManager: LinearLayoutManager
        private lateinit var productList: ArrayList<ProductCart>

        /**
         * The divider and layout manager are set up once per holder here, not in bind, so
         * rebinding does not stack more decorations on the same RecyclerView.
         */
        init {
            val decoration =
                MyDividerItemDecoration(
                    itemView.context,
                    ContextCompat.getDrawable(itemView.context, R.drawable.divider_shopping_cart_product)
                )
            rec_products.addItemDecoration(decoration)
            linearLayoutManager =
                LinearLayoutManager(rec_products.context, RecyclerView.VERTICAL, false)
            rec_products.layoutManager = (linearLayoutManager)
        }

        /**
         * Each bind copies the given list and builds a new inner adapter around the copy. Later
         * changes to cartList only show up after this row is bound again.
         */
        fun bind(cartProducts: ArrayList<ProductCart>) {
            productList = ArrayList<ProductCart>()
            productList.addAll(cartProducts)
            adapter = ShoppingCartProductsAdapter(
                rec_products.context,
                productList,
                listener,
                listenerProductClick
            )
            rec_products.adapter = (adapter)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Summary row: savings line, totals list, coupon state and a free-text note for extra items.
     */
    inner class CartSummaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        private lateinit var cartSummaryAdapter: CartSummaryAdapter
        private val rec_summary: RecyclerView = itemView.findViewById<RecyclerView>(
            R.id.rec_card_summary_item
        )!!
        private lateinit var linearLayoutManager: LinearLayoutManager
        private lateinit var cartSummaryTotals: ArrayList<Total>
        private val discountTv: TextView? = itemView.findViewById<TextView>(R.id.discountTV)
        private val tvNoteHeading: TextView
        private val tvNoteBody: TextView
        private val noteEdText: LinedEditText
        private val couponText = itemView.findViewById<TextView>(R.id.apply_coupon_txt)
        private val couponButton = itemView.findViewById<TextView>(R.id.apply_coupon_b)
        /**
         * The note heading is fixed here, while the note body and hint come from shared
         * preferences, falling back to the built-in strings.
         */
        init {
            tvNoteHeading = itemView.findViewById(R.id.tvNoteHeading)
            tvNoteHeading.setText("Add Extra Items")
            tvNoteBody = itemView.findViewById(R.id.tvNoteBody)
            couponButton.setOnClickListener(this)
            tvNoteBody.setText(
                SharedPreferencesHelper
                    .defaultPrefs().getString(
                        "config_cart_note_info",
                        "Not getting what you were looking for? Just mention here and we will try to get it delivered"
                    )
            )

            noteEdText = itemView.findViewById(R.id.noteEdText)
            noteEdText.setHint(
                SharedPreferencesHelper
                    .defaultPrefs().getString("config_cart_note_hint", "eg. Add 1 kg Besan")
            )

            // A saved note from the view model replaces the hint. This runs before the watcher is
            // attached, so restoring the text does not write back to the model.
            if (model.noteText.length > 0) {
                noteEdText.setHint("")
                noteEdText.setText(model.noteText)
                noteEdText.invalidate()
            }
            // Every edit is copied straight into model.noteText, which keeps the text across
            // holder recycling and any later bind.
            noteEdText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    model.noteText = s.toString()
                }

                override fun afterTextChanged(s: Editable) {}
            })
        }

        /**
         * Rebuilds the layout manager, inner adapter and its list on every call, then fills them
         * from cartSummary.
         */
        fun bind(
            cartSummary: ArrayList<Total>,
            couponApplied: AppliedCoupon,
            discount:Double
        ) {
            // The savings text keeps only the whole number part, so a discount of 45.7 shows as
            // "You Saved" plus the rupee_symbol string and 45. Zero or a negative amount hides the
            // line.
            if(discount > 0){
                discountTv!!.visibility = View.VISIBLE
                val discount = "You Saved ${context.getString(R.string.rupee_symbol)}${discount.toInt()} on this order"
                discountTv.text = Helper.getTextWithRupeeSymbol(discount)
            }else{
                discountTv!!.visibility = View.GONE
            }
            linearLayoutManager =
                LinearLayoutManager(rec_summary.context, RecyclerView.VERTICAL, false)
            cartSummaryTotals = ArrayList<Total>()
            cartSummaryAdapter = CartSummaryAdapter(
                rec_summary.context,
                cartSummaryTotals
            )
            cartSummaryAdapter?.setOnDeliveryInfoClickListener(infoListener)
            rec_summary.layoutManager = (linearLayoutManager)
            rec_summary.adapter = (cartSummaryAdapter)
            // Copies all totals, then drops only the last entry flagged dontShow. For example, [A,
            // B(dontShow), C] gives index 1 and shows [A, C]. If nothing is flagged, index is -1
            // and the list is left whole.
            cartSummaryTotals.addAll(cartSummary)
            val index = cartSummary.indexOfLast { x -> x.dontShow }
            if (index >= 0)
                cartSummaryTotals.removeAt(index)
            cartSummaryAdapter?.notifyDataSetChanged()
            // The "Apply Coupon"/"View" state is chosen when any of these holds: the coupon code
            // is null or empty, Helper.zeroIsEightInteger() is not positive, or no total was
            // flagged dontShow. Only when all three fail does it show "Coupon Applied"/"Change".
            if (couponApplied.couponCode.isNullOrEmpty() || Helper.zeroIsEightInteger() <= 0|| index<0) {
                couponText.setText("Apply Coupon")
                couponButton.setText("View")

            }
            else{
                couponText.setText("Coupon Applied ")
                couponButton.setText("Change")

            }

        }

        /**
         * Only the coupon button has this listener. Its current label ("View" or "Change") is
         * passed on so the listener can tell which coupon state the row was in.
         */
        override fun onClick(view: View?) {
            val v = view?.id
            if (v != null) {
                when (v) {
                    R.id.apply_coupon_b -> listenerCouponApply.onApplyCouponClick(couponButton.text.toString())
                }
            }
        }
    }

    /**
     * Cashback strip at position 1. Bound only from mkCashText.
     */
    inner class CartStripViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val stripTextView: TextView =
            itemView.findViewById(R.id.cashback_strip)
        private val rootLayout: ConstraintLayout  =
            itemView.findViewById(R.id.root_layout)
        /**
         * Null or empty text collapses the whole row. Otherwise text with a rupee sign goes
         * through Helper's formatting, and any other text is shown plainly in the regular font.
         */
        fun bind(mkCashText: String?, deliveryStripText: String?) {
            if (mkCashText.isNullOrEmpty()) {
                rootLayout.visibility = View.GONE
                stripTextView.visibility = View.GONE
            } else {
                if (mkCashText.contains("₹")) {
                    stripTextView.text =
                        Helper.Companion.getTextWithRupeeSymbol(mkCashText)
                } else {
                    stripTextView.text = mkCashText
                    stripTextView.typeface = font_regular
                }
                // Fades the text in only when the row goes from hidden to shown, so rebinding a
                // strip that is already visible does not replay the animation.
                if (rootLayout.visibility == View.GONE) {
                    rootLayout.visibility = View.VISIBLE
                    crossfade(stripTextView, true)
                }
            }
        }

    }

    /**
     * Delivery strip at position 2. Same show, hide and fade-in rules as the cashback strip, with
     * a divider that is hidden and shown along with the text.
     */
    inner class DeliveryStripViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val stripTextView: TextView =
            itemView.findViewById(R.id.cashback_strip)
        private val divider = itemView.findViewById<View>(R.id.divider)
        private val rootLayout: ConstraintLayout  =
            itemView.findViewById(R.id.root_layout)
        fun bind(deliveryStripText: String?) {
            if (deliveryStripText.isNullOrEmpty()) {
                rootLayout.visibility = View.GONE
                divider.visibility = View.GONE
                stripTextView.visibility = View.GONE
            } else {
                if (deliveryStripText.contains("₹")) {
                    stripTextView.text =
                        Helper.Companion.getTextWithRupeeSymbol(deliveryStripText)
                } else {
                    stripTextView.text = deliveryStripText
                    stripTextView.typeface = font_regular
                }
                if (rootLayout.visibility == View.GONE) {
                    rootLayout.visibility = View.VISIBLE
                    crossfade(stripTextView, true)
                    crossfade(divider, true)
                }
            }
        }

    }

    fun setOnDeliveryInfoClickListener(l: CartSummaryAdapter.DeliveryInfoClicked?) {
        infoListener = l
    }

    /**
     * Stores the coupon for the next summary bind without notifying, so the summary row keeps its
     * old coupon state until it is rebound.
     */
    fun updateCoupon(coupon: AppliedCoupon?){
        this.couponApplied = coupon!!
    }
    /**
     * Position 2 is the delivery strip row in getItemViewType, so only that row is rebound.
     */
    fun updateDeliveryStrip(price: String?) {
        deliveryStripText = price
        notifyItemChanged(2)
    }

    /**
     * Only read when the summary row at position 3 is next bound. No notify happens here.
     */
    fun updateDiscount(discount: Double) {
        this.discount = discount

    }

    /**
     * Position 1 is the cashback strip row, so only it is rebound with the new text.
     */
    fun updateMkCash(mkCash: String?) {
        mkCashText = mkCash
        notifyItemChanged(1)
    }

    /**
     * The row count is fixed, so even an empty cart still yields all four rows.
     */
    override fun getItemCount(): Int {
        return 4
    }

    /**
     * With four rows, only positions 0 to 3 are ever asked for, so the else branch is not reached
     * through getItemCount.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_CART_PRODUCTS
            1 -> TYPE_CART_CASHBACK
            2 -> TYPE_CART_DELIVERY_STRIP
            3 -> TYPE_CART_SUMMARY
            else -> TYPE_RELATED_PRODUCTS
        }
    }

    /**
     * Any view type not listed falls back to the summary layout and holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_CART_PRODUCTS -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_shopping_products, parent, false)
                return CartProductViewHolder(view)
            }
            TYPE_CART_CASHBACK -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.cart_cashback_strip, parent, false)
                return CartStripViewHolder(view)
            }
            TYPE_CART_DELIVERY_STRIP -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.cart_delivery_strip, parent, false)
                return DeliveryStripViewHolder(view)
            }
            TYPE_CART_SUMMARY -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_shopping_summary, parent, false)
                return CartSummaryViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_shopping_summary, parent, false)
                return CartSummaryViewHolder(view)
            }
        }
    }

    /**
     * Each holder type pulls its data from the adapter's current fields. The two strip branches
     * log the position under the "pos-check" tag.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CartProductViewHolder) {
            holder.bind(cartList)
        } else if (holder is CartSummaryViewHolder) {
            holder.bind(cartSummary, couponApplied, discount)
        } else if (holder is CartStripViewHolder) {
            Log.d("pos-check", "cash $position")
            holder.bind(mkCashText, deliveryStripText)
        } else if (holder is DeliveryStripViewHolder) {
            Log.d("pos-check", "delivery ${position}")
            holder.bind(deliveryStripText)
        }
    }
    /**
     * Fades a view in from full transparency over the platform's short animation time, but only if
     * it is GONE at the time. Hiding fades the view out and sets it to GONE when the animation
     * ends.
     */
    private fun crossfade(view: View, showStrip: Boolean) {
        val shortAnimationDuration =
            context.resources.getInteger(android.R.integer.config_shortAnimTime)
        if (showStrip) {
            if (view.visibility == View.GONE) {
                view.alpha = 0f
                view.visibility = View.VISIBLE
                // Clearing the listener stops an earlier fade-out's end callback from setting the
                // view back to GONE after it has been shown again.
                view.animate()
                    .alpha(1f)
                    .setDuration(shortAnimationDuration.toLong())
                    .setListener(null)
            }
        } else {
            view.animate()
                .alpha(0f)
                .setDuration(shortAnimationDuration.toLong())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        view.visibility = View.GONE
                    }
                })
        }
    }
}
