package com.vallevik.ui.adapters

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.vallevik.R
import com.vallevik.databinding.CaraouselItemFooterBinding
import com.vallevik.databinding.CardBestsellerDataBinding
import com.vallevik.listeners.ValleVikListener
import com.vallevik.retrofit.response.ProductDataResponse
import com.vallevik.retrofit.response.Vendors
import com.vallevik.room.AddToCartTable
import com.vallevik.ui.dialog.RevampDialog
import com.vallevik.ui.fragments.dialogfragment.ProductListOptionDialogFragment
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.utilities.formatDecimal
import com.vallevik.viewmodel.HomePageViewModel

/**
 * Paged product cards of the listing screens. Each card shows the first value of the first option
 * group and the count the local cart holds for it under the saved vendor. While a further page
 * loads, a footer row with a spinner follows the cards.
 */
class ProductListAdapter(
    val context: Context,
    val listener: ValleVikListener.SingleProductUIListener,
    val productClick: ValleVikListener.CommonFragmentToActivityListeners,
    val viewModel: HomePageViewModel,
    var addToCartSource: String
) : PagedListAdapter<ProductDataResponse, RecyclerView.ViewHolder>(ProductItemCallback) {
    lateinit var optionDialogFragment: ProductListOptionDialogFragment
    /**
     * Passed to the listener's onAddToCart as its flag argument, next to the row position, by
     * AddToCartHandler on a first add.
     */
    val dont_notify_adapter = 1
    /**
     * Only compared with NETWORK_SUBSEQUENT_PAGE_LOADING; any other value means no footer row.
     */
    private var networkState = 0

    /**
     * AddToCartHandler reads addToCartSource when tapped, not when bound, so rows already on
     * screen send the new source on their next add.
     */
    fun setSource(source: String) {
        addToCartSource = source
    }

    /**
     * A full refresh runs only when the footer appears or disappears; moving between two states
     * without a footer redraws nothing.
     */
    fun setNetworkState(state: Int) {
        val hadFooter = hasFooter()
        networkState = state
        if (hadFooter != hasFooter()) notifyDataSetChanged()
    }

    private fun hasFooter() = networkState == Constants.NETWORK_SUBSEQUENT_PAGE_LOADING

    /**
     * The footer adds one row after the paged items, e.g. 20 loaded products while a page loads
     * give 21 rows.
     */
    override fun getItemCount() = super.getItemCount() + if (hasFooter()) 1 else 0

    /**
     * Type 0 is the footer and 1 a product card; with 21 rows and a footer, only position 20 is
     * type 0, so every card position is also its index in the paged list.
     */
    override fun getItemViewType(position: Int) = if (hasFooter() && position == itemCount - 1) 0 else 1

    /**
     * Made public so the click handlers can read the product; for a paged position not loaded yet
     * it may be null, so every caller checks.
     */
    public override fun getItem(position: Int) = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) FooterViewHolder(CaraouselItemFooterBinding.inflate(inflater, parent, false))
        else ViewHolder(this, CardBestsellerDataBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer spinner is started again each time the footer row is bound.
        if (holder is ViewHolder) holder.bind(position)
        else (holder as FooterViewHolder).binding.aviProgress.smoothToShow()
    }

    class FooterViewHolder(val binding: CaraouselItemFooterBinding) : RecyclerView.ViewHolder(binding.root)

    class ViewHolder(val adapter: ProductListAdapter, val binding: CardBestsellerDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Listeners are attached before the product lookup, so they are set even when the item is
         * not loaded yet.
         */
        fun bind(position: Int) {
            onTap(binding.cardBestseller) { ProductClickListener(this, it) }
            onTap(binding.ivBestsellerImageItem) { ProductTapListener(this, it) }
            onTap(binding.singleOptionBest) { OptionClickListener(this, it) }
            onTap(binding.addToCartBestseller) { AddToCartHandler(this, it) }
            onTap(binding.plusQuantity) { AddToCartHandler(this, it) }
            onTap(binding.minuQuantity) { RemoveFromCartHandler(this, it) }
            // Stops here for a position whose item is not loaded yet.
            val product = adapter.getItem(position) ?: return
            val vendorId = SharedPreferencesHelper.defaultPrefs().getString(Constants.VENDOR_ID, "")!!
            // The lookup passes the saved vendor, the product id and the option value id to the
            // view model for the local cart row.
            bindProductCard(binding, product) { adapter.viewModel.getCartProductInfo(vendorId, product.id, it) }
        }

        /** A tap goes to the handler for the row's position at tap time, as rows may have moved since they were bound. */
        private fun onTap(view: View, handler: (Int) -> View.OnClickListener) = view.setOnClickListener { v ->
            if (adapterPosition != RecyclerView.NO_POSITION) handler(adapterPosition).onClick(v)
        }
    }

    object ProductItemCallback : DiffUtil.ItemCallback<ProductDataResponse>() {
        /**
         * Rows are the same product when their ids match, so a reloaded page keeps each card's
         * place.
         */
        override fun areItemsTheSame(oldItem: ProductDataResponse, newItem: ProductDataResponse) = oldItem.id == newItem.id

        /**
         * Uses equals of ProductDataResponse to decide whether a kept row needs rebinding.
         */
        override fun areContentsTheSame(oldItem: ProductDataResponse, newItem: ProductDataResponse) = oldItem == newItem
    }
}

