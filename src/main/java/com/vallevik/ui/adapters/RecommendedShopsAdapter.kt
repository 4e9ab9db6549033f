/*
 * Shows a list of vendor cards in a RecyclerView, using a private copy of the vendors that addAll
 * fills. Each bind draws a card from the vendor's fields. The call_serviceability_api flag picks
 * between an enabled card with ETA, payment and offers and a dimmed, disabled card with an
 * availability heading. Later status and review updates find a vendor through a caller-supplied
 * map from vendor id to list index. They change that vendor in place and refresh the list, and a
 * vendor that becomes unserviceable is moved to the end with the map's indices shifted to match.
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

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.vallevik.R
import com.vallevik.retrofit.response.HDstatusModel
import com.vallevik.retrofit.response.VendorClosedOpenReviewResponse
import com.vallevik.retrofit.response.Vendors
import com.vallevik.utilities.Constants
import com.vallevik.utilities.FontText
import com.vallevik.utilities.Helper
import com.vallevik.utilities.removeDecimalIfWhole

import java.math.RoundingMode
import java.text.DecimalFormat

class RecommendedShopsAdapter(
    var context: Context, var listener: ShopSelectionListener
)  : RecyclerView.Adapter<RecommendedShopsAdapter.ViewHolder>() {
    /**
     * Owned by the adapter: addAll replaces its contents and updateDeliveryOption reorders it, so
     * any index map passed in must follow these changes.
     */
    private val shopList: ArrayList<Vendors> = arrayListOf()
    private var shopSelectionListener: ShopSelectionListener = listener
    /**
     * -2 means unset; bind stores the position of the first unserviceable vendor it draws while
     * the value is below -1, so later closed cards leave it alone until addAll or
     * updateDeliveryOption resets it.
     */
    public var closed_position : Int = -2
    /**
     * Only the views kept in fields are looked up once per holder; every other child view is found
     * again by findViewById on each bind.
     */
    inner class ViewHolder(itemView: View)  : RecyclerView.ViewHolder(itemView) {
        private var cardView = itemView.findViewById<CardView>(R.id.cardView)
        private var heading_availablity = itemView.findViewById<TextView>(R.id.heading_availablity)
        private var shop_name = itemView.findViewById<TextView>(R.id.shop_name)
        private var shopImage = itemView.findViewById<ImageView>(R.id.store_image)
        private var rating = itemView.findViewById<TextView>(R.id.ratings)
        private var preferredImage = itemView.findViewById<ImageView>(R.id.preferred)

        init {
            // A disabled view does not run its click listener, so a card stays unclickable until
            // bind enables it for a serviceable vendor.
            cardView.isEnabled = false
            cardView.setOnClickListener {
                // adapterPosition can be -1 (no position) while an item is being removed or
                // re-laid out, so the range check keeps the lookup inside shopList; the listener
                // gets the default isDetails of true.
                val position = adapterPosition
                if (position >= 0 && position < shopList.size) {
                    listener.onShopSelected(shopList[position])
                }
            }
        }

        fun bind(position: Int) {
            val vendor = shopList[position]
            // Builds the image URL as the base URL plus vendor_image, decoded at 500x500 with the
            // store drawable used both while loading and on failure.
            Glide.with(shopImage).load(Constants.IMAGE_BASE_URL + vendor.vendor_image)
                .placeholder(R.drawable.store).centerCrop().thumbnail(0.2f).override(500, 500)
                .error(R.drawable.store).into(shopImage)

            val distance: Double = vendor.new_distance.toDouble()
            val df = DecimalFormat("#.##")
            df.roundingMode = RoundingMode.CEILING

            // The preferred badge shows only when preferredStore is exactly "1"; any other value,
            // null included, hides it.
            if (vendor.preferredStore == "1") {
                preferredImage.visibility = View.VISIBLE
            }
            else {
                preferredImage.visibility = View.GONE
            }
            // A rating of zero or less, or an unserviceable vendor, hides the rating row; the
            // closed branch below decides that row again from the rating alone.
            if (vendor.vendor_rating <= 0 || vendor.call_serviceability_api == false) {
                itemView.findViewById<LinearLayoutCompat>(R.id.ll_rating).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.dot).visibility = View.GONE
            } else {
                itemView.findViewById<LinearLayoutCompat>(R.id.ll_rating).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.dot).visibility = View.VISIBLE
                rating.text = (vendor.vendor_rating).removeDecimalIfWhole()
            }
            shop_name.text = vendor.vendor_name
            df.format(distance)

            //for pay online
            val isOnlinePaymentAvailable = vendor.paymentAvailability == "1"


            // Both serviceability branches below set ll_payment's visibility again, so the state
            // left here never survives bind; only the text from basic settings can remain.
            if (isOnlinePaymentAvailable && vendor.call_serviceability_api ) {
                itemView.findViewById<LinearLayout>(R.id.ll_payment).visibility = View.VISIBLE
                if (Helper.basicSetting.storePagePayOnlineText.isNotEmpty()) {
                    itemView.findViewById<FontText>(R.id.store_payment_status).text = Helper.basicSetting.storePagePayOnlineText
                }
            } else {
                itemView.findViewById<LinearLayout>(R.id.ll_payment).visibility = View.GONE
            }

            //for disabled stores
            if(vendor.call_serviceability_api) {
                heading_availablity.visibility = View.GONE
                setviewsEnable(true)
                greyOutImage(shopImage, false)
                // A null or blank ETA hides the delivery container, which later also forces the
                // dot separator off.
                if(vendor.eta.isNullOrBlank()) {
                    itemView.findViewById<LinearLayoutCompat>(R.id.ll_delivery_container).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.dot).visibility = View.GONE
                } else {
                    itemView.findViewById<LinearLayoutCompat>(R.id.ll_delivery_container).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.dot).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.ft_eta).text = vendor.eta
                }
                if (vendor.online_payment_available == "yes") {
                    itemView.findViewById<FontText>(R.id.store_payment_status).text = context.getString(R.string.online_payment_available)
                    itemView.findViewById<LinearLayout>(R.id.ll_payment).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<LinearLayout>(R.id.ll_payment).visibility = View.GONE
                }
                Log.d("RecommendedShopsAdapter", "Adapter ${vendor.vendor_id} ${vendor.vendor_name} ${vendor.offer_list}")
                // the first offer is skipped; the rest go to the offer list
                if (vendor.offer_list != null && vendor.offer_list!!.size > 1) {
                    itemView.findViewById<RecyclerView>(R.id.offer_list).adapter =
                        OffersAdapter(ArrayList(vendor.offer_list!!.subList(1, vendor.offer_list!!.size)))
                    itemView.findViewById<RecyclerView>(R.id.offer_list).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<RecyclerView>(R.id.offer_list).visibility = View.GONE
                }
            } else {
                // Below -1 means no closed position has been recorded since the last reset.
                if(closed_position < -1) {
                    closed_position = position
                }
                // Closed cards are disabled, so they cannot be clicked, and drawn at half opacity
                // with offers, delivery and payment rows hidden.
                setviewsEnable(false)
                heading_availablity.visibility = View.VISIBLE
                itemView.findViewById<RecyclerView>(R.id.offer_list).visibility = View.GONE
                itemView.findViewById<LinearLayoutCompat>(R.id.ll_rating).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.dot).visibility = View.VISIBLE
                itemView.findViewById<LinearLayoutCompat>(R.id.ll_delivery_container).visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.ll_payment).visibility = View.GONE
                if(vendor.vendor_rating <= 0) {
                    itemView.findViewById<LinearLayoutCompat>(R.id.ll_rating).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.dot).visibility = View.GONE

                } else {
                    itemView.findViewById<LinearLayoutCompat>(R.id.ll_rating).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.dot).visibility = View.VISIBLE
                    // Unlike the serviceable path, the rating is shown with plain toString rather
                    // than removeDecimalIfWhole.
                    rating.text = vendor.vendor_rating.toString()
                }
            }

            // The dot separates rating from delivery info, so it overrides all earlier dot
            // settings and shows only when both rows are visible; a closed vendor always ends with
            // it hidden because its delivery row is gone.
            if(itemView.findViewById<LinearLayoutCompat>(R.id.ll_rating).visibility == View.VISIBLE && itemView.findViewById<LinearLayoutCompat>(R.id.ll_delivery_container).visibility == View.VISIBLE) {
                itemView.findViewById<TextView>(R.id.dot).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.dot).visibility = View.GONE
            }
        }

        /**
         * Saturation 0 renders the image in grayscale and saturation 1 leaves colours unchanged,
         * so passing false clears a grey filter left on a recycled view.
         */
        fun greyOutImage(image: ImageView, setGray: Boolean) {
            if (setGray) {
                val colorMatrix = ColorMatrix()
                colorMatrix.setSaturation(0f)
                image.colorFilter = ColorMatrixColorFilter(colorMatrix)
            } else {
                val colorMatrix = ColorMatrix()
                colorMatrix.setSaturation(1f)
                image.colorFilter = ColorMatrixColorFilter(colorMatrix)
            }
        }

        /**
         * Toggles the name, payment text and card together; a disabled card drops to 0.5 alpha.
         */
        fun setviewsEnable(enable: Boolean) {
            shop_name.isEnabled = enable
            itemView.findViewById<FontText>(R.id.store_payment_status).isEnabled = enable
            cardView.isEnabled = enable
            if (enable) {
                cardView.alpha = 1f
                cardView.setCardBackgroundColor(Color.WHITE)
            } else {
                cardView.alpha = 0.5f
            }
            // Runs in both cases, so the card background always ends white whatever the enable
            // flag.
            cardView.setCardBackgroundColor(ContextCompat.getColor(cardView.context, R.color.white))
        }
    }


    /**
     * A null or empty day list, or a list without Helper.currentDayOfWeek, gives false; otherwise
     * the result comes from Helper.matchTimeRange, with a null opening or closing passed as an
     * empty string.
     */
    private fun checkStoreTimingsAndOpenDays(storeDaysList: ArrayList<String>?, opening: String?, closing: String?): Boolean {
        return if (storeDaysList?.isNullOrEmpty() == true) {
            false
        } else if (storeDaysList?.contains(Helper.currentDayOfWeek) == true) {
            Helper.matchTimeRange(opening.orEmpty(), closing.orEmpty())
        } else
            false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false because RecyclerView attaches the item itself; passing parent
        // still applies its layout params to the item root.
        val view = inflater.inflate(R.layout.recommended_shop_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return shopList.size
    }

    /**
     * closed_position is reset even when the argument is null, in which case the current list and
     * display stay unchanged.
     */
    fun addAll(shop_list: ArrayList<Vendors>?) {
        closed_position = -2
        if (shop_list != null) {
            shopList.clear()
            shopList.addAll(shop_list)
            notifyDataSetChanged()
        }

    }

    /**
     * Returns a new list of the ids of serviceable vendors, in their current list order.
     */
    fun getServiceableStoreId() : ArrayList<String>{
        var log = arrayListOf<String>()
        for(vendor in shopList) {
            if (vendor.call_serviceability_api ) {
                log.add(vendor.vendor_id)
            }
        }
        return log
    }

    /**
     * An id missing from vendorsMap is ignored; a mapped index must still be valid in shopList, or
     * the lookup throws.
     */
    fun updateDeliveryOption(HDstatus : HDstatusModel, vendorsMap: HashMap<String, Int>) {
        Log.i("HD-status-check", "><recieved for ${HDstatus.id}")
        if(vendorsMap.containsKey(HDstatus.id)) {
            val index = vendorsMap.get(HDstatus.id)

            index?.let {
                val vendor = shopList[it]
                // Only storeServiceable equal to 1 counts as serviceable; home delivery comes from
                // the status then, and is forced to 0 otherwise.
                vendor.call_serviceability_api = HDstatus.storeServiceable == 1
                if(1 == HDstatus.storeServiceable) vendor.home_delivery_available = HDstatus.hdAvailabe
                else vendor.home_delivery_available = 0
                vendor.errorText= HDstatus.errorMessage ?: "Store is closed"
                if(vendor.call_serviceability_api)
                    // Staying serviceable redraws only this row; the else branch moves the vendor
                    // to the end of the list.
                    notifyItemChanged(it)
                else {
                    shopList.remove(vendor)
                    shopList.add(vendor)
                    // Every index after the removed slot moves down by one; for example, with five
                    // vendors and index 1 closing, entries 2, 3 and 4 become 1, 2 and 3 and this
                    // vendor's entry becomes 4.
                    for (entry in vendorsMap.entries) {
                        if (entry.value > it) entry.setValue(entry.value - 1)
                    }
                    vendorsMap[HDstatus.id] = shopList.size - 1
                    // A positive recorded closed position drops by one, for example 3 becomes 2; 0
                    // or an unset value resets to -2 so the next bind records it again.
                    if(closed_position > 0) {
                        closed_position -= 1
                    } else {
                        closed_position = -2
                    }
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * For each review entry whose vendorId is in vendorsMap, its review list becomes the vendor's
     * offer_list, of which bind shows all but the first. The whole list is redrawn once per
     * matched entry.
     */
    fun updateRatingsReviews(offerList: ArrayList<VendorClosedOpenReviewResponse.VendorReviewData>, vendorsMap: HashMap<String, Int>) {
        for(offer in offerList) {
            Log.i("RecommendedAdapter", "")
            if(vendorsMap.containsKey(offer.vendorId)) {
                val index = vendorsMap.get(offer.vendorId)
                index?.let {
                    val vendor = shopList[it]
                    vendor.offer_list = offer.review
                    vendor.total_reviews = offer.totalReview
                    shopList.forEach {
                        Log.d("RecommendedShopsAdapter", "SHopList $it")
                    }
                    Log.d("RecommendedShopsAdapter", "NotifyDataSetChanged")
                    notifyDataSetChanged()
                }
            }
        }
    }

    interface ShopSelectionListener {
        /**
         * The card click uses the default isDetails of true.
         */
        fun onShopSelected(vendor: Vendors, isDetails : Boolean = true)
    }

    /**
     * A linear scan that returns the first vendor with a matching id, or null.
     */
    fun getVendorById(vendorId : String) : Vendors? {
        return shopList.find { it.vendor_id == vendorId }
    }

    /**
     * Converts dp to pixels for the current display density and truncates toward zero; for
     * example, 10.3 dp at density 1.5 gives 15.45 and returns 15.
     */
    fun Float.dpToPx(context: Context): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this,
            context.resources.displayMetrics
        ).toInt()
    }


}
