/*
 * Carries a cash-apply campaign's texts, icon status and order type between Android components as
 * a Parcelable. The Parcel constructor must read the fields in exactly the order writeToParcel
 * writes them, and the nullable icon status goes through a presence flag. getOrderToDeliveryType
 * maps the order type string to the name of a CheckoutActivity delivery type.
 */
package com.vallevik.ui.model

import android.os.Parcel
import android.os.Parcelable

import com.vallevik.ui.activities.CheckoutActivity

data class MkCashApplyModel(
    val campaignId : String?,
    val cartText : String?,
    val checkoutText : String?,
    val iconStatus : Int?,
    val orderType : String?
) : Parcelable {
    /**
     * Reordering the reads here or the writes in writeToParcel would misalign every field after
     * the change.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // a leading flag tells whether the icon status was written
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(campaignId)
        parcel.writeString(cartText)
        parcel.writeString(checkoutText)
        // For example, a status of 3 is written as 1 then 3, and null is written as a lone 0, so
        // the reader knows whether a second int follows.
        if (iconStatus != null) {
            parcel.writeInt(1)
            parcel.writeInt(iconStatus)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(orderType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MkCashApplyModel> {
        override fun createFromParcel(parcel: Parcel): MkCashApplyModel {
            return MkCashApplyModel(parcel)
        }

        override fun newArray(size: Int): Array<MkCashApplyModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * "slotted" maps to STANDARD_DELIVERY and "pickupfromstore" maps to PICKUP_FROM_STORE. Any
     * other value, including null, maps to ALL, and the match is exact and case-sensitive.
     */
    fun getOrderToDeliveryType():String = if(
        orderType == "slotted"
    ) CheckoutActivity.AvailableDeliveryType.STANDARD_DELIVERY.toString() else if(
        orderType == "pickupfromstore"
    ) CheckoutActivity.AvailableDeliveryType.PICKUP_FROM_STORE.toString() else CheckoutActivity.AvailableDeliveryType.ALL.toString()
}
