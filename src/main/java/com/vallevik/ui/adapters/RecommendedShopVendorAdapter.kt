/*
 * Shows recommended vendors as cards in a vertical list, and each card holds a horizontal list of
 * that vendor's products built by RecommendedShopProductAdapter. Vendors arrive through addAll.
 * updateDeliveryOption then applies one serviceability result at a time: open vendors are rebound
 * in place, while unserviceable ones are greyed out, disabled and moved to the end, with a heading
 * shown above the first closed card. Product-level refreshes find the vendor's row by id and go
 * through the RecyclerView captured in onAttachedToRecyclerView, so they must run only after the
 * adapter is attached, and they reach only rows that are currently laid out.
 */
package com.vallevik.ui.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.vallevik.R
import com.vallevik.listeners.ValleVikListener
import com.vallevik.retrofit.response.HDstatusModel
import com.vallevik.retrofit.response.LatLngAndArea
import com.vallevik.retrofit.response.ProductDataResponse
import com.vallevik.retrofit.response.VendorWithProducts
import com.vallevik.utilities.Constants
import com.vallevik.utilities.CustomProgressBar
import com.vallevik.utilities.FontText
import com.vallevik.utilities.Helper
import com.vallevik.utilities.removeDecimalIfWhole
import com.vallevik.viewmodel.RecommendedShopsViewModel

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.ParseException

private const val TAG = "RecommendedShopProductA"

