/*
 * Holds a Gson-parsed transaction payload: last id, wallet balance and history, cashback flag,
 * flash message, order type and minimum cart value. It implements Serializable, so instances can
 * be written with Java serialization.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName
import com.vallevik.ui.activities.CheckoutActivity
import java.io.Serializable

class TransactionData : Serializable {

    @SerializedName("last_id")
    var last_id: String? = null

    @SerializedName("wallet_amount")
    var wallet_amount: String? = null

    @SerializedName("wallet_history")
    val wallet_history = arrayListOf<WalletHistory>()

    @SerializedName("cashback_plan_applicable")
    var cashback_plan_applicable: Boolean? = null

    @SerializedName("flash_msg")
    var flash_msg: String? = null

    @SerializedName("order_type")
    var orderType: String? = null

    @SerializedName("min_cart_value")
    var minCartValue: String? = null

    /**
     * Maps the server order type to a checkout delivery-type name: "slotted" gives
     * STANDARD_DELIVERY, "pickupfromstore" gives PICKUP_FROM_STORE, and null or any other value
     * gives ALL.
     */
    fun getOrderToDeliveryType(): String {
        return when (orderType) {
            "slotted" -> {
                CheckoutActivity.AvailableDeliveryType.STANDARD_DELIVERY.toString()
            }
            "pickupfromstore" -> {
                CheckoutActivity.AvailableDeliveryType.PICKUP_FROM_STORE.toString()
            }
            else ->
                CheckoutActivity.AvailableDeliveryType.ALL.toString()
        }
    }

}
