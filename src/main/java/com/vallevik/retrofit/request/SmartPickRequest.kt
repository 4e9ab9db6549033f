/*
 * Request body holding one vendor id, which is allowed to be null.
 */
package com.vallevik.retrofit.request

data class SmartPickRequest(val vendor_id: String?)
