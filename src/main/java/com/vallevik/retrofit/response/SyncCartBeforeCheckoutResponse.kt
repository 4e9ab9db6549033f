/*
 * Passes a new, empty SyncStatusBeforeCheckout to BaseResponse as its starting data.
 */
package com.vallevik.retrofit.response

open class SyncCartBeforeCheckoutResponse : BaseResponse<SyncStatusBeforeCheckout>(SyncStatusBeforeCheckout())
