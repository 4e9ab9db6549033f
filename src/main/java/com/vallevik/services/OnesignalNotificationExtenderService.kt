/*
 * OneSignal notification hook that copies two flags from a notification's additional data into the
 * default shared preferences, then lets the notification be shown as usual.
 */
package com.vallevik.services

import android.util.Log

import com.vallevik.utilities.Constants
import com.vallevik.utilities.SharedPreferencesHelper
import com.onesignal.NotificationExtenderService
import com.onesignal.OSNotificationReceivedResult

class OnesignalNotificationExtenderService : NotificationExtenderService() {

    override fun onNotificationProcessing(receivedNotification: OSNotificationReceivedResult?): Boolean {
        Log.i("OnesignalExtender", "data recieved" + receivedNotification?.payload?.additionalData)
        val showRating = SharedPreferencesHelper.defaultPrefs()
        // optBoolean returns false for a missing key, so an absent flag overwrites a stored true;
        // the write is skipped only when the notification, payload or data is null.
        val sendRating = receivedNotification?.payload?.additionalData?.optBoolean("delivered")
        val refer_and_earn = receivedNotification?.payload?.additionalData?.optBoolean("refer_and_earn")
        sendRating?.let {
            SharedPreferencesHelper.set(showRating, Constants.SHOW_RATING, it)
        }
        refer_and_earn?.let {
            SharedPreferencesHelper.set(showRating, Constants.REFER_AND_EARN, it)
        }
        // Returning false leaves display of the notification to OneSignal.
        return false
    }
}
