/*
 * Carries a feedback body: a vendor id that may be null, a list of integer type codes and a
 * comment.
 */
package com.vallevik.retrofit.request

import com.google.gson.annotations.SerializedName

class AccountPostFeedbackModel (vendor_id: String?, type: ArrayList<Int>, comment: String) {


    @SerializedName("vendor_id")
    var vendor_id: String? = null


    @SerializedName("type")
    var type: ArrayList<Int>

    @SerializedName("comment")
    var comment: String

    init {
        this.vendor_id = vendor_id
        this.type = type
        this.comment = comment
    }

}
