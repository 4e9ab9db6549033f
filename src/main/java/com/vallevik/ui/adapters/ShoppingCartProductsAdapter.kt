/*
 * Shows each cart line from a shared product list as a RecyclerView row with image, name, prices,
 * offer label, size and a quantity stepper. The plus and minus buttons change the shown quantity
 * right away. Each ViewHolder keeps one timer that waits for taps to stop, then reports the final
 * quantity through SingleProductUIListener.onUpdateCart. Dropping below one asks for confirmation
 * and then sends a quantity of zero. Tapping the card body passes the product id and name to the
 * CommonFragmentToActivityListeners callback, and every dialog is shown on the host activity's
 * supportFragmentManager.
 */
package com.vallevik.ui.adapters

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.google.android.material.internal.ContextUtils
import com.vallevik.R
import com.vallevik.listeners.ValleVikListener
import com.vallevik.retrofit.response.ProductCart
import com.vallevik.retrofit.response.Vendors
import com.vallevik.ui.dialog.RevampDialog
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import com.vallevik.utilities.TouchDelegateComposite
import com.vallevik.utilities.increaseHitAreaForViews

/**
 * Holds the caller's list itself rather than a copy, so edits the caller makes to productList show
 * up here only after the caller notifies the adapter.
 */
@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "DEPRECATION")
class ShoppingCartProductsAdapter(
    val context: Context,
    val productList: ArrayList<ProductCart>,
    val listener: ValleVikListener.SingleProductUIListener,
    val listenerProductClick: ValleVikListener.CommonFragmentToActivityListeners,
) : RecyclerView.Adapter<ShoppingCartProductsAdapter.ViewHolder>() {
    var product_option_value_id = ""

    /**
     * Row count follows productList directly, so an empty list shows no rows and bind is never
     * called.
     */
    override fun getItemCount(): Int {
        return productList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself; parent is
     * passed only so the layout params of the item XML are resolved.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.card_shopping_cart_product_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Declared inner so its click handlers can reach the adapter's context, productList and both
     * listeners without passing them in.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvDiscountOnProduct: TextView
        private val ivProductImage: AppCompatImageView
        private val tvProductName: TextView
        private val tvFakePrice: TextView
        private val tvRealPrice: TextView
        private val btProductOffer: TextView
        private val plusCart: ImageButton
        private val minusCart: ImageButton
        /**
         * The text of this view is the working quantity: both buttons read it, change it, and the
         * timer sends whatever it holds when it fires.
         */
        val qtyUpdate: TextView
        /**
         * One timer per row, shared by plus and minus, so a plus tap followed quickly by a minus
         * tap cancels the pending send and only the net quantity goes out.
         */
        var timer: CountDownTimer? = null
        private val cardView: LinearLayout
        val composite: TouchDelegateComposite = TouchDelegateComposite(itemView)
        private val card_quantity_view: LinearLayout
        private val buyOneLayout: LinearLayout
        private val productSize: TextView

        /**
         * Fills every view for the item at position, then attaches new click listeners that keep
         * that position for the product fields they later read.
         */
        fun bind(position: Int) {
            // Both typefaces are loaded from assets again on every bind; fontBig goes to the real
            // price and font to the product name.
            val fontBig =
                Typeface.createFromAsset(context.assets, "fonts/poppins_semibold.ttf")
            val font =
                Typeface.createFromAsset(context.assets, "fonts/poppins_regular.ttf")


            // Assigning the field replaces any flags already set on the paint with strike-through
            // alone.
            tvFakePrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            tvProductName.text = productList[position].name
            tvProductName.setTypeface(font)
            // The discount view is hidden on every bind and is not shown again anywhere in this
            // adapter.
            tvDiscountOnProduct.visibility = View.GONE


            // The same placeholder drawable serves while loading and on failure, and the image is
            // requested at 800 by 800 pixels.
            val requestOptions = RequestOptions()
                .placeholder(R.drawable.product_placeholder_wrapper)
                .error(R.drawable.product_placeholder_wrapper)
                .override(800, 800)
            val factory: DrawableCrossFadeFactory =
                DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()

            // The cross-fade factory lets the loaded image fade in over the placeholder instead of
            // replacing it abruptly.
            Glide.with(context).setDefaultRequestOptions(requestOptions)
                .load(productList.get(position).image).transition(
                    DrawableTransitionOptions.with(factory)
                ).into(this.ivProductImage)

            if (productList.size > 0) {

                // Rows whose option is null or prints as empty get only name and image; prices,
                // quantity, offer label and every click listener are left as set by whatever bind
                // this holder last ran.
                if (productList[position].option != null && productList[position].option.toString().length > 0) {
                    // The struck-through MRP appears only when the price text differs from the
                    // whole-number special price and that special price is not zero. Example:
                    // price "250" with a special price that converts to 199 gives "199", which
                    // differs and is not "0", so "250" shows struck through. A special price of 0
                    // hides it.
                    if (productList.get(position).price.toString() != productList.get(position).special_price.toInt()
                            .toString() && productList.get(position).special_price.toInt()
                            .toString() != "0"
                    ) {
                        tvFakePrice.visibility = View.VISIBLE
                        tvFakePrice?.setText(
                            Helper.getTextWithRupeeSymbol(productList.get(position).price.toString())
                        )
                    } else {
                        tvFakePrice.visibility = View.GONE
                    }

                    // The combo label wins over the freebie label; when both are empty the whole
                    // offer strip is hidden.
                    if(productList[position].option.combo_label.length>0){
                        buyOneLayout.visibility=View.VISIBLE
                        btProductOffer.visibility=View.VISIBLE
                        btProductOffer.text = productList.get(position).option.combo_label
                    }else if(productList[position].option.freebie_label.length>0){
                        buyOneLayout.visibility=View.VISIBLE
                        btProductOffer.visibility=View.VISIBLE
                        btProductOffer.text=productList[position].option.freebie_label
                    }else{
                        buyOneLayout.visibility=View.GONE
                        btProductOffer.visibility=View.GONE
                    }
                    // Only an empty name hides the size label; a null name makes the comparison
                    // false and takes the visible branch.
                    if (productList[position].option.name?.length==0){
                        productSize.visibility=View.GONE
                    }else{
                        productSize.visibility=View.VISIBLE
                        productSize.text = productList.get(position).option.name
                    }


                    qtyUpdate.text = productList.get(position).quantity.toString()
                    // The special price becomes the main price, drawn with the semibold font; the
                    // true flag is passed through to the helper unchanged.
                    tvRealPrice.text = Helper.getTextWithRupeeSymbol(
                        productList.get(position).special_price.toString(),
                        fontBig,
                        true
                    )

                    plusCart!!.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // The cap is checked against the shown count, not the list, so taps
                            // still waiting for the timer are counted. Example: with a limit of 5
                            // and 4 shown, one tap shows 5 and the next tap opens the limit
                            // dialog.
                            val totalqtAvalaible = qtyUpdate.text.toString().toInt()
                            if (totalqtAvalaible < Helper.basicSetting.addToCartLimit) {
                                // Analytics fields are captured at tap time from the bind-time
                                // position and handed to the listener together with the new
                                // quantity.
                                val eventparams = HashMap<String, Any?>()
                                eventparams["Product_name"] = productList[position].name
                                eventparams["Product Price"] =
                                    productList[position].special_price
                                eventparams["Product MRP"] = productList[position].price
                                eventparams["Product Weight"] =
                                    productList[position].option.name
                                eventparams["image URL"] = productList[position].image

                                qtyUpdate.text =
                                    (qtyUpdate.text.toString().toInt() + 1).toString()

                                // Debounce quick taps into a single cart update
                                if (timer != null) timer!!.cancel()
                                // The timer runs for 300 ms and its 600 ms tick interval never
                                // fires before it ends, so only onFinish matters. Example:
                                // starting at 2, taps at 0, 100 and 200 ms show 5 and send a
                                // single update of 5 about 500 ms after the first tap.
                                timer = object : CountDownTimer(300, 600) {
                                    override fun onTick(millisUntilFinished: Long) {}
                                    override fun onFinish() {
                                        // Product and option ids come from the bind-time position.
                                        // The row index comes from adapterPosition when the timer
                                        // ends, and the vendor is an empty new Vendors.
                                        listener.onUpdateCart(
                                            productList[position].product_id,
                                            qtyUpdate.text.toString().toInt(),
                                            productList[position].option.product_option_id,
                                            productList[position].option.product_option_value_id,
                                            Constants.SELECTED_SPINNER_POSITION,
                                            adapterPosition,
                                            Vendors(),
                                            eventparams
                                        )
                                    }
                                }.start()
                            } else {


                                // Limit reached: the message is max_cart filled with the limit
                                // value, and the only button just dismisses the dialog.
                                val builder: RevampDialog.Builder? =
                                    RevampDialog.Builder()
                                val dialog = builder!!.setMessage(
                                    context.resources.getString(
                                        R.string.max_cart,
                                        (Helper.basicSetting.addToCartLimit).toString()
                                    ),
                                )
                                    .apply {
                                        rightButtonText = "Ok"
                                        rightListener = object : RevampDialog.OnActionPerformedListener {
                                            override fun onMidBtnClicked() {
                                            }

                                            override fun onLeftBtnClicked() {
                                            }

                                            override fun onRightBtnClicked() {
                                                // this@apply is the builder, so this dismisses the
                                                // dialog the builder holds.
                                                this@apply.dialog.dismiss()
                                            }

                                        }
                                    }
                                    .build()

                                // Helper.activityContext must resolve the context to an
                                // AppCompatActivity, otherwise the cast throws before the dialog
                                // can show.
                                val activity =
                                    Helper.activityContext(context) as AppCompatActivity
                                dialog.show(
                                    activity.supportFragmentManager,
                                    "apply_coupon_dialog"
                                )
                            }
                        }
                    })

                    minusCart!!.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // At one item the button does not go to zero; it opens a dialog
                            // instead and leaves the count unchanged.
                            val totalqtAvalaible = qtyUpdate.text.toString().toInt()



                            if (totalqtAvalaible > 1) {
                                qtyUpdate.text =
                                    (qtyUpdate.text.toString().toInt() - 1).toString()
                                val eventparams = HashMap<String, Any?>()
                                // Unlike the plus path, these analytics fields are read at
                                // adapterPosition at tap time, while the update itself still uses
                                // the bind-time position.
                                eventparams["Product_name"] = productList[adapterPosition].name
                                eventparams["Product MRP"] =
                                    productList[adapterPosition].price
                                eventparams["Product Price"] =
                                    productList[adapterPosition].special_price
                                eventparams["Product Weight"] =
                                    productList[adapterPosition].option.name
                                eventparams["image URL"] =
                                    productList[adapterPosition].image
                                if (timer != null) timer!!.cancel()
                                // Same 300 ms wait as the plus button, and it cancels any pending
                                // plus send, so the count shown when it fires is the one reported.
                                timer = object : CountDownTimer(300, 600) {
                                    override fun onTick(millisUntilFinished: Long) {}
                                    override fun onFinish() {
                                        listener.onUpdateCart(
                                            productList[position].product_id,
                                            qtyUpdate.text.toString().toInt(),
                                            productList[position].option.product_option_id,
                                            productList[position].option.product_option_value_id,
                                            Constants.SELECTED_SPINNER_POSITION,
                                            adapterPosition,
                                            Vendors(),
                                            eventparams
                                        )
                                    }
                                }.start()
                            }else{
                                // For a freebie item the dialog only tells the user; its single Ok
                                // button dismisses it and sends no update.
                                if(productList[position].option.freebie_label.length>0){
                                    val builder: RevampDialog.Builder? =
                                        RevampDialog.Builder()
                                            .setIcon(R.drawable.ic_delete)
                                            .setTitle("Remove Product")
                                    val dialog=builder!!.setMessage(
                                        context.getString(R.string.freebie_remove_cart_message),
                                    ).apply {
                                        rightButtonText = "Ok"
                                        rightListener = object : RevampDialog
                                        .OnActionPerformedListener {
                                            override fun onMidBtnClicked() {}

                                            override fun onLeftBtnClicked() {}

                                            override fun onRightBtnClicked() {
                                                this@apply.dialog.dismiss()
                                            }
                                        }
                                    }.build()
                                    // Unlike the limit dialog, this one finds its activity through
                                    // ContextUtils.getActivity and needs a FragmentActivity.
                                    val activity =
                                        ContextUtils
                                            .getActivity(context) as FragmentActivity
                                    dialog.show(activity.supportFragmentManager, "freebie_dialog")

                                }else{
                                    // The normal removal path asks Yes or No before sending
                                    // anything.
                                    val builder: RevampDialog.Builder? =
                                        RevampDialog.Builder()
                                            .setIcon(R.drawable.ic_delete)
                                            .setTitle("Remove Product")

                                    val dialog = builder!!.setMessage(
                                        context.getString(R.string.remove_cart_message),
                                        ).apply {
                                        rightButtonText = "Yes"
                                        rightListener = object : RevampDialog.OnActionPerformedListener {
                                                override fun onMidBtnClicked() {}

                                                override fun onLeftBtnClicked() {}

                                                override fun onRightBtnClicked() {
                                                    // The dialog is taken from the builder before the
                                                    // cart call, and it is dismissed whether or not the
                                                    // option check below passes.
                                                    val shownDialog = this@apply.dialog
                                                    // Removal is reported only when the option prints as
                                                    // non-empty; otherwise Yes just closes the dialog.
                                                    if (productList[position].option.toString().length > 0) {

                                                        val eventparams = HashMap<String, Any?>()
                                                        eventparams["Product_name"] =
                                                            productList[position].name
                                                        eventparams["Product MRP"] =
                                                            productList[position].price
                                                        eventparams["Product Price"] =
                                                            productList[position].special_price
                                                        eventparams["Product Weight"] =
                                                            productList[position].option.name
                                                        eventparams["image URL"] =
                                                            productList[position].image

                                                        // Removal goes out right away with no debounce:
                                                        // quantity 0 and spinner index 0 rather than
                                                        // Constants.SELECTED_SPINNER_POSITION. The shown
                                                        // count stays at 1 until the list is rebound.
                                                        listener.onUpdateCart(
                                                            productList[position].product_id,
                                                            0,
                                                            productList[position].option.product_option_id,
                                                            productList[position].option.product_option_value_id,
                                                            0,
                                                            adapterPosition,
                                                            Vendors(),
                                                            eventparams
                                                        )

                                                    }
                                                    shownDialog.dismiss()
                                                }
                                            }

                                        // No only closes the dialog, leaving quantity and list
                                        // unchanged.
                                        leftButtonText = "No"
                                        leftListener = object : RevampDialog.OnActionPerformedListener {
                                                override fun onMidBtnClicked() {
                                                }

                                                override fun onLeftBtnClicked() {
                                                    this@apply.dialog.dismiss()
                                                }

                                                override fun onRightBtnClicked() {
                                                }
                                            }
                                    }
                                        .build()
                                    val activity =
                                        ContextUtils
                                            .getActivity(context) as FragmentActivity
                                    dialog.show(activity.supportFragmentManager, "remove_free_dialog")

                                }

                            }
                        }
                    })


                    // The card body opens the product through the second listener, using the id
                    // and name at the bind-time position.
                    cardView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            listenerProductClick.onProductClick(
                                productList[position].product_id,
                                productList[position].name
                            )

                        }
                    })


                }
            }
        }

        /**
         * Views are looked up once per holder, so each bind only updates their contents and
         * listeners.
         */
        init {
            ivProductImage = itemView.findViewById(R.id.cart_product_img)
            tvProductName = itemView.findViewById(R.id.cart_product_name)
            tvFakePrice = itemView.findViewById(R.id.cart_fake_price)
            tvRealPrice = itemView.findViewById(R.id.cart_real_price)
            tvDiscountOnProduct = itemView.findViewById(R.id.cart_product_percent_off)
            minusCart = itemView.findViewById(R.id.cart_minu_quantity)
            plusCart = itemView.findViewById(R.id.cart_plus_quantity)
            qtyUpdate = itemView.findViewById(R.id.count_cart_qty)
            cardView = itemView.findViewById(R.id.cart_product_item)
            buyOneLayout=itemView.findViewById(R.id.buy_one_layout)
            btProductOffer=itemView.findViewById(R.id.buy_one_get_one_cart)
            card_quantity_view = itemView.findViewById(R.id.cart_view)
            productSize = itemView.findViewById(R.id.cart_product_size)
            // Widens the touch area of the plus and minus buttons inside the quantity container,
            // so taps slightly outside the icons still reach them.
            card_quantity_view.increaseHitAreaForViews(views = arrayOf(plusCart, minusCart))

        }

    }
}
