package com.vallevik.retrofit.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AppliedCoupon : Parcelable
{

    // Maps the JSON keys "code" and "id" onto the coupon fields.
    @SerializedName("code")
    var couponCode:String? = null

    @SerializedName("id")
    var couponId:String? = null

    override fun describeContents():Int {
        return 0
    }

    override fun writeToParcel(parcel:Parcel, flags:Int) {
        // The parcel holds a leading int, which Creator reads back to decide between null
        // and a new instance, followed by the code and id.
        parcel.writeInt(1)
        parcel.writeString(couponCode)
        parcel.writeString(couponId)
    }

    class Creator : Parcelable.Creator<AppliedCoupon?> {
        override fun createFromParcel(parcel:Parcel):AppliedCoupon? {
            // A zero marker gives null; any other value gives a fresh AppliedCoupon with the
            // code and id read back.
            return if (parcel.readInt() == 0) null else AppliedCoupon().apply {
                couponCode = parcel.readString()
                couponId = parcel.readString()
            }
        }

        override fun newArray(size:Int):Array<AppliedCoupon?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR:Parcelable.Creator<AppliedCoupon?> =
            Creator()
    }
}