/**
 * Add and plus of a card: the first tap adds one unit at once; later taps raise the shown
 * count and send it after a short delay, up to the cart limit.
 */
class AddToCartHandler(val holder: ProductListAdapter.ViewHolder, val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val product = holder.adapter.getItem(position) ?: return
        // A product without an option value has nothing to add, so the tap is ignored.
        if (product.optionArray.isEmpty() || product.optionArray[0].optionValue.isEmpty()) return
        val option = product.optionArray[0].optionValue[0]
        // The count comes from the shown text; while the quantity panel is hidden the card counts
        // as 0 and takes the first-add path.
        val quantity = if (holder.binding.includeCartQuantity.visibility == View.VISIBLE)
            holder.binding.cartQuantity.text.toString().toInt() else 0
        // First tap: the add button is swapped for the panel showing 1, and the listener gets
        // quantity 1 with the option group and value ids and the price.
        if (quantity == 0) {
            holder.binding.addToCartBestseller.visibility = View.GONE
            holder.binding.includeCartQuantity.visibility = View.VISIBLE
            holder.binding.cartQuantity.text = "1"
            holder.adapter.listener.onAddToCart(product.id, 1, product.optionArray[0].productOptionID,
                option.productOptionValueID, holder.adapter.dont_notify_adapter, position, product.name,
                option.specialPrice, Vendors(), holder.adapter.addToCartSource, productEventMap(product))
        } else if (quantity < Helper.basicSetting.addToCartLimit) {
            // E.g. shown 3 with a limit of 5: the text turns to 4, while the timer gets the count
            // from before the tap, 3.
            holder.binding.cartQuantity.text = (quantity + 1).toString()
            AddToCartTimer(this, quantity, productEventMap(product), 300, 600).start()
        } else {
            // Reached once the shown count is at or above the limit.
            showCartLimitDialog(holder.adapter.context)
        }
    }
}

/**
 * Minus of a card: lowers the shown count and sends it after a short delay; from one unit the
 * card goes back to its add button.
 */
class RemoveFromCartHandler(val holder: ProductListAdapter.ViewHolder, val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Minus sits in the quantity panel, so the shown text holds the current count.
        val quantity = holder.binding.cartQuantity.text.toString().toInt()
        // E.g. 3 becomes 2; at 1 the text stays as is and the panel gives way to the add button.
        if (quantity > 1) {
            holder.binding.cartQuantity.text = (quantity - 1).toString()
        } else {
            holder.binding.includeCartQuantity.visibility = View.GONE
            holder.binding.addToCartBestseller.visibility = View.VISIBLE
        }
        // Started in both cases, with the count from before the tap.
        RemoveFromCartTimer(this, quantity, 300, 600).start()
    }
}

/**
 * Fills a product card from the first value of the first option group. cartRow looks up the local
 * cart row of that value's id; without one the card shows its add button.
 */
