/*
 * Uses a ZoneListResponse as the BaseResponse payload, starting with an empty zone list filled
 * from "all_zones"; each inner Zone holds a reference to its enclosing ZoneResponse.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class ZoneResponse : BaseResponse<ZoneResponse.ZoneListResponse>(ZoneListResponse()) {
    open class ZoneListResponse {
        @SerializedName("all_zones")
        var allZones = ArrayList<Zone>()
    }

    inner class Zone {
        @SerializedName("zone_id")
        var zoneId = ""

        @SerializedName("name")
        var name = ""
    }
}
