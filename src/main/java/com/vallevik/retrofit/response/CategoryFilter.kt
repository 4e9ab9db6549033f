/*
 * Parcelable category id and name pair; writeToParcel writes the id and then the name, and the
 * parcel constructor reads them back in that same order.
 */
package com.vallevik.retrofit.response

import android.os.Parcel
import android.os.Parcelable

data class CategoryFilter(
    val category_id: String,
    val category_name: String
) : Parcelable {
    /**
     * Reads must follow the write order, and the !! assertions throw if a null string is read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category_id)
        parcel.writeString(category_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryFilter> {
        override fun createFromParcel(parcel: Parcel): CategoryFilter {
            return CategoryFilter(parcel)
        }

        override fun newArray(size: Int): Array<CategoryFilter?> {
            return arrayOfNulls(size)
        }
    }

}
