/*
 * Gson model of a combo offer's id, name, type and subtype; each field is empty when its key is
 * absent.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class ComboOfferDetail {
    @SerializedName("id")
    var id = ""

    @SerializedName("name")
    var name = ""

    @SerializedName("offer_type")
    var offerType = ""

    @SerializedName("offer_subtype")
    var offerSubtype = ""
}
