/*
 * Callback pair for reporting whether a payment succeeded or failed.
 */
package com.vallevik.ui.activities

interface PaymentStatus {
    fun onSuccess()
    fun onFailed()
}
