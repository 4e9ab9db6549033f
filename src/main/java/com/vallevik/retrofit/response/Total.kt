/*
 * Holds one line of an order's totals, such as the subtotal. Gson fills it, and it is Parcelable
 * so it can pass between Android components. writeToParcel and the Parcel constructor must keep
 * the same field order, with dontShow sent as an int.
 */
package com.vallevik.retrofit.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Total() :
    Parcelable {
    /**
     * Checks every entry and keeps the value of the last one whose code is sub_total. It returns
     * an empty string if there is none. It ignores this instance's own fields.
     */
    fun getSubTotalFromList(totalList: ArrayList<Total>): String {
        var subTotal = ""
        for (total in totalList) {
            if (total.code.length > 0) {
                if (total.code == "sub_total") {
                    subTotal = total.value
                }
            }
        }
        return subTotal
    }

    @SerializedName("code")
    var code: String = ""

    @SerializedName("title")
    var title: String = ""

    @SerializedName("text")
    var text: String = ""

    @SerializedName("old_value")
    var oldValue: String = ""

    @SerializedName("value")
    var value: String = ""

    @SerializedName("sort_order")
    var sortOrder: String = ""

    @SerializedName("dontShow")
    var dontShow = false


    override fun toString(): String {
        return ("code "
                + code + " title "
                + title + " text "
                + text + " oldValue "
                + oldValue + " value "
                + value + " sortOrder " + sortOrder
                + " dontShow " + dontShow + " ")
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(code)
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(oldValue)
        parcel.writeString(value)
        parcel.writeString(sortOrder)
        // The boolean is written as 1 or 0, and the constructor reads any nonzero value back as
        // true.
        parcel.writeInt(if (dontShow) 1 else 0)
    }

    constructor(parcel: Parcel) : this() {
        // A null read becomes the text "null" through toString, not an empty string.
        code = parcel.readString().toString()
        title = parcel.readString().toString()
        text = parcel.readString().toString()
        oldValue = parcel.readString().toString()
        value = parcel.readString().toString()
        sortOrder = parcel.readString().toString()
        dontShow = parcel.readInt() != 0
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild Total objects and arrays from
     * a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Total> {
        override fun createFromParcel(parcel: Parcel): Total {
            return Total(parcel)
        }

        override fun newArray(size: Int): Array<Total?> {
            return arrayOfNulls(size)
        }
    }
}
