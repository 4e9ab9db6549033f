/*
 * Holds one vendor record parsed by Gson from the JSON keys named in each @SerializedName, and
 * lets it move between Android components as a Parcelable. writeToParcel writes the properties in
 * a fixed sequence. Creator.createFromParcel reads them back by position straight into the
 * constructor, so both must follow the constructor's parameter order. Nullable Int, Boolean and
 * list values are preceded by a 1/0 presence flag, while strings go through
 * writeString/readString, which carry null themselves. The companion CREATOR is the entry point
 * the platform uses to rebuild instances.
 */
package com.vallevik.retrofit.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor on the JVM.
 * Gson can use it, which keeps these defaults (for example errorText "Store is closed") for keys
 * missing from the JSON.
 */
data class Vendors(


    @SerializedName("latitude")
    val latitude : String? = null,

    @SerializedName("longitude")
    val longitude : String? = null,

    @SerializedName("vendor_id")
    val vendor_id : String = "",

    @SerializedName("vendor_name")
    var vendor_name : String = "",

    @SerializedName("address_1")
    var address_1 : String = "",

    @SerializedName("address_2")
    var address_2 : String= "",

    @SerializedName("distance")
    var distance : String= "",

    @SerializedName("new_distance")
    var new_distance : String= "",

    @SerializedName("vendor_image")
    var vendor_image : String= "",

    @SerializedName("openingtime")
    var openingtime : String= "",

    @SerializedName("closingtime")
    var closingtime : String= "",

    @SerializedName("productcount")
    var productcount : String= "",

    @SerializedName("postcode")
    var postcode : String= "",

    @SerializedName("locality")
    var locality : String = "",

    @SerializedName("vendor_distance")
    var vendorDistance : String? = "",

    @SerializedName("customer_distance")
    var customerDistance : String? = "",

    @SerializedName("preferred_store")
    var preferredStore : String? = "",

    @SerializedName("payment_availability")
    var paymentAvailability : String? = "",

    @SerializedName("vendor_rating")
    val vendor_rating : Double = 0.0,

    @SerializedName("home_delivery_available")
    var home_delivery_available : Int?= null,

    @SerializedName("store_serviceable")
    var serviceable : Int?= null,

    @SerializedName("area")
    val area : String  = "",

    @SerializedName("store_code")
    val storeCode: String = "",

    @SerializedName("error_text")
    var errorText: String?="Store is closed",

    @SerializedName("serviceability")
    var serviceability: Boolean=false,

    @SerializedName("call_serviceability_api")
    var call_serviceability_api : Boolean=false,

    @SerializedName("city")
    var city: String = "",

    @SerializedName("order_no")
    var order_no: String ?= "",

    @SerializedName("total_reviews")
    var total_reviews: String ?= "",

    @SerializedName("review")
    var offer_list: ArrayList<String> ?= arrayListOf(),

    @SerializedName("telephone")
    val telephone: String ?= "",

    @SerializedName("eta")
    val eta: String ?= "",

    @SerializedName("eta_check")
    val eta_check: Boolean ?= false,

    @SerializedName("online_payment_available")
    val online_payment_available: String ?= ""


) : Parcelable {

    // Folds all 34 constructor properties with the usual 31 multiplier. This is the same set the
    // generated equals compares, so equal objects hash equally. A null value adds 0, an Int adds
    // its own value and a Boolean adds 1 or 0. For example, with running value r, a null
    // serviceable gives 31*r + 0, and home_delivery_available = 2 gives 31*r + 2. Most properties
    // are var, so changing one after the object is put into a hash-based collection changes its
    // hash.
    override fun hashCode(): Int {
        var result = latitude?.hashCode() ?: 0
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + vendor_id.hashCode()
        result = 31 * result + vendor_name.hashCode()
        result = 31 * result + address_1.hashCode()
        result = 31 * result + address_2.hashCode()
        result = 31 * result + distance.hashCode()
        result = 31 * result + new_distance.hashCode()
        result = 31 * result + vendor_image.hashCode()
        result = 31 * result + openingtime.hashCode()
        result = 31 * result + closingtime.hashCode()
        result = 31 * result + productcount.hashCode()
        result = 31 * result + postcode.hashCode()
        result = 31 * result + locality.hashCode()
        result = 31 * result + (vendorDistance?.hashCode() ?: 0)
        result = 31 * result + (customerDistance?.hashCode() ?: 0)
        result = 31 * result + (preferredStore?.hashCode() ?: 0)
        result = 31 * result + (paymentAvailability?.hashCode() ?: 0)
        result = 31 * result + vendor_rating.hashCode()
        result = 31 * result + (home_delivery_available ?: 0)
        result = 31 * result + (serviceable ?: 0)
        result = 31 * result + area.hashCode()
        result = 31 * result + storeCode.hashCode()
        result = 31 * result + (errorText?.hashCode() ?: 0)
        result = 31 * result + (if (serviceability) 1 else 0)
        result = 31 * result + (if (call_serviceability_api) 1 else 0)
        result = 31 * result + city.hashCode()
        result = 31 * result + (order_no?.hashCode() ?: 0)
        result = 31 * result + (total_reviews?.hashCode() ?: 0)
        result = 31 * result + (offer_list?.hashCode() ?: 0)
        result = 31 * result + (telephone?.hashCode() ?: 0)
        result = 31 * result + (eta?.hashCode() ?: 0)
        result = 31 * result + (eta_check?.hashCode() ?: 0)
        result = 31 * result + (online_payment_available?.hashCode() ?: 0)
        return result
    }

    // Returns 0 because no property holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here is the wire format. Each write must match the read at the same
        // position in Creator.createFromParcel, and so the constructor parameter order.
        with(parcel) {
            writeString(latitude)
            writeString(longitude)
            writeString(vendor_id)
            writeString(vendor_name)
            writeString(address_1)
            writeString(address_2)
            writeString(distance)
            writeString(new_distance)
            writeString(vendor_image)
            writeString(openingtime)
            writeString(closingtime)
            writeString(productcount)
            writeString(postcode)
            writeString(locality)
            writeString(vendorDistance)
            writeString(customerDistance)
            writeString(preferredStore)
            writeString(paymentAvailability)
            writeDouble(vendor_rating)
            // writeInt has no null form, so a presence flag keeps null intact: it writes 1 then
            // the value, or only 0. The reader checks this flag before it reads a value.
            home_delivery_available?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            serviceable?.let {
                writeInt(1)
                writeInt(it)
            }
                ?: writeInt(0)
            writeString(area)
            writeString(storeCode)
            writeString(errorText)
            // Plain Booleans are written as 1 or 0 with no presence flag, because they cannot be
            // null.
            writeInt(if (serviceability) 1 else 0)
            writeInt(if (call_serviceability_api) 1 else 0)
            writeString(city)
            writeString(order_no)
            writeString(total_reviews)
            // A present list writes flag 1, then the count, then each string. The
            // count-then-strings layout is what createStringArrayList reads back. A null list
            // writes only 0.
            offer_list?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach {
                    writeString(it)
                }
            } ?: writeInt(0)
            writeString(telephone)
            writeString(eta)
            // A nullable Boolean takes up to two ints: the presence flag, then 1 or 0 for the
            // value.
            eta_check?.let {
                writeInt(1)
                writeInt(if(it) 1 else 0)
            } ?: writeInt(0)
            writeString(online_payment_available)
        }

    }

    class Creator : Parcelable.Creator<Vendors> {
        override fun createFromParcel(parcel: Parcel): Vendors {
            // Arguments are positional and Kotlin evaluates them left to right, so each read takes
            // the next value in the order writeToParcel wrote it. The !! reads belong to non-null
            // properties, which were always written from non-null strings.
            return Vendors(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0, parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.createStringArrayList() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString())
        }

        /**
         * Gives the platform a correctly typed array to fill when a parcel holds an array of
         * Vendors.
         */
        override fun newArray(size: Int): Array<Vendors?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Vendors> = Creator()
    }

}
