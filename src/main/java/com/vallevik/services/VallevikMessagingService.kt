/*
 * Firebase messaging service that hands MoEngage push payloads to the MoEngage SDK and, when the
 * token refreshes, saves the new token in default preferences and passes it to MoEngage and
 * Adjust.
 */
package com.vallevik.services

import android.util.Log

import com.adjust.sdk.Adjust
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.moengage.firebase.MoEFireBaseHelper
import com.moengage.pushbase.MoEPushHelper
import com.vallevik.utilities.Constants
import com.vallevik.utilities.SharedPreferencesHelper

class VallevikMessagingService : FirebaseMessagingService() {

    private val TAG: String = VallevikMessagingService::class.java.simpleName

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        //MOENGAGE
        if (MoEPushHelper.getInstance().isFromMoEngagePlatform(remoteMessage.data)) {
            MoEFireBaseHelper.getInstance().passPushPayload(applicationContext, remoteMessage.data)
        }
    }

    override fun onNewToken(token: String) {
        Log.d(TAG, "FCM Refreshed token")
        val preferences = SharedPreferencesHelper.defaultPrefs()
        SharedPreferencesHelper.set(preferences, Constants.FCM_TOKEN, token)
        // Written right after the token on each refresh, so the stored token and this false flag
        // are always updated together.
        SharedPreferencesHelper.set(preferences, Constants.TOKEN_UPDATED_SERVER, false)

        //MOENGAGE
        SharedPreferencesHelper.set(preferences,"token-moengage",false)
        MoEFireBaseHelper.getInstance().passPushToken(this, token)

        //ADJUST
        Adjust.setPushToken(token,this)

    }

}
