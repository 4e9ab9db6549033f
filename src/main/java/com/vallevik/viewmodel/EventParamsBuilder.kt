/*
 * Collects delivery-option attributes for an analytics event into three parallel containers taken
 * from Helper: a bundle, a properties object and a parameter map. build writes the same keys to
 * each, adds the first delivery time when one exists, then passes the result through
 * Helper.addExtraParams.
 */
package com.vallevik.viewmodel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.vallevik.retrofit.response.CheckoutResponse
import com.vallevik.utilities.EventHelper
import com.vallevik.utilities.Helper

class EventParamsBuilder(private val isExpressDeliveryAvailable: Int,
                         private val isPickUpFromStoreAvailable: Int,
                         private val standardDelivery: CheckoutResponse.StandardDelivery) {

    fun build(): EventHelper {
        var eventHelper = EventHelper()
        try {
            val bundle = Helper.commonBundle
            // Zero maps to NO and any other value maps to Yes, so 2 also reads as Yes.
            bundle.putString("Express_available", if (isExpressDeliveryAvailable == 0) "NO" else "Yes")
            bundle.putString("Store_Pick_up", if (isPickUpFromStoreAvailable == 0) "NO" else "Yes")

            val properties = Helper.commonProperties
            properties.addAttribute("Express_available", if (isExpressDeliveryAvailable == 0) "NO" else "Yes")
            properties.addAttribute("Store_Pick_up", if (isPickUpFromStoreAvailable == 0) "NO" else "Yes")

            val params = Helper.adjustBasicParams
            params.put("Express_available", if (isExpressDeliveryAvailable == 0) "NO" else "Yes")
            params.put("Store_Pick_up", if (isPickUpFromStoreAvailable == 0) "NO" else "Yes")

            // Only the first time of the first delivery slot is recorded, and only when both lists
            // are non-empty.
            if (standardDelivery.deliverySlots.isNotEmpty() && standardDelivery.deliverySlots[0].timeList.isNotEmpty()) {
                bundle.putString("Slot_available", standardDelivery.deliverySlots[0].timeList[0].arrangedTime)
                properties.addAttribute("Slot_available", standardDelivery.deliverySlots[0].timeList[0].arrangedTime)
                params.put("Slot_available", standardDelivery.deliverySlots[0].timeList[0].arrangedTime)
            }

            eventHelper.bundle = bundle
            eventHelper.props = properties
            eventHelper.params = params

            eventHelper = Helper.addExtraParams(eventHelper)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.stackTraceToString())
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        return eventHelper
    }
}
