package com.vallevik.smsretriever

import androidx.lifecycle.MutableLiveData

/**
 * The OTP code read from the last SMS the SMS Retriever delivered (SMSBroadcastReceiver).
 */
object SMSLiveData {
    val smsLiveData = MutableLiveData<String>()
}
