package com.vallevik.ui.fragments

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.vallevik.databinding.PlaceOrderBinding
import com.vallevik.retrofit.response.CheckoutResponse
import com.vallevik.retrofit.response.CheckoutResponse.Slot
import com.vallevik.retrofit.response.LatLngAndArea
import com.vallevik.retrofit.response.Total
import com.vallevik.ui.adapters.DeliverySlotTimeAdapter
import com.vallevik.ui.fragments.dialogfragment.PaymentOptionDialog
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.utilities.toDp

class PlaceOrderFragment : BaseFragment(), PaymentOptionDialog.PaymentModeListener {

    lateinit var binding: PlaceOrderBinding
    private val prefs: SharedPreferences = SharedPreferencesHelper.defaultPrefs()
    var checkoutResponse: CheckoutResponse = CheckoutResponse(CheckoutResponse.CheckoutData())

    private var slotTimeListStandard: ArrayList<Slot> = ArrayList()
    private var slotTimeListPickup: ArrayList<Slot> = ArrayList()
    private lateinit var slotTimeAdapterPickup: DeliverySlotTimeAdapter
    private lateinit var slotTimeAdapterStandard: DeliverySlotTimeAdapter

    private fun populatePickUpTimeSlots(position: Int, deliveryType: String, isChecked: String) {
        // The same list instance is reused on every day change, so it is emptied before refilling.
        slotTimeListPickup.clear()
        // The "Immediate Pickup" entry is only added for the first day. It also needs the server
        // flag set to "1" and the current delivery type to be the checked one.
        if (position == 0) {
            if (checkoutResponse.data.pickupFromStore.immediatePickupStatus == "1" && deliveryType == isChecked) {
                val slot = Slot()
                slot.setStartTime("Immediate Pickup")
                slotTimeListPickup.add(slot)
            }
        }
        // When the immediate entry was added first, every server slot sits one index later in the
        // adapter than in timeList.
        slotTimeListPickup.addAll((checkoutResponse.data.pickupFromStore.deliverySlots.get(position)).timeList)
        slotTimeAdapterPickup.notifyCompleteListDataChange(slotTimeListPickup)
        // Clears the selection so an index picked for a previous day doesn't carry over to the new
        // list.
        slotTimeAdapterPickup.setSelectedPosition(-1)
    }

    private fun populateStandardTimeSlots(position: Int) {
        slotTimeListStandard.clear()
        slotTimeListStandard.addAll((checkoutResponse.data.standardDelivery.deliverySlots.get(position)).timeList)
        Log.d("hashcode", slotTimeAdapterStandard.hashCode().toString())
        slotTimeAdapterStandard.notifyCompleteListDataChange(slotTimeListStandard)
        slotTimeAdapterStandard.setSelectedPosition(-1)
    }

    /*
    If both a coupon and a discount rule with the same absolute value are present,
    drop the discount rule so the same amount isn't shown twice
    */
    private fun removeExtraJson(totalList: ArrayList<Total>?): ArrayList<Total>? {
        // Only the last "coupon" and the last "discount_rules" entries are tracked, because later
        // matches overwrite earlier positions.
        var position = 0
        var couponValuePosition = -1;
        var discountValuePosition = -1;
        if (totalList != null && !totalList.isEmpty()) {
            for (total in totalList) {
                if (total.code.equals("coupon", true)) {
                    couponValuePosition = position
                } else if (total.code.equals("discount_rules", true)) {
                    discountValuePosition = position
                }
                position++;
            }
            // Both entries must be present. Values are compared by absolute value, so a coupon of
            // -50 and a discount of 50.0 count as equal and the discount entry is dropped.
            if (couponValuePosition >= 0 && discountValuePosition >= 0) {
                if ((Math.abs(totalList.get(couponValuePosition).value.toFloat())
                            ==
                                Math.abs(
                                    totalList.get(discountValuePosition).value.toFloat()
                                )
                            )
                ) {
                    // This changes the caller's list in place, and that same list is returned. A
                    // null or empty list comes back unchanged.
                    totalList.removeAt(discountValuePosition);
                }
            }
        }
        return totalList;

    }

    private fun sendDeliveryEvent(
        value: String,
        context: Context,
        distance: String,
        deliveryType: String
    ) {
        val eventProps = Helper.getCommonProperties()
        val eventBundle = Helper.getCommonBundle()

        val latLonArea = prefs.getString(Constants.DELIVERY_LOCATION_NAME, "")
        val latLongObject = Gson().fromJson(latLonArea, LatLngAndArea::class.java)

        eventProps.addAttribute("User_latlong", latLongObject)
        eventProps.addAttribute("Screen Name", "Checkout Page")
        // Login status is true only when the stored auth token is non-empty.
        eventProps.addAttribute("Login Status", Helper.getCustomer().auth_token.length > 0)
        eventProps.addAttribute("Total Cart Value", value)
        eventProps.addAttribute(
            "Store Status",
            if (prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close"
        )
        eventProps.addAttribute("Delivery Type", deliveryType)
        eventProps.addAttribute("Shopper Distance", distance)

        eventBundle.putString("User_latlong", latLongObject.latLng)
        eventBundle.putString("Screen Name", "Shopping Cart Page")
        eventBundle.putString("Login Status", (Helper.getCustomer().auth_token.length > 0).toString())
        eventBundle.putString("Total Cart Value", value)
        eventBundle.putString("Store status", if (prefs.getBoolean(
                Constants.MOENGAGE_STORE_STATUS,
                true
            )
        ) "open" else "close"
        )

        eventBundle.putString("Delivery Type", deliveryType)
        eventBundle.putString("Shopper Distance", distance)

        Helper.sendFirebaseEvent("Delivery_tool_tip", eventBundle)
        Helper.addMoEngageEvent(context, "Delivery tool tip", eventProps)
    }

    private fun setDeliveryTypeTitle(checkoutResponse: CheckoutResponse) {

        // A server title replaces the layout text only when it is non-empty. A missing subtitle
        // then falls back to the built-in text.
        if (checkoutResponse.data.pickupFromStore.pickupTitle != null && checkoutResponse.data.pickupFromStore.pickupTitle?.length!! > 0) {
            binding.deliveryPickup.deliveryText.text =
                checkoutResponse.data.pickupFromStore.pickupTitle
            binding.deliveryPickup.deliverySubText.text =
                checkoutResponse.data.pickupFromStore.subtitle ?: "Order now and collect it from the store"
        }

        if (checkoutResponse.data.standardDelivery.standardTitle != null && checkoutResponse.data.standardDelivery.standardTitle?.length!! > 0) {
            binding.deliverySlotted.deliveryText.text =
                checkoutResponse.data.standardDelivery.standardTitle
            binding.deliverySlotted.deliverySubText.text =
                checkoutResponse.data.standardDelivery.subtitle ?: "Get home delivery at your preferred time slot"
        }

        if (checkoutResponse.data.expressDelivery.expressTitle != null && checkoutResponse.data.expressDelivery.expressTitle?.length!! > 0) {
            binding.deliveryExpress.deliveryText.text =
                checkoutResponse.data.expressDelivery.expressTitle
            binding.deliveryExpress.deliverySubText.text =
                checkoutResponse.data.expressDelivery.subtitle ?: "Get home delivery within 2 hours"
        }

    }

    private fun setDummyParams(finalHeight: Int) {
        // Assigning layoutParams back, rather than only mutating them, makes the view lay out
        // again with the new height.
        binding.dummy.layoutParams = binding.dummy.layoutParams.apply {
            height = finalHeight.toDp(requireContext())
        }
    }

}
