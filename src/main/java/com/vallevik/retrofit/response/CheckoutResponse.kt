/*
 * Gson model of the checkout options payload. CheckoutData groups the express, slotted and
 * store-pickup methods with the payment modes; the slotted and pickup methods list DeliverySlots,
 * and each of those lists Slot time windows. The nested method objects start as fresh instances,
 * so a missing JSON key leaves defaults rather than null. StandardDelivery, DeliverySlots and Slot
 * are Parcelable, and each reads its fields back in the same order its writeToParcel writes them.
 */
package com.vallevik.retrofit.response

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Hands the parsed CheckoutData straight to BaseResponse, with no default instance of its own.
 */
class CheckoutResponse(data: CheckoutData) : com.vallevik.retrofit.response.BaseResponse<CheckoutResponse.CheckoutData>(data) {
    /**
     * Store pickup option. immediatePickupStatus is a string flag starting at "0", and
     * deliverySlots starts empty, so callers can iterate it without a null check when the JSON
     * omits slots.
     */
    open class PickupFromStore : BaseTempResponse() {
        @SerializedName("title")
        var pickupTitle: String? = ""

        @SerializedName("subtitle")
        var subtitle: String? = ""

        @SerializedName("has_self_ship")
        var hasSelfShip = false

        @SerializedName("isAvailable")
        var isAvailable: Boolean? = false

        @SerializedName("immediate_pickup")
        var immediatePickupStatus = "0"

        @SerializedName("slots")
        var deliverySlots = ArrayList<DeliverySlots>()

        @SerializedName("method_name")
        var methodName = ""
    }

    /**
     * Slotted delivery option. A field added here must be written in writeToParcel and read in the
     * Parcel constructor at the same position, or it reverts to its initializer after unparceling.
     */
    open class StandardDelivery : BaseTempResponse, Parcelable {
        @SerializedName("title")
        var standardTitle: String? = ""

        @SerializedName("subtitle")
        var subtitle: String? = ""

        @SerializedName("has_self_ship")
        var hasSelfShip = false

        @SerializedName("isSlotted_available")
        var isSlottedAvailable: Boolean? = false

        @SerializedName("available")
        var available = 0

        @SerializedName("method_name")
        var methodName = ""

        @SerializedName("slots")
        var deliverySlots = ArrayList<DeliverySlots>()

