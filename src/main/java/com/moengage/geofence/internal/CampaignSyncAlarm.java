/*
 * Broadcast receiver that starts LocationIntentService for every intent it receives, whatever the
 * intent holds. Any exception from starting the service is caught and passed to j_2.c, so
 * onReceive never throws.
 */
package com.moengage.geofence.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import f.k.b.j_2;

/**
 * Listener class for intent from Alarm.
 * Starts LocationIntentService to sync campaigns.
 */
@Keep
public class CampaignSyncAlarm extends BroadcastReceiver {
    private static final String TAG = "Geofence_CampaignSyncAlarm";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            j_2.e(TAG + " onReceive() : " + "Will try to sync campaigns");

            context.startService(new Intent(context, LocationIntentService.class));

        } catch (Exception e) {
            j_2.c(TAG + " onReceive() : ", e);
        }

    }


}
