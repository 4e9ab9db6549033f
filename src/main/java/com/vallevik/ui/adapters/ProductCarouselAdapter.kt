/*
 * Binds the paged product cards of one carousel through bindProductCard, reading each card's cart
 * row from dbRepository under the vendor id saved in preferences. Every tappable control of a card
 * gets a ProductCarouselClickListener, which routes the tap back to ViewHolder.onClickView. That
 * method picks the action by view id. Add, plus and minus change the card's stepper and report to
 * listener. The option controls open ProductListOptionDialogFragment. Any other tap opens the
 * product through productClick. The setters change fields that are read at tap time, so they also
 * affect cards that are already bound.
 */
package com.vallevik.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.vallevik.R
import com.vallevik.databinding.CardBestsellerDataBinding
import com.vallevik.listeners.ValleVikListener
import com.vallevik.repository.CartDbRepository
import com.vallevik.retrofit.response.ProductDataResponse
import com.vallevik.retrofit.response.Vendors
import com.vallevik.ui.fragments.dialogfragment.ProductListOptionDialogFragment
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper

/**
 * Paged product cards of one horizontal carousel (home page carousels, related products). The
 * cards are those of ProductListAdapter; cart changes go to listener with the card's position.
 */
class ProductCarouselAdapter(
    val context: Context,
    private var mainAdapterPosition: Int,
    val listener: ValleVikListener.SingleProductUIListener,
    val productClick: ValleVikListener.CommonFragmentToActivityListeners,
    val dbRepository: CartDbRepository
) : PagedListAdapter<ProductDataResponse, ProductCarouselAdapter.ViewHolder>(ProductListAdapter.ProductItemCallback) {
    /**
     * The option dialog opened last from any card of this carousel; each option tap replaces it.
     */
    var optionDialogFragment: ProductListOptionDialogFragment? = null
    /** The card the auto scroll of a promoted carousel moved to last. */
    var currentPosition = 0
    private var carouselTitle = ""
    private var addToCartSource = ""
    private var isPromotion = false

    fun setCarouselTitle(title: String) {
        carouselTitle = title
    }

    /**
     * onClickView reads this at tap time, not at bind time, so a new value applies to cards
     * already bound.
     */
    fun setMainAdapterPosition(position: Int) {
        mainAdapterPosition = position
    }

    /**
     * Passed to onAddToCart and to the option dialog as the source of a cart change.
     */
    fun updateAddToCarSource(source: String) {
        addToCartSource = source
    }

    fun updateIsPromotion(promotion: Boolean) {
        isPromotion = promotion
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(CardBestsellerDataBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Listeners are set before the null check, so a placeholder card of a page not yet loaded
     * still gets them; its taps stop at the null check in onClickView.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.cardBestseller.setOnClickListener(ProductCarouselClickListener(holder))
        holder.binding.ivBestsellerImageItem.setOnClickListener(ProductCarouselClickListener(holder))
        holder.binding.tvBestsellerName.setOnClickListener(ProductCarouselClickListener(holder))
        holder.binding.addToCartBestseller.setOnClickListener(ProductCarouselClickListener(holder))
        holder.binding.plusQuantity.setOnClickListener(ProductCarouselClickListener(holder))
        holder.binding.minuQuantity.setOnClickListener(ProductCarouselClickListener(holder))
        holder.binding.singleOptionBest.setOnClickListener(ProductCarouselClickListener(holder))
        holder.binding.optionLayout.setOnClickListener(ProductCarouselClickListener(holder))
        val product = getItem(position) ?: return
        // The cart lookup runs on every bind, under the vendor saved at that moment.
        val vendorId = SharedPreferencesHelper.defaultPrefs().getString(Constants.VENDOR_ID, "")!!
        bindProductCard(holder.binding, product) { dbRepository.getProductCartInfoAdapter(vendorId, product.id, it) }
    }

    inner class ViewHolder(val binding: CardBestsellerDataBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Handles the taps of every control of the card, chosen by view id. Cart changes are sent
         * at once; a card whose item is gone or has no option value ignores them.
         */
        fun onClickView(view: View) {
            // adapterPosition is -1 while the card is being removed or not yet laid out, and
            // getItem is null for a page not yet loaded; either case ends the tap.
            val product = (if (adapterPosition > -1) getItem(adapterPosition) else null) ?: return
            val hasOption = product.optionArray.isNotEmpty() && product.optionArray[0].optionValue.isNotEmpty()
            // Empty or non-numeric text counts as 0.
            val quantity = binding.cartQuantity.text.toString().toIntOrNull() ?: 0
            // The home page refreshes the card of the carousel tapped last after a cart answer.
            HomePageMultiViewAdapter.carouselPosition = mainAdapterPosition
            when (view.id) {
                // Without an option value, add, plus and minus do nothing. The listener gets 0 in
                // its fifth argument, where ProductListAdapter passes dont_notify_adapter, which
                // is 1.
                R.id.add_to_cart_bestseller -> if (hasOption) {
                    binding.addToCartBestseller.visibility = View.GONE
                    binding.includeCartQuantity.visibility = View.VISIBLE
                    binding.cartQuantity.text = "1"
                    listener.onAddToCart(product.id, 1, product.optionArray[0].productOptionID,
                        product.optionArray[0].optionValue[0].productOptionValueID, 0, adapterPosition,
                        product.name, product.optionArray[0].optionValue[0].specialPrice, Vendors(), addToCartSource,
                        productEventMap(product))
                }
                R.id.plus_quantity -> if (hasOption) {
                    // Example with a limit of 5: at 4 the count shows 5 and 5 is sent; at 5 the
                    // limit dialog shows and nothing is sent.
                    if (quantity >= Helper.basicSetting.addToCartLimit) return showCartLimitDialog(context)
                    binding.cartQuantity.text = (quantity + 1).toString()
                    updateCart(product, quantity + 1)
                }
                R.id.minu_quantity -> if (hasOption) {
                    // From 1 the card goes back to its add button and 0 is sent, so the update
                    // carries the removal.
                    if (quantity > 1) binding.cartQuantity.text = (quantity - 1).toString() else {
                        binding.includeCartQuantity.visibility = View.GONE
                        binding.addToCartBestseller.visibility = View.VISIBLE
                    }
                    updateCart(product, quantity - 1)
                }
                // With a single value there is nothing to choose, so the tap is ignored and does
                // not open the product either.
                R.id.single_option_best, R.id.option_layout -> if (hasOption && product.optionArray[0].optionValue.size > 1) {
                    optionDialogFragment = ProductListOptionDialogFragment.getInstance(product.name, product.optionArray[0],
                        product.id, product.optionArray[0].productOptionID, adapterPosition, listener, productClick,
                        viewModel = null, location = null)
                    optionDialogFragment!!.show((Helper.activityContext(context) as AppCompatActivity).supportFragmentManager, "OptionDialog")
                    optionDialogFragment!!.setSource(addToCartSource)
                }
                else -> productClick.onProductClick(product.id, product.name)
            }
        }

        /**
         * Sends the first option value's new count with the card's adapterPosition at call time
         * and an empty Vendors.
         */
        private fun updateCart(product: ProductDataResponse, quantity: Int) {
            listener.onUpdateCart(product.id, quantity, product.optionArray[0].productOptionID,
                product.optionArray[0].optionValue[0].productOptionValueID, 0, adapterPosition, Vendors(),
                productEventMap(product))
        }
    }
}
