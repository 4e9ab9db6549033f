/*
 * Shows one vendor's products as cards in a RecyclerView and turns taps on a card into cart,
 * product and option actions for the host. Each bind reads the product's first option value for
 * the image, price, discount and combo text. It asks RecommendedCartListener whether that value is
 * already in the cart and writes the answer back into the product object. That choice decides
 * whether the row shows the Add button or the quantity stepper. All taps go through
 * ProductVH.onClickView, which passes adds, steps and product taps to the two ValleVikListener
 * callbacks after Helper.checkServiceability allows it, and opens ProductListOptionDialogFragment
 * for products with several option values. The held products list, the saved-vendor preferences
 * and the last opened option dialog are the state shared between binds and clicks.
 */
package com.vallevik.ui.adapters

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.vallevik.R
import com.vallevik.listeners.ValleVikListener
import com.vallevik.repository.CartDbRepository
import com.vallevik.retrofit.response.LatLngAndArea
import com.vallevik.retrofit.response.ProductDataResponse
import com.vallevik.retrofit.response.Vendors
import com.vallevik.room.AddToCartTable
import com.vallevik.ui.dialog.RevampDialog
import com.vallevik.ui.fragments.dialogfragment.ProductListOptionDialogFragment
import com.vallevik.utilities.Constants
import com.vallevik.utilities.CustomProgressBar
import com.vallevik.utilities.Helper
import com.vallevik.utilities.formatDecimal
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.viewmodel.RecommendedShopsViewModel

import java.util.ArrayList
import java.util.HashMap

/**
 * The adapter keeps the list reference it is given, so appendProducts, clear and the isAddedToCart
 * and cart_quantity writes in bind all change the caller's list object too. vendor.vendor_id keys
 * every cart lookup and serviceability check, and vendor itself is passed on with each cart
 * callback.
 */