class RecommendedShopVendorAdapter(
    var context: Context,
    var shopList: ArrayList<VendorWithProducts>,
    var shopSelectListener: RecommendedShopsAdapter.ShopSelectionListener,
    var horizontalScrollingListener: ProductHorizontalScrollingListener,
    var listenerCart: ValleVikListener.SingleProductUIListener,
    var productClickAndCartUpdaterListener: ValleVikListener.CommonFragmentToActivityListeners,
    var viewModel: RecommendedShopsViewModel,
    var progressBar: CustomProgressBar,
    val location: LatLngAndArea?,
    val listenerRecommendedCart: RecommendedShopProductAdapter.RecommendedCartListener
) : RecyclerView.Adapter<RecommendedShopVendorAdapter.ShopVH>() {

    /**
     * Set in onAttachedToRecyclerView; appendVendorProduct and the vendor product notify methods
     * read it, and as a lateinit it throws if they run before attachment.
     */
    private lateinit var recyclerView: RecyclerView
    private var serviceabilityMsg: String = ""
    /**
     * Adapter position of the card that shows the closed-stores heading; -2 means not yet chosen,
     * and the next bind of a closed vendor claims its own position.
     */
    var closed_position = -2
    /**
     * Index in a vendor's product list to centre when its card is next bound with products; -1
     * means no scroll, and bind sets it back to -1 after any product list is set up.
     */
    private var horizontalAdapterPositionToScroll = -1


    fun addAll(it: ArrayList<VendorWithProducts>?) {
        // Reset even when the argument is null, so the heading position is chosen again on the
        // next bind of a closed vendor.
        closed_position = -2
        if (it != null) {
            shopList.addAll(it)
            horizontalAdapterPositionToScroll = -1
            notifyDataSetChanged()
        }
    }

    /**
     * Linear scan that returns the index of the first vendor with a matching id, or -1 when none
     * matches.
     */
    fun getVendorPositionById(vendorId: String): Int {
        for ((index, vendor) in shopList.withIndex()) {
            if (vendor.vendor_id == vendorId) {
                return index
            }
        }
        return -1
    }

    fun appendVendorProduct(
        vendorId: String,
        products: ArrayList<ProductDataResponse>
    ) {
        val vendorPosition = getVendorPositionById(vendorId)
        if (vendorPosition != -1) {
            // The products are appended to the stored vendor in every case; the nested adapter is
            // notified only if that vendor's card is on screen, and otherwise the next bind builds
            // a new adapter from the updated list.
            shopList[vendorPosition].products.addAll(products)
            (recyclerView.findViewHolderForAdapterPosition(vendorPosition) as ShopVH?)?.itemView?.findViewById<RecyclerView>(
                R.id.vendor_product_rv
            )?.let {
                (it.adapter as RecommendedShopProductAdapter).notifyDataSetChanged()
            }
        }
    }

    fun clear() {
        shopList.clear()
        // Reset together with the list, so no pending scroll target carries over to the next data
        // set.
        horizontalAdapterPositionToScroll = -1
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return shopList.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Updates the home delivery status of a vendor. Vendors that are not serviceable
     * are moved to the end of the list.
     */
    fun updateDeliveryOption(
        hdStatusModel: HDstatusModel,
        hashMap: HashMap<String, Int>
    ) {
        Log.i("HD-status-check", "><recieved for ${hdStatusModel.id}")
        // hashMap maps a vendor id to its index in shopList, and that index is used directly, so
        // it must match the current order of the list.
        if (hashMap.containsKey(hdStatusModel.id)) {
            hashMap[hdStatusModel.id]?.let {
                val vendor = shopList[it]
                // A storeServiceable of 1 marks the vendor open and keeps the reported
                // home-delivery flag; any other value marks it closed and forces home delivery to
                // 0.
                vendor.call_serviceability_api = if (1 == (hdStatusModel.storeServiceable)) {
                    true
                } else {
                    false
                }
                if (1 == (hdStatusModel.storeServiceable)) {
                    vendor.home_delivery_available = hdStatusModel.hdAvailabe
                } else {
                    vendor.home_delivery_available = 0
                }
                // Falls back to a fixed closed message when the response carries no error text.
                vendor.errorText = hdStatusModel.errorMessage ?: "Store is closed"
                if (vendor.call_serviceability_api) {
                    notifyItemChanged(it)
                } else {
                    // Removing and re-adding moves the vendor to the end, so every vendor after it
                    // moves up one index; closed_position drops by one, for example from 5 to 4,
                    // and a value of 0 or less returns to -2, so the heading position is chosen
                    // again when cards are rebound.
                    shopList.remove(vendor)
                    shopList.add(vendor)
                    closed_position = if (closed_position > 0) {
                        closed_position - 1
                    } else {
                        -2
                    }
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Updates the serviceability message (reason why home delivery is disabled).
     */
    fun updateServiceabilityMsg(msg: String) {
        serviceabilityMsg = msg
    }

    /**
     * Overload by vendor id: returns the product count of the first matching vendor, or 0 when no
     * vendor matches.
     */
    fun getItemCount(vendorId: String): Int {
        shopList.forEachIndexed { index, vendor ->
            if (vendor.vendor_id == vendorId) {
                return shopList[index].products.size
            }
        }
        return 0
    }

    inner class ShopVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardView: CardView = itemView.findViewById(R.id.cardView)
        private val heading_availablity: TextView = itemView.findViewById(R.id.heading_availablity)
        private val shop_name: TextView = itemView.findViewById(R.id.tv_rec_shop_name)
        private val ft_eta: TextView = itemView.findViewById(R.id.ftEta)
        private val iv_logo: ImageView = itemView.findViewById(R.id.rec_shop_icon)
        private val rating: TextView = itemView.findViewById(R.id.ratings)
        private val assured: ImageView = itemView.findViewById(R.id.preferred)
        private val productRv: RecyclerView = itemView.findViewById(R.id.vendor_product_rv)
        private val actionSelction: View = itemView.findViewById(R.id.actionSelction)
        /**
         * Read once per holder and used to centre a product item when scrolling.
         */
        private val deviceWidth: Int = Helper.getDeviceWidth(context)

        init {
            // Starts disabled; bind enables it only for vendors marked serviceable, so closed
            // cards cannot be selected.
            actionSelction.isEnabled = false
            actionSelction.setOnClickListener {
                // No position while the list is being refreshed; the tap is then ignored.
                val vendor = shopList.getOrNull(this@ShopVH.adapterPosition) ?: return@setOnClickListener
                shopSelectListener.onShopSelected(vendor.getOnlyVendor())
            }
        }

        fun bind(shopItem: VendorWithProducts) {

            //setting values
            if (shopItem.preferredStore == "1") {
                assured.visibility = View.VISIBLE
            } else {
                assured.visibility = View.GONE
            }
            // Hidden by default on each bind; only the card at closed_position shows it again
            // below.
            heading_availablity.visibility = View.GONE
            // A non-empty path is appended to the image base URL; otherwise the bundled store
            // drawable is shown, and it also serves as the placeholder and error image.
            if (shopItem.vendor_image.isNotEmpty()) {
                Glide.with(iv_logo)
                    .load(Constants.IMAGE_BASE_URL + shopItem.vendor_image)
                    .placeholder(R.drawable.store).centerCrop().error(R.drawable.store)
                    .into(iv_logo)
            } else {
                Glide.with(iv_logo)
                    .load(R.drawable.store).placeholder(R.drawable.store).centerCrop()
                    .error(R.drawable.store).into(iv_logo)
            }
            val distance = shopItem.distance.toDouble()
            val df = DecimalFormat("#.##")
            df.roundingMode = RoundingMode.CEILING
            // Ratings of zero or less, and closed vendors, show no rating.
            if (shopItem.vendor_rating <= 0 || !shopItem.call_serviceability_api) {
                rating.visibility = View.GONE
            } else {
                rating.visibility = View.VISIBLE
                rating.text = shopItem.vendor_rating.removeDecimalIfWhole()
            }
            shop_name.text = shopItem.vendor_name

            // Shown only for open vendors flagged "1"; the text from the basic settings replaces
            // the layout's text only when it is non-empty.
            if (shopItem.paymentAvailability == "1" && shopItem.call_serviceability_api) {
                itemView.findViewById<FontText>(R.id.storePaymentStatus).visibility =
                    View.VISIBLE
                if (Helper.basicSetting.storePagePayOnlineText.isNotEmpty()) {
                    itemView.findViewById<FontText>(R.id.storePaymentStatus).text =
                        Helper.basicSetting.storePagePayOnlineText
                }
            } else {
                itemView.findViewById<FontText>(R.id.storePaymentStatus).visibility = View.GONE
            }

            // Runs after the block above, so a vendor marked "yes" ends with the fixed
            // online-payment string in the same view, whatever text was set there before.
            if (shopItem.online_payment_available == "yes") {
                itemView.findViewById<FontText>(R.id.storePaymentStatus)
                    .text = context.getString(R.string.online_payment_available)
                itemView.findViewById<LinearLayout>(R.id.llPayment).visibility = View.VISIBLE
            } else {
                itemView.findViewById<LinearLayout>(R.id.llPayment).visibility = View.GONE
            }

            if (shopItem.eta.isNullOrBlank().not()) {
                itemView.findViewById<TextView>(R.id.ftEta).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.ftEta)
                    .text = shopItem.eta
                // eta_check true colours the ETA with the dark accent; false or null uses the
                // primary colour.
                if (shopItem.eta_check == true) {
                    itemView.findViewById<TextView>(R.id.ftEta).setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.revamp_accent_dark
                        )
                    )
                } else {
                    itemView.findViewById<TextView>(R.id.ftEta).setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.revamp_primary
                        )
                    )
                }
            } else {
                itemView.findViewById<TextView>(R.id.ftEta).visibility = View.GONE
            }
            val reviews = shopItem.review
            // The first review is skipped and the rest feed the offers list, so 3 reviews show 2
            // offers, and a single review hides the list.
            if (reviews != null && reviews.size > 1) {
                itemView.findViewById<RecyclerView>(R.id.offer_list).adapter = OffersAdapter(
                    ArrayList(
                        reviews.subList(
                            1,
                            reviews.size
                        )
                    )
                )
                itemView.findViewById<RecyclerView>(R.id.offer_list).visibility = View.VISIBLE
            } else {
                itemView.findViewById<RecyclerView>(R.id.offer_list).visibility = View.GONE
            }
            if (shopItem.call_serviceability_api) {
                setviewsEnable(true)
                // A holder last bound to a closed store gets its colours and margins back.
                greyOutImage(iv_logo, false)
                (cardView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, 0, 0)
            } else {
                // The first closed vendor bound while closed_position is -2 takes the heading;
                // other closed cards keep it hidden from the reset above.
                if (closed_position < -1) {
                    closed_position = position
                }
                if (closed_position == position) {
                    heading_availablity.visibility = View.VISIBLE
                } else {
                    heading_availablity.visibility
                }
                // Closed cards are disabled, drawn at half opacity with a greyscale logo, and
                // inset by dp_7 on every side.
                setviewsEnable(false)
                greyOutImage(iv_logo, true)
                (cardView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                    context.resources.getDimension(R.dimen.dp_7).toInt(),
                    context.resources.getDimension(R.dimen.dp_7).toInt(),
                    context.resources.getDimension(R.dimen.dp_7).toInt(),
                    context.resources.getDimension(R.dimen.dp_7).toInt()
                )
            }

            if (shopItem.products.isNotEmpty()) {
                productRv.visibility = View.VISIBLE
                // A new product adapter and layout manager are created on every bind, so a
                // recycled holder never keeps the previous vendor's products.
                val productAdapter = RecommendedShopProductAdapter(
                    shopItem.getOnlyVendor(),
                    context,
                    shopItem.products,
                    productClickAndCartUpdaterListener,
                    listenerCart,
                    viewModel,
                    progressBar,
                    location,
                    listenerRecommendedCart
                )
                productRv.adapter = productAdapter
                val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                productRv.layoutManager = linearLayoutManager
                if (horizontalAdapterPositionToScroll >= 0) {
                    // Centres the target item; on a 1080px-wide screen at density 2.625, 200dp is
                    // 525px, so the offset is (1080 − 525) / 2 = 277 after truncation.
                    val productItemWidth = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        200f,
                        context.resources.displayMetrics
                    )
                    val offset =
                        ((deviceWidth.toFloat() - productItemWidth) / 2).toInt()
                    linearLayoutManager.scrollToPositionWithOffset(
                        horizontalAdapterPositionToScroll,
                        offset
                    )
                }
                // Reset whenever a vendor with products is bound, so a pending scroll is applied
                // at most once, to the first such card bound.
                horizontalAdapterPositionToScroll = -1
                // A recycled holder drops the listener of the vendor it showed before.
                productRv.clearOnScrollListeners()
                productRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Only rightward scrolls (positive dx) report the vendor id, and this
                        // fires on every such scroll callback, not once per gesture.
                        if (dx > 0) {
                            Log.d(
                                "RecommendedShopProductA",
                                "onScrolled: vendor Id: ${shopItem.vendor_id}"
                            )
                            horizontalScrollingListener.productHorizontalScrolling(shopItem.vendor_id)
                        }
                    }
                })
            } else {
                productRv.visibility = View.GONE
            }

        }

        /**
         * Saturation 0 turns the logo greyscale; saturation 1 gives a filter that leaves its
         * colours unchanged.
         */
        fun greyOutImage(view: ImageView, grey: Boolean) {
            if (grey) {
                val matrix = ColorMatrix()
                matrix.setSaturation(0f)
                val filter = ColorMatrixColorFilter(matrix)
                view.colorFilter = filter
                return
            }
            val matrix = ColorMatrix()
            matrix.setSaturation(1f)
            val filter = ColorMatrixColorFilter(matrix)
            view.colorFilter = filter
        }

        /**
         * Toggles the text views and the selection overlay together; disabled cards are drawn at
         * half opacity, and the last call leaves the card background white in both cases.
         */
        fun setviewsEnable(b: Boolean) {
            shop_name.isEnabled = b
            ft_eta.isEnabled = b
            itemView.findViewById<FontText>(R.id.storePaymentStatus).isEnabled = b
            actionSelction.isEnabled = b
            if (b) {
                cardView.alpha = 1f
                cardView.setCardBackgroundColor(Color.WHITE)
            } else {
                cardView.alpha = 0.5f
            }
            cardView.setCardBackgroundColor(ContextCompat.getColorStateList(cardView.context, R.color.white))
        }

    }

    /**
     * Finds the first vendor with the id and refreshes one product by index in its nested adapter,
     * but only while that vendor's card is laid out; otherwise nothing is notified.
     */
    fun notifyItemChanged(vendorId: String, productPosition: Int) {
        shopList.forEachIndexed { index, vendor ->
            if (vendor.vendor_id == vendorId) {
                (recyclerView.findViewHolderForAdapterPosition(index) as ShopVH?)?.itemView?.findViewById<RecyclerView>(
                    R.id.vendor_product_rv
                )?.let {
                    (it.adapter as RecommendedShopProductAdapter).notifyItemChanged(productPosition)
                }
                return
            }
        }
    }

    /**
     * Rebinds the whole card of the first vendor with the id; no match does nothing.
     */
    fun notifyItemChanged(vendorId: String?) {
        shopList.forEachIndexed { index, vendor ->
            if (vendor.vendor_id == vendorId) {
                notifyItemChanged(index)
                return
            }
        }
    }

    /**
     * Uses the same lookup as above but lets the nested adapter find the product by its id.
     */
    fun notifyProductItemChanged(vendorId: String?, productId: String?) {
        shopList.forEachIndexed { index, vendor ->
            if (vendor.vendor_id == vendorId) {
                (recyclerView.findViewHolderForAdapterPosition(index) as ShopVH?)?.itemView?.findViewById<RecyclerView>(
                    R.id.vendor_product_rv
                )?.let {
                    (it.adapter as RecommendedShopProductAdapter).notifyProductItemChanged(productId)
                }
                return
            }
        }
    }

    override fun onBindViewHolder(holder: ShopVH, position: Int) {
        holder.bind(shopList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): ShopVH {
        return ShopVH(
            LayoutInflater.from(context)
                .inflate(R.layout.card_recommended_shop3, parent, false)
        )
    }

    /**
     * Returns true only when the open-day list is non-empty, contains Helper.currentDayOfWeek, and
     * Helper.matchTimeRange accepts the open and close times; a null or empty list gives false.
     */
    @Throws(ParseException::class)
    private fun checkStoreTimingsAndOpenDays(
        openDays: ArrayList<String>?,
        timeOpen: String,
        timeClose: String
    ): Boolean {
        if (openDays.isNullOrEmpty()) {
            return false
        }
        if (!openDays.contains(Helper.currentDayOfWeek)) {
            return false
        }
        if (!Helper.matchTimeRange(timeOpen, timeClose)) {
            return false
        }
        return true
    }

    /**
     * Receives the id of the vendor whose product row was scrolled to the right.
     */
    interface ProductHorizontalScrollingListener {
        fun productHorizontalScrolling(vendorId: String)
    }
}
