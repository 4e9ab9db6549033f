/*
 * Mutable search-paging state: vendors to search, active query, a vertical in-flight flag, and
 * String-keyed page numbers, more-data and horizontal in-flight flags.
 */
package com.vallevik.retrofit.response

class VProdSearchTracking {
    var vendorIdToSearch: ArrayList<String> = arrayListOf()
    var isVerticleRequestRunning: Boolean = false
    var currentPageNos: HashMap<String, Int> = HashMap()
    var haveMoreData: HashMap<String, Boolean> = HashMap()
    var isHorizontalRequestRunning: HashMap<String, Boolean> = HashMap()
    var queryInAction:String=""

}