fun bindProductCard(binding: CardBestsellerDataBinding, product: ProductDataResponse, cartRow: (String) -> AddToCartTable?) {
    val context = binding.root.context
    binding.tvBestsellerName.text = product.name
    // Views are recycled, so the add button is reset here; a card bound earlier to an in-cart
    // product would otherwise keep its quantity panel.
    binding.addToCartBestseller.visibility = View.VISIBLE
    binding.includeCartQuantity.visibility = View.GONE
    // Without an option value every priced field is cleared and the placeholder image is shown.
    if (product.optionArray.isEmpty() || product.optionArray[0].optionValue.isEmpty()) {
        binding.singleOptionBest.text = ""
        binding.tvBestsellerPrice.text = ""
        binding.tvFakePrice.visibility = View.GONE
        binding.tvBestsellerDiscount.visibility = View.GONE
        binding.bestsellerBuyAndGetOffer.visibility = View.GONE
        Glide.with(context).load(R.drawable.product_placeholder_wrapper).into(binding.ivBestsellerImageItem)
        return
    }
    val option = product.optionArray[0].optionValue[0]
    val cart = cartRow(option.productOptionValueID)
    // Writes the cart state back into the product object, which the lines below and later binds
    // read.
    product.isAddedToCart = cart != null
    product.cart_quantity = cart?.cart_count ?: 0
    binding.singleOptionBest.text = option.optionName
    binding.tvBestsellerPrice.text = context.getString(R.string.rupee_symbol) + option.specialPrice.formatDecimal()
    binding.tvFakePrice.text = context.getString(R.string.rupee_symbol) + option.price.formatDecimal()
    // Assigning the flag replaces any other paint flags on that text.
    binding.tvFakePrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
    // Prices are compared as text, so the struck price is hidden only when both strings are
    // identical.
    binding.tvFakePrice.visibility = if (option.price == option.specialPrice) View.GONE else View.VISIBLE
    binding.tvBestsellerDiscount.visibility = if (option.percentDiscount == 0) View.GONE else View.VISIBLE
    // E.g. a discount of 15 shows as 15% with Off on the next line; the badge is hidden at 0.
    binding.tvBestsellerDiscount.text = "${option.percentDiscount}%\nOff"
    // The combo label shows only when the offer has a non-empty name.
    binding.bestsellerBuyAndGetOffer.visibility = if (option.comboOfferDetail?.name.isNullOrEmpty()) View.GONE else View.VISIBLE
    binding.bestsellerBuyAndGetOffer.text = option.comboOfferDetail?.name?.capitalize()
    // The placeholder covers both the time of loading and a failed load.
    Glide.with(context).load(option.image).placeholder(R.drawable.product_placeholder_wrapper)
        .error(R.drawable.product_placeholder_wrapper).into(binding.ivBestsellerImageItem)
    if (product.isAddedToCart) {
        binding.addToCartBestseller.visibility = View.GONE
        binding.includeCartQuantity.visibility = View.VISIBLE
        binding.cartQuantity.text = product.cart_quantity.toString()
    }
}

/** The event properties sent with a cart change of the product's first option value. */
fun productEventMap(product: ProductDataResponse): HashMap<String, Any> {
    // Needs at least one option value; AddToCartHandler checks that before calling.
    val option = product.optionArray[0].optionValue[0]
    val map = hashMapOf<String, Any>("Product_name" to product.name, "Discount%" to option.percentDiscount.toString(),
        "Product Weight" to option.optionName, "image URL" to option.image)
    // The rupee sign and Rs are stripped before parsing, e.g. ₹120.50 gives 120.5; a price that
    // still fails to parse is left out of the map.
    option.price.replace("\u20B9", "").replace("Rs", "").toFloatOrNull()?.let { map["Product MRP"] = it }
    option.specialPrice.replace("\u20B9", "").replace("Rs", "").toFloatOrNull()?.let { map["Product Price"] = it }
    return map
}

/** Tells that the cart limit of one product is reached. */
fun showCartLimitDialog(context: Context) {
    // The message is filled with the same limit AddToCartHandler checks against.
    val builder = RevampDialog.Builder().setMessage(context.getString(R.string.max_cart, Helper.basicSetting.addToCartLimit.toString()))
    builder.rightButtonText = "Ok"
    builder.rightListener = ProductCartRightButtonListener(builder, "Ok")
    // Shown through the fragment manager of the activity found for this context, which is cast to
    // AppCompatActivity.
    builder.build().show((Helper.activityContext(context) as AppCompatActivity).supportFragmentManager, "apply_coupon_dialog")
}
