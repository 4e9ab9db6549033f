/*
 * Carries event parameters in three forms: a string map, a Bundle and a MoEngage Properties. The
 * companion builds the checkout delivery-availability parameters by passing its arguments to
 * EventParamsBuilder.
 */
package com.vallevik.utilities

import android.os.Bundle
import com.moengage.core.Properties
import com.vallevik.retrofit.response.CheckoutResponse
import com.vallevik.viewmodel.EventParamsBuilder

/**
 Holder for the parameters of an event
 */
class EventHelper {
    /**
     * All three fields are lateinit, so reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var params: MutableMap<String, String>

    lateinit var bundle: Bundle

    lateinit var props: Properties

    companion object {
        /**
         * The checkout delivery-availability event params (EventParamsBuilder).
         */
        fun eventParamsForDelivery(ridersAvailable: Int, pickupAvailable: Int, standardDelivery: CheckoutResponse.StandardDelivery) =
            EventParamsBuilder(ridersAvailable, pickupAvailable, standardDelivery).build()
    }
}