class RecommendedShopProductAdapter(
    var vendor: Vendors,
    var context: Context,
    var products: ArrayList<ProductDataResponse>,
    var productClickAndCartUpdaterListener: ValleVikListener.CommonFragmentToActivityListeners,
    var listenerCart: ValleVikListener.SingleProductUIListener,
    var viewModel: RecommendedShopsViewModel,
    var progressBar: CustomProgressBar,
    val location: LatLngAndArea?,
    val listenerRecommendedCart: RecommendedCartListener) : RecyclerView.Adapter<RecommendedShopProductAdapter.ProductVH>() {
    /**
     * Passed as the notify argument of every onAddToCart and onUpdateCart call; nothing in this
     * class assigns it, so that argument is always 0.
     */
    private var notify_adapter = 0
    /**
     * Read only in the add-to-cart branch, for the vendor id and shop name saved with the current
     * cart.
     */
    private val prefs = SharedPreferencesHelper.defaultPrefs()
    /**
     * Assigned only when a multi-value option text is tapped; bind tests isInitialized before
     * touching it, so rows can bind before any dialog exists.
     */
    private lateinit var optionDialogFragment: ProductListOptionDialogFragment
    private var dont_notify_adapter = 1
    lateinit var dbRepository: CartDbRepository
    /**
     * Adds the items in their given order to the end of the held list, then refreshes every row.
     * Every visible row rebinds and asks the cart listener again, rather than only the new range.
     */
    fun appendProducts(products: ArrayList<ProductDataResponse>) {
        for (product in products) {
            this.products.add(product)
        }
        notifyDataSetChanged()
    }
    /**
     * Empties the list without any notify call, so the RecyclerView keeps its old rows until a
     * later notify, such as the one in appendProducts, runs.
     */
    fun clear(){
        products.clear()
    }
    override fun getItemCount(): Int {
        return products.size
    }
    /**
     * Scans the whole list and notifies each position whose id equals productId, so duplicates all
     * refresh. For ids [a, b, a] and "a", positions 0 and 2 rebind. A null productId matches
     * products whose id is null.
     */
    fun notifyProductItemChanged(productId : String?) {
        var pos = 0
        for (product in products) {
            if (product.id == productId) {
                notifyItemChanged(pos)
            }
            pos += 1
        }
    }
    /**
     * Listeners are set again on each bind and all go to onClickView, which reads adapterPosition
     * when the tap happens instead of this bind-time position.
     */
    override fun onBindViewHolder(holder: ProductVH, position: Int) {
        holder.bind(position)
        holder.ivProduct.setOnClickListener {  holder.onClickView(it)}
        holder.addToCart.setOnClickListener {  holder.onClickView(it)}
        holder.plus.setOnClickListener {  holder.onClickView(it)}
        holder.minus.setOnClickListener {  holder.onClickView(it)}
        holder.tvSingleSpinnerText.setOnClickListener {  holder.onClickView(it)}
    }
    /**
     * Inflated with attachToRoot false because RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductVH {
        val originalView = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_bestseller_data2, parent, false)
        return ProductVH(originalView)
    }

    /**
     * Each holder loads both fonts from assets and looks up its views once. After that it is
     * reused across positions, so bind must reset every view state it changes.
     */
    inner class ProductVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val font_bold: Typeface = Typeface.createFromAsset(
            context.assets,
            "fonts/GoogleSans-Bold.ttf"
        )
        val font_regular: Typeface = Typeface.createFromAsset(
            context.assets,
            "fonts/GoogleSans-Regular.ttf"
        )
        val tvSingleSpinnerText: TextView =
            itemView.findViewById(R.id.single_option_best)
        val buyAndGet: TextView = itemView.findViewById(R.id.bestseller_buy_and_get_offer)
        val addToCart: TextView = itemView.findViewById(R.id.add_to_cart_bestseller)
        val cartView: View = itemView.findViewById(R.id.include_cart_quantity)
        /**
         * Picks the dropdown arrow for devices below API 21 and ic_arrow_drop_down otherwise. It
         * is used only as the right-hand icon of option texts that have more than one value.
         */
        val drawable: Drawable? = if (Build.VERSION.SDK_INT < 21) {
            AppCompatResources.getDrawable(context, R.drawable.dropdown)
        } else {
            AppCompatResources.getDrawable(context, R.drawable.ic_arrow_drop_down)
        }
        val productName: TextView = itemView.findViewById(R.id.tv_bestseller_name)
        val cartQuantity: TextView = itemView.findViewById(R.id.cart_quantity)
        val minus: RelativeLayout = itemView.findViewById(R.id.minu_quantity)
        val plus: RelativeLayout = itemView.findViewById(R.id.plus_quantity)
        val tvFakePrice: TextView = itemView.findViewById(R.id.tv_fake_price)
        val tvPrice: TextView = itemView.findViewById(R.id.tv_bestseller_price)
        val tvDiscount: TextView = itemView.findViewById(R.id.tv_bestseller_discount)
        val ivProduct: AppCompatImageView =
            itemView.findViewById(R.id.iv_bestseller_image_item)
        val cardView: CardView = itemView.findViewById(R.id.card_bestseller)

        /**
         * Starts from Add visible and stepper hidden. The rest runs only when the product has at
         * least one option group whose first group holds a value. Every field shown comes from
         * optionArray[0].optionValue[0].
         */
        fun bind(position: Int) {
            addToCart.visibility = View.VISIBLE
            cartView.visibility = View.INVISIBLE
            tvFakePrice.typeface = font_regular
            // Assigning rather than OR-ing leaves strike-through as the only paint flag on the old
            // price.
            tvFakePrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            if (!products[position].optionArray.isEmpty() && position >= 0
                && products[position].optionArray[0].optionValue.isNotEmpty()
            ) {
                // Cart lookup by vendor id, product id and the first value's option value id. A
                // non-null row means that exact value is in this vendor's cart.
                val addedToCartItem = listenerRecommendedCart.fetchAddToCartTable(vendor.vendor_id,products[position].id, products[position].optionArray[0].optionValue[0].productOptionValueID)
                // Keep an open option dialog in sync with the cart
                if (this@RecommendedShopProductAdapter::optionDialogFragment.isInitialized)
                    optionDialogFragment.notifyAdapaterForUpdateCart()
                // The result is stored on the product itself, so the isAddedToCart check below and
                // later clicks see the cart state from this bind.
                if (addedToCartItem != null) {
                    Log.e("got_add_value", "$addedToCartItem" + "position setting" + position)
                    products[position].isAddedToCart = true
                    products[position].cart_quantity = addedToCartItem.cart_count
                } else {
                    // Only the flag is cleared here; cart_quantity keeps its earlier value, but it
                    // is shown only while isAddedToCart is true.
                    products[position].isAddedToCart = false
                }
                // With two or more values the option text gets a bordered background and an arrow,
                // matching the size > 1 check that opens the option dialog in onClickView.
                if (products[position].optionArray[0].optionValue.size > 1) {
                    tvSingleSpinnerText.background = AppCompatResources.getDrawable(
                        context,
                        R.drawable.bg_product_option_sellerlist
                    )
                    tvSingleSpinnerText.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        drawable,
                        null
                    )
                    tvSingleSpinnerText.compoundDrawablePadding = 0
                    tvSingleSpinnerText.isClickable = true
                } else {
                    // With a single value the arrow is removed. A tap on this text in onClickView
                    // then falls to the branch that only logs.
                    tvSingleSpinnerText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    tvSingleSpinnerText.isClickable = false
                    // Both branches load the same green-border resource and differ only in the
                    // loader used for the SDK level.
                    if (Build.VERSION.SDK_INT >= 21) {
                        tvSingleSpinnerText.background = ContextCompat.getDrawable(context, R.drawable.rect_rounded_green_borders)
                    } else {
                        tvSingleSpinnerText.background = AppCompatResources.getDrawable(context, R.drawable.rect_rounded_green_borders)
                    }
                }
                // The image comes from the first option value, not from the product. The same
                // placeholder shows while loading and when loading fails.
                val draweeController = Glide.with(context)
                    .load(products[position].optionArray[0].optionValue[0].image).placeholder(R.drawable.product_placeholder_wrapper).error(R.drawable.product_placeholder_wrapper)
                // A 300 ms cross-fade; with cross-fade enabled the placeholder fades out while the
                // loaded image fades in.
                draweeController.transition(DrawableTransitionOptions.withCrossFade(DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                draweeController.into(ivProduct)

                // Setting option value discount
                if (products[position].optionArray[0].optionValue[0].percentDiscount == 0) {
                    // A zero discount hides the badge. Any other value shows on two lines, so 15
                    // becomes "15%" above "Off".
                    tvDiscount.text = ""
                    tvDiscount.visibility = View.GONE
                } else {
                    tvDiscount.visibility = View.VISIBLE
                    tvDiscount.text = "${products[position].optionArray[0].optionValue[0].percentDiscount}%\nOff"
                }

                // Set buy and get offer
                if (products[position].optionArray[0].optionValue[0].comboOfferDetail != null) {
                    // An offer object with a null or empty name is hidden the same as no offer at
                    // all.
                    if (products[position].optionArray[0].optionValue[0].comboOfferDetail?.name.isNullOrEmpty()) {
                        buyAndGet.visibility = View.GONE
                    } else {
                        buyAndGet.visibility = View.VISIBLE
                        buyAndGet.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.buy_one_get_one
                            )
                        )

                        Log.d(
                            "combo_offer",
                            products[position].optionArray[0].optionValue[0].comboOfferDetail?.name + "value"
                        )

                        // capitalize upper-cases only the first character, so "buy 1 get 1" shows
                        // as "Buy 1 get 1".
                        buyAndGet.text =
                            products[position].optionArray[0].optionValue[0].comboOfferDetail?.name?.capitalize()
                    }
                } else {
                    buyAndGet.visibility = View.GONE
                }
                tvSingleSpinnerText.text = products[position].optionArray[0].optionValue[0].optionName
                // The large price is the special price after formatDecimal, with the rupee symbol
                // string in front.
                tvPrice.text = context.resources.getString(R.string.rupee_symbol) + products[position].optionArray[0].optionValue[0].specialPrice.formatDecimal()
                // The two price strings are compared as text, not as numbers. The struck-through
                // MRP is hidden only when they match exactly, so "100" and "100.00" would still
                // show both.
                if (products[position].optionArray[0].optionValue[0].price == products[position].optionArray[0].optionValue[0].specialPrice)
                    tvFakePrice.visibility = View.GONE
                else {
                    tvFakePrice.visibility = View.VISIBLE
                    tvFakePrice.text = context.resources.getString(R.string.rupee_symbol) + products[position].optionArray[0].optionValue[0].price.formatDecimal()
                }
                tvPrice.typeface = font_bold

                productName.text = products[position].name
                // Uses the flag set from the cart lookup above, and the stepper starts from the
                // stored cart count.
                if (products[position].isAddedToCart) {
                    addToCart.visibility = View.GONE
                    cartView.visibility = View.VISIBLE
                    cartQuantity.text = products[position].cart_quantity.toString()
                } else {
                    addToCart.visibility = View.VISIBLE
                    cartView.visibility = View.GONE
                }
            }
        }

        /**
         * Picks the action from the tapped view's id. Each branch checks adapterPosition before
         * indexing because it is -1 while the row has no position and can be stale after list
         * changes.
         */
        fun onClickView(view: View?) {
            when (view?.id) {
                R.id.iv_bestseller_image_item -> {
                    // Product taps need a first option value as well, even though only the product
                    // id and name are passed on.
                    if (products.size > adapterPosition && adapterPosition > -1 && products[adapterPosition].optionArray.isNotEmpty() && products[adapterPosition].optionArray[0].optionValue.size > 0) {
                        productClickAndCartUpdaterListener.onProductClick(
                            products[adapterPosition].id,
                            products[adapterPosition].name
                        )
                    }
                }
                R.id.add_to_cart_bestseller -> {

                    // Adding needs the same first option value as bind, because its ids, price and
                    // image are sent with the add.
                    if (products.size > adapterPosition && adapterPosition > -1 && products[adapterPosition].optionArray.isNotEmpty() && products[adapterPosition].optionArray[0].optionValue.size > 0) {
                        // Nothing happens unless checkServiceability returns true for this vendor
                        // and location.
                        if (Helper.checkServiceability(
                                viewModel,
                                context,
                                vendor.vendor_id,
                                progressBar,
                                location,
                                true
                            )
                        ) {
                            // The saved cart belongs to a different shop than this one
                            if (prefs.getString(Constants.VENDOR_ID,"")
                                    ?.isNotEmpty()!! && !vendor.vendor_id.isNullOrEmpty() && prefs.getString(Constants.VENDOR_ID,"")!! != vendor.vendor_id
                            ) {
                                // A cart from another shop that holds no items does not block the
                                // add; the count decides between the dialog and the direct add
                                // below.
                                val totalCartitems = listenerRecommendedCart.fetchTotalCartCount()
                                if (totalCartitems > 0) {
                                    // The saved shop name comes from preferences and the new name
                                    // from this vendor.
                                    val message =
                                        "Your cart contains items from ${prefs.getString(Constants.SHOP_NAME, "")}." +
                                                " Do you want to clear the cart and add items from ${vendor?.vendor_name}?"
                                    val builderB = RevampDialog.Builder().setMessage(message)
                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                    builderB.rightButtonText = "Yes"
                                    // Pressing Yes shows the stepper at 1 straight away, then adds
                                    // one unit of the first option value under the "store search"
                                    // source.
                                    builderB.rightListener = object : RevampDialog.OnActionPerformedListener {
                                        override fun onRightBtnClicked() {
                                            // Read from the builder after build() has run, and
                                            // dismissed at the end whether the add worked or not.
                                            val dialog = builderB.dialog
                                            cartView.visibility = View.VISIBLE
                                            addToCart.visibility = View.GONE
                                            cartQuantity.text = "1"
                                            // Analytics properties sent with the add: the MRP as a
                                            // number, and the discount, option name and image URL.
                                            val properties = HashMap<String, Any>()
                                            try {
                                                // The "₹" and "Rs" markers are removed before
                                                // parsing, so "₹120.50" becomes 120.5. The try
                                                // covers the onAddToCart call too, so a price that
                                                // still fails to parse skips the add and the row
                                                // returns to the Add button.
                                                properties["Product MRP"] = products[adapterPosition].optionArray[0].optionValue[0].price.replace("₹", "").replace("Rs", "").toFloat()
                                                properties["Discount%"] = products[adapterPosition].optionArray[0].optionValue[0].percentDiscount.toString()
                                                properties["Product Weight"] = products[adapterPosition].optionArray[0].optionValue[0].optionName
                                                properties["image URL"] = products[adapterPosition].optionArray[0].optionValue[0].image
                                                // Arguments in order: product id, quantity 1, option
                                                // group id, option value id, notify flag, row
                                                // position, name, special price as given, vendor,
                                                // source tag and properties.
                                                listenerCart.onAddToCart(
                                                    products[adapterPosition].id, 1,
                                                    products[adapterPosition].optionArray[0].productOptionID,
                                                    products[adapterPosition].optionArray[0].optionValue[0].productOptionValueID,
                                                    notify_adapter,
                                                    adapterPosition,
                                                    products[adapterPosition].name,
                                                    products[adapterPosition].optionArray[0].optionValue[0].specialPrice,
                                                    vendor,
                                                    "store search",
                                                    properties
                                                )
                                            } catch (_: Exception) {
                                                // Undoes the stepper shown above so the row goes
                                                // back to the Add button.
                                                cartView.visibility = View.GONE
                                                addToCart.visibility = View.VISIBLE
                                            }
                                            dialog.dismiss()
                                        }

                                        override fun onLeftBtnClicked() {
                                        }

                                        override fun onMidBtnClicked() {
                                        }
                                    }
                                    // Cancel only closes the dialog. The row was not changed
                                    // before the dialog, so it stays on Add.
                                    builderB.leftButtonText = "Cancel"
                                    builderB.leftListener = object : RevampDialog.OnActionPerformedListener {
                                        override fun onLeftBtnClicked() {
                                            builderB.dialog.dismiss()
                                        }

                                        override fun onMidBtnClicked() {
                                        }

                                        override fun onRightBtnClicked() {
                                        }
                                    }
                                    // Requires the adapter's context to be a FragmentActivity,
                                    // unlike the limit and option dialogs, which go through
                                    // Helper.activityContext first.
                                    builderB.build().show((context as FragmentActivity).supportFragmentManager, "not_empty_cart_dialog")
                                } else {
                                    // The saved cart is empty, so the add runs at once with the
                                    // same steps and arguments as the Yes path.
                                    cartView.visibility = View.VISIBLE
                                    addToCart.visibility = View.GONE
                                    cartQuantity.text = "1"
                                    val properties = HashMap<String, Any>()
                                    try {
                                        properties["Product MRP"] = products[adapterPosition].optionArray[0].optionValue[0].price.replace("₹", "").replace("Rs", "").toFloat()
                                        properties["Discount%"] = products[adapterPosition].optionArray[0].optionValue[0].percentDiscount.toString()
                                        properties["Product Weight"] = products[adapterPosition].optionArray[0].optionValue[0].optionName
                                        properties["image URL"] = products[adapterPosition].optionArray[0].optionValue[0].image
                                        listenerCart.onAddToCart(
                                            products[adapterPosition].id, 1,
                                            products[adapterPosition].optionArray[0].productOptionID,
                                            products[adapterPosition].optionArray[0].optionValue[0].productOptionValueID,
                                            notify_adapter,
                                            adapterPosition,
                                            products[adapterPosition].name,
                                            products[adapterPosition].optionArray[0].optionValue[0].specialPrice,
                                            vendor,
                                            "store search",
                                            properties
                                        )
                                    } catch (_: Exception) {
                                        cartView.visibility = View.GONE
                                        addToCart.visibility = View.VISIBLE
                                    }
                                }
                            } else {
                                // Reached when no vendor is saved, this vendor has no id, or the
                                // saved id is this vendor's. The item is added without asking.
                                cartView.visibility = View.VISIBLE
                                addToCart.visibility = View.GONE
                                cartQuantity.text = "1"
                                val properties = HashMap<String, Any>()
                                try {
                                    properties["Product MRP"] = products[adapterPosition].optionArray[0].optionValue[0].price.replace("₹", "").replace("Rs", "").toFloat()
                                    properties["Discount%"] = products[adapterPosition].optionArray[0].optionValue[0].percentDiscount.toString()
                                    properties["Product Weight"] = products[adapterPosition].optionArray[0].optionValue[0].optionName
                                    properties["image URL"] = products[adapterPosition].optionArray[0].optionValue[0].image
                                    listenerCart.onAddToCart(
                                        products[adapterPosition].id, 1,
                                        products[adapterPosition].optionArray[0].productOptionID,
                                        products[adapterPosition].optionArray[0].optionValue[0].productOptionValueID,
                                        notify_adapter,
                                        adapterPosition,
                                        products[adapterPosition].name,
                                        products[adapterPosition].optionArray[0].optionValue[0].specialPrice,
                                        vendor,
                                        "store search",
                                        properties
                                    )
                                } catch (_: Exception) {
                                    cartView.visibility = View.GONE
                                    addToCart.visibility = View.VISIBLE
                                }
                            }
                        }

                    }
                }
                // The plus button works only while the stepper is shown, so the displayed count is
                // the cart quantity it starts from.
                R.id.plus_quantity -> {

                    if (Helper.checkServiceability(
                            viewModel,
                            context,
                            vendor.vendor_id,
                            progressBar,
                            location,
                            true
                        )
                    ) {
                        // The visible count is the source of truth. It must hold a plain integer,
                        // which bind and these handlers always write.
                        val quantity = cartQuantity.text.toString().toInt()
                        // With a limit of 5, a count of 4 goes up to 5. A count of 5 stays and
                        // shows the max_cart dialog.
                        if (quantity < Helper.basicSetting.addToCartLimit) {
                            // The text changes at once, so a second tap before the timer fires
                            // builds on the new count.
                            cartQuantity.text =
                                (quantity + 1).toString()
                            // Push the new quantity to the cart after a short delay
                            object : CountDownTimer(300, 600) {
                                override fun onFinish() {
                                    // adapterPosition is read again when the timer ends, so the
                                    // update goes to whatever product holds the row at that
                                    // moment, if any.
                                    if (products.size > adapterPosition && adapterPosition > -1 && products[adapterPosition].optionArray.size >= 1 && products[adapterPosition].optionArray[0].optionValue.size >= 1) {
                                        val properties = HashMap<String, Any>()
                                        properties["Product_name"] = products[adapterPosition].name
                                        try {
                                            properties["Product MRP"] = products[adapterPosition].optionArray[0].optionValue[0].price.replace("₹", "").replace("Rs", "").toFloat()
                                            // The selling price is parsed here as well. A bad value
                                            // in either price only leaves the analytics short.
                                            properties["Product Price"] = products[adapterPosition].optionArray[0].optionValue[0].specialPrice.replace("₹", "").replace("Rs", "").toFloat()
                                            properties["Discount%"] = products[adapterPosition].optionArray[0].optionValue[0].percentDiscount.toString()
                                            properties["Product Weight"] = products[adapterPosition].optionArray[0].optionValue[0].optionName
                                            properties["image URL"] = products[adapterPosition].optionArray[0].optionValue[0].image
                                        } catch (_: Exception) {
                                        }
                                        // Sends the absolute new quantity, not a delta. The
                                        // properties may lack fields if parsing failed above.
                                        listenerCart.onUpdateCart(products[adapterPosition].id, quantity + 1,
                                            products[adapterPosition].optionArray[0].productOptionID,
                                            products[adapterPosition].optionArray[0].optionValue[0].productOptionValueID,
                                            notify_adapter, adapterPosition, vendor, properties)
                                    }

                                }

                                override fun onTick(millisUntilFinished: Long) {

                                }
                            }.start()
                        } else {
                            // The message inserts the limit into R.string.max_cart. Ok only closes
                            // the dialog, and the count stays at the limit.
                            val builder = RevampDialog.Builder().setMessage(context.resources.getString(
                                R.string.max_cart,
                                Helper.basicSetting.addToCartLimit.toString()
                            ))
                            builder.rightButtonText = "Ok"
                            builder.rightListener = object : RevampDialog.OnActionPerformedListener {
                                override fun onRightBtnClicked() {
                                    builder.dialog.dismiss()
                                }

                                override fun onLeftBtnClicked() {
                                }

                                override fun onMidBtnClicked() {
                                }
                            }
                            builder.build().show((Helper.activityContext(context) as AppCompatActivity).supportFragmentManager, "apply_coupon_dialog")
                        }
                    }
                }
                // The minus button also reads the displayed count and asks for the same
                // serviceability check.
                R.id.minu_quantity -> {

                    if (Helper.checkServiceability(
                            viewModel,
                            context,
                            vendor.vendor_id,
                            progressBar,
                            location,
                            true
                        )
                    ) {
                        val quantity = cartQuantity.text.toString().toInt()
                        // Above 1 the count drops by one and the new value is sent after the same
                        // 300 ms delay, so 3 shows 2 and then sends 2.
                        if (quantity > 1) {
                            cartQuantity.text = (quantity - 1).toString()
                            // Push the new quantity to the cart after a short delay
                            object : CountDownTimer(300, 600) {
                                override fun onFinish() {
                                    if (products.size > adapterPosition && adapterPosition > -1 && products[adapterPosition].optionArray.size >= 1 && products[adapterPosition].optionArray[0].optionValue.size >= 1) {
                                        val properties = HashMap<String, Any>()
                                        properties["Product_name"] = products[adapterPosition].name
                                        try {
                                            properties["Product MRP"] = products[adapterPosition].optionArray[0].optionValue[0].price.replace("₹", "").replace("Rs", "").toFloat()
                                            properties["Product Price"] = products[adapterPosition].optionArray[0].optionValue[0].specialPrice.replace("₹", "").replace("Rs", "").toFloat()
                                            properties["Discount%"] = products[adapterPosition].optionArray[0].optionValue[0].percentDiscount.toString()
                                            properties["Product Weight"] = products[adapterPosition].optionArray[0].optionValue[0].optionName
                                            properties["image URL"] = products[adapterPosition].optionArray[0].optionValue[0].image
                                        } catch (_: Exception) {
                                        }
                                        listenerCart.onUpdateCart(products[adapterPosition].id, quantity - 1,
                                            products[adapterPosition].optionArray[0].productOptionID,
                                            products[adapterPosition].optionArray[0].optionValue[0].productOptionValueID,
                                            notify_adapter, adapterPosition, vendor, properties)
                                    }

                                }

                                override fun onTick(millisUntilFinished: Long) {
                                }
                            }.start()
                        } else {
                            // At 1 the item is removed at once with quantity 0 and no timer, and
                            // the row goes back to Add. Both steps are skipped if the row has no
                            // valid position.
                            if (products.size > adapterPosition && adapterPosition > -1) {
                                if (products[adapterPosition].optionArray.size >= 1 && products[adapterPosition].optionArray[0].optionValue.size >= 1) {
                                    val properties = HashMap<String, Any>()
                                    properties["Product_name"] = products[adapterPosition].name
                                    try {
                                        properties["Product MRP"] = products[adapterPosition].optionArray[0].optionValue[0].price.replace("₹", "").replace("Rs", "").toFloat()
                                        properties["Product Price"] = products[adapterPosition].optionArray[0].optionValue[0].specialPrice.replace("₹", "").replace("Rs", "").toFloat()
                                        properties["Discount%"] = products[adapterPosition].optionArray[0].optionValue[0].percentDiscount.toString()
                                        properties["Product Weight"] = products[adapterPosition].optionArray[0].optionValue[0].optionName
                                        properties["image URL"] = products[adapterPosition].optionArray[0].optionValue[0].image
                                    } catch (_: Exception) {
                                    }
                                    listenerCart.onUpdateCart(products[adapterPosition].id, 0,
                                        products[adapterPosition].optionArray[0].productOptionID,
                                        products[adapterPosition].optionArray[0].optionValue[0].productOptionValueID,
                                        notify_adapter, adapterPosition, vendor, properties)
                                }
                                // Only the views change here; isAddedToCart on the product is
                                // updated on the next bind from the cart lookup.
                                cartView.visibility = View.GONE
                                addToCart.visibility = View.VISIBLE
                            }
                        }
                    }
                }
                // Tapping the option text opens the value chooser only for products with more than
                // one value in their first option group.
                R.id.single_option_best -> {
                    if (products.size > adapterPosition && adapterPosition > -1) {
                        if (products[adapterPosition].optionArray.isNotEmpty() && products[adapterPosition].optionArray[0].optionValue.size > 1) {
                            // Kept in the field so later binds can call
                            // notifyAdapaterForUpdateCart on the dialog that is open.
                            optionDialogFragment = ProductListOptionDialogFragment.getInstance(
                                products[adapterPosition].name,
                                (products[adapterPosition].optionArray[0]),
                                products[adapterPosition].id,
                                products[adapterPosition].optionArray[0].productOptionID,
                                adapterPosition,
                                listenerCart,
                                productClickAndCartUpdaterListener,
                                vendor,
                                viewModel,
                                location)
                            optionDialogFragment.show(
                                (Helper.activityContext(context) as AppCompatActivity).supportFragmentManager,
                                "OPtionDialog")
                            // Set after show with the same "store search" source used by this
                            // adapter's own cart calls.
                            optionDialogFragment.setSource("store search")
                        } else {
                            // Single-value products have nothing to choose, so the tap is only
                            // logged.
                            Log.e("checkClickable", "not clickable")
                        }
                    }

                }
            }
        }
    }

    /**
     * Implemented by the host to read cart state for this adapter. fetchTotalCartCount decides
     * whether the switch-shop dialog appears. fetchAddToCartTable runs on every bind, and a null
     * result means the option value is not in the cart.
     */
    interface RecommendedCartListener {
        fun fetchTotalCartCount() : Int
        fun fetchAddToCartTable(vendorId: String?, productId: String?, productOptionValueId : String?): AddToCartTable?
    }

}