        /**
         * The explicit no-arg constructor runs the field initializers, and the Parcel constructor
         * delegates to it before overwriting fields.
         */
        constructor() {}
        /**
         * Reads in the order writeToParcel writes: the nullable Boolean, title, available,
         * methodName, the hasSelfShip byte, then the slot list.
         */
        constructor(`in`: Parcel) : this() {
            isSlottedAvailable = `in`.readValue(Boolean::class.java.classLoader) as? Boolean
            standardTitle = `in`.readString()
            available = `in`.readInt()
            // !! throws on a null string; writeToParcel writes the non-null methodName, so a
            // matching Parcel always carries one.
            methodName = `in`.readString()!!
            // writeToParcel stores true as byte 1 and false as 0; any nonzero byte reads back as
            // true.
            hasSelfShip = `in`.readByte().toInt() != 0
            // readParcelableList exists from API 29, and older versions use readList. The reading
            // side must take the same branch the writer took.
            if (Build.VERSION.SDK_INT >= 29) {
                `in`.readParcelableList(deliverySlots, StandardDelivery::class.java.classLoader)
            } else {
                `in`.readList(deliverySlots, StandardDelivery::class.java.classLoader)
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeValue records a type tag, so a null isSlottedAvailable comes back as null.
            dest.writeValue(isSlottedAvailable)
            dest.writeString(standardTitle)
            dest.writeInt(available)
            dest.writeString(methodName)
            dest.writeByte((if (hasSelfShip) 1 else 0).toByte())
            if (Build.VERSION.SDK_INT >= 29) {
                dest.writeParcelableList(deliverySlots, flags)
            } else {
                dest.writeList(deliverySlots)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR as the Parcelable contract requires; Android uses it to rebuild instances
         * from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<StandardDelivery> {
            override fun createFromParcel(`in`: Parcel): StandardDelivery {
                return StandardDelivery(`in`)
            }

            override fun newArray(size: Int): Array<StandardDelivery?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Express option, not Parcelable. ridersAvailable is an integer starting at 0.
     */
    open class ExpressDelivery : BaseTempResponse() {
        @SerializedName("title")
        var expressTitle: String? = ""

        @SerializedName("subtitle")
        var subtitle: String? = ""

        @SerializedName("has_self_ship")
        var hasSelfShip = false

        @SerializedName("isExpress_available")
        var isExpressAvailable: Boolean? = false

        @SerializedName("riders_available")
        var ridersAvailable = 0

        @SerializedName("method_name")
        var methodName = ""

        @SerializedName("delivery_msg")
        var deliveryMsg = ""
    }

    /**
     * paymentModes stays null unless the JSON sends it, unlike the three method objects.
     */
    open class CheckoutData {
        @SerializedName("payment_mode")
        var paymentModes: PaymentModes? = null

        @SerializedName("express")
        var expressDelivery = ExpressDelivery()

        @SerializedName("slotted")
        var standardDelivery = StandardDelivery()

        @SerializedName("pickup_from_store")
        var pickupFromStore = PickupFromStore()

        @SerializedName("has_self_ship")
        var hasSelfShip: Boolean? = false
    }

    /**
     * Used only when a payment_mode object is present. Keys it omits keep these defaults: COD
     * enabled, online payment disabled.
     */
    open class PaymentModes {
        @SerializedName("cod_available")
        var codAvailable = true

        @SerializedName("payment_available")
        var isPaymentAvailable = false

        @SerializedName("cod_text")
        var codText = "Cash on delivery"

        @SerializedName("payment_text")
        var paymentText = "Pay after the store confirm the availability of purchased items"

        @SerializedName("prepaid_text")
        var prepaidText = "Prepaid"
    }

    /**
     * One date with its Slot windows, parceled as the date and then the list.
     */
    open class DeliverySlots : Parcelable {
        @SerializedName("date")
        var date = ""

        @SerializedName("slots")
        var timeList = ArrayList<Slot>()

        constructor() {}
        constructor(`in`: Parcel) : this() {
            // !! throws on null; date is non-null, so writeToParcel always writes a string here.
            date = `in`.readString()!!
            if (Build.VERSION.SDK_INT >= 29) {
                `in`.readParcelableList(timeList, DeliverySlots::class.java.classLoader)
            } else {
                `in`.readList(timeList, DeliverySlots::class.java.classLoader)
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(date)
            if (Build.VERSION.SDK_INT >= 29) {
                dest.writeParcelableList(timeList, flags)
            } else {
                dest.writeList(timeList)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DeliverySlots> {
            override fun createFromParcel(`in`: Parcel): DeliverySlots {
                return DeliverySlots(`in`)
            }

            override fun newArray(size: Int): Array<DeliverySlots?> {
                return arrayOfNulls(size)
            }
        }
    }

    open class Slot : Parcelable {
        @SerializedName("start_time")
        var startTime = ""

        @SerializedName("end_time")
        var endTime = ""

        @SerializedName("slot_id")
        var slotId = ""

        @SerializedName("arranged_time")
        var arrangedTime = ""

        @SerializedName("slot_id_new")
        var slotIdNew = ""

        constructor() {}

        /**
         * Copies field by field into a new Slot. Strings are immutable, so reassigning a field on
         * either copy leaves the other unchanged.
         */
        fun clone(): Slot {
            val slot = Slot()
            slot.startTime = startTime
            slot.endTime = endTime
            slot.slotId = slotId
            slot.arrangedTime = arrangedTime
            slot.slotIdNew = slotIdNew
            return slot
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(startTime)
            dest.writeString(endTime)
            dest.writeString(slotId)
            dest.writeString(arrangedTime)
            dest.writeString(slotIdNew)
        }

        /**
         * Must mirror writeToParcel's order (start, end, slotId, arrangedTime, slotIdNew), and
         * each !! expects the non-null strings written there.
         */
        constructor(`in`: Parcel) : this() {
            startTime = `in`.readString()!!
            endTime = `in`.readString()!!
            slotId = `in`.readString()!!
            arrangedTime = `in`.readString()!!
            slotIdNew = `in`.readString()!!
        }

        companion object CREATOR : Parcelable.Creator<Slot> {
            override fun createFromParcel(parcel: Parcel): Slot {
                return Slot(parcel)
            }

            override fun newArray(size: Int): Array<Slot?> {
                return arrayOfNulls(size)
            }
        }
    }
}
