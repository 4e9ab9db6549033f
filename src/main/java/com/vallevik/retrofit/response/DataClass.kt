/*
 * Wraps order_tracking; @Expose matters only when Gson is built with
 * excludeFieldsWithoutExposeAnnotation.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DataClass(
    @Expose
    @SerializedName("order_tracking")
    var order_tracking: OrderTracking? = null,
)
