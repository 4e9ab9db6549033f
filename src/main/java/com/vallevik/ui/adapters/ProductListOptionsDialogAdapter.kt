/*
 * Lists every option value of a product in the option dialog and reads each row's cart count from
 * CartDbRepository, which it gets through a Hilt entry point. A row's add, plus and minus taps
 * compute a new count and pass it to changeCart. changeCart can stop on a failed serviceability
 * check. Otherwise it calls optionAddToCart while the row still shows its add button, and
 * optionUpdateCart after that. The row's count and buttons change only after changeCart reports
 * that the change was sent.
 */
package com.vallevik.ui.adapters

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.vallevik.R
import com.vallevik.databinding.CardQuantityOptionBinding
import com.vallevik.listeners.ValleVikListener
import com.vallevik.repository.CartDbRepository
import com.vallevik.retrofit.response.LatLngAndArea
import com.vallevik.retrofit.response.OptionValue
import com.vallevik.retrofit.response.Vendors
import com.vallevik.room.AddToCartTable
import com.vallevik.utilities.Constants
import com.vallevik.utilities.CustomProgressBar
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.utilities.formatDecimal
import com.vallevik.viewmodel.RecommendedShopsViewModel

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/**
 * Rows of a product's option dialog, one per option value, with its prices and the count the local
 * cart holds for it. A tapped row is marked selected. Add, plus and minus go to the dialog; with a
 * view model given, the store's serviceability is checked first.
 */
class ProductListOptionsDialogAdapter(
    val context: Context,
    val productName: String,
    val optionsProductID: String,
    val productOptionId: String,
    val optionsList: ArrayList<OptionValue>,
    val listener: ValleVikListener.OptionsDialogAdapterListener,
    vendor: Vendors?,
    val viewModel: RecommendedShopsViewModel?,
    val progressBar: CustomProgressBar,
    val location: LatLngAndArea?
) : RecyclerView.Adapter<ProductListOptionsDialogAdapter.ViewHolder>() {
    /**
     * The row whose selector is visible; it is compared on each bind, so a change shows only after
     * a rebind.
     */
    var selectedPosition = 0
    /**
     * The given vendor's id wins unless it is null or empty; in that case the saved vendor id is
     * used.
     */
    private val vendorId = vendor?.vendor_id?.ifEmpty { null }
        ?: SharedPreferencesHelper.defaultPrefs().getString(Constants.VENDOR_ID, "")!!
    /**
     * Resolved once, when the adapter is built, and used for the cart lookup of every bind.
     */
    private val cartDbRepository =
        EntryPointAccessors.fromApplication(context, MyEntryPoint::class.java).getCartDbRepo()

    /** Lets this adapter, which Hilt does not inject, read the cart repository. */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface MyEntryPoint {
        fun getCartDbRepo(): CartDbRepository
    }

    override fun getItemCount() = optionsList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(this, CardQuantityOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(position)

    /**
     * Sends a new count of one option value, 0 removing it, and tells whether it was sent. The
     * dialog forwards its third argument as the option id and its second as the value id.
     */
    private fun changeCart(option: OptionValue, quantity: Int, added: Boolean): Boolean {
        // With a view model, a failed serviceability check returns false before any cart call, so
        // setCount leaves the row unchanged.
        if (viewModel != null && !Helper.checkServiceability(viewModel, context, vendorId, progressBar, location, true)) return false
        // Same keys as productEventMap, but without the prices.
        val map = hashMapOf<String, Any>("Product_name" to productName, "Discount%" to option.percentDiscount.toString(),
            "Product Weight" to option.optionName, "image URL" to option.image)
        // added is true while the row still shows its add button, that is, while the value is not
        // yet in the cart.
        if (added) listener.optionAddToCart(optionsProductID, option.productOptionValueID, productOptionId, quantity,
            productName, option.specialPrice, map)
        else listener.optionUpdateCart(optionsProductID, option.productOptionValueID, productOptionId, quantity, map)
        return true
    }

    class ViewHolder(val adapter: ProductListOptionsDialogAdapter, val binding: CardQuantityOptionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val option = adapter.optionsList[position]
            val rupee = adapter.context.getString(R.string.rupee_symbol)
            binding.optionQuantity.text = option.optionName
            binding.optionRealPrice.text = rupee + option.specialPrice.formatDecimal()
            binding.optionFakePrice.text = rupee + option.price.formatDecimal()
            binding.optionFakePrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.optionFakePrice.visibility = if (option.price == option.specialPrice) View.GONE else View.VISIBLE
            binding.optionDiscount.visibility = if (option.percentDiscount == 0) View.GONE else View.VISIBLE
            binding.optionDiscount.text = "${option.percentDiscount}% Off"
            // INVISIBLE keeps the selector's space, so every row keeps the same layout.
            binding.selector.visibility = if (position == adapter.selectedPosition) View.VISIBLE else View.INVISIBLE
            // Looked up on each bind, under the vendor fixed at construction.
            val cart: AddToCartTable? = adapter.cartDbRepository.getProductCartInfoAdapter(adapter.vendorId,
                adapter.optionsProductID, option.productOptionValueID)
            binding.optionAdd.visibility = if (cart == null) View.VISIBLE else View.GONE
            binding.optionCartQuantity.visibility = if (cart == null) View.GONE else View.VISIBLE
            // Shows 0 when the value is not in the cart; the stepper is hidden then.
            binding.cartQuantity.text = (cart?.cart_count ?: 0).toString()
            binding.cardOption.setOnClickListener(OptionsSelectClickListener(this, position))
            binding.optionAdd.setOnClickListener { setCount(option, 1) }
            // Counts come from the shown text, so plus from 3 asks for 4, and minus from 1 asks
            // for 0, which removes the value.
            binding.plusQuantity.setOnClickListener { setCount(option, binding.cartQuantity.text.toString().toInt() + 1) }
            binding.minuQuantity.setOnClickListener { setCount(option, binding.cartQuantity.text.toString().toInt() - 1) }
        }

        private fun setCount(option: OptionValue, quantity: Int) {
            // Example with a limit of 5: plus from 5 asks for 6 and shows the limit dialog, while
            // a count of 5 itself still passes.
            if (quantity > Helper.basicSetting.addToCartLimit) return showCartLimitDialog(adapter.context)
            if (!adapter.changeCart(option, quantity, binding.optionAdd.visibility == View.VISIBLE)) return
            binding.cartQuantity.text = quantity.toString()
            // At 0 the row goes back to its add button, so the next add is sent through
            // optionAddToCart again.
            binding.optionAdd.visibility = if (quantity == 0) View.VISIBLE else View.GONE
            binding.optionCartQuantity.visibility = if (quantity == 0) View.GONE else View.VISIBLE
        }
    }
}
