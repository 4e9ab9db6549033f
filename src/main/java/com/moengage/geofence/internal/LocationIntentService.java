/*
 * IntentService that, for each intent, ignores the intent's contents and calls
 * b_2.c(applicationContext).h(null) on the service's worker thread. Any exception is caught and
 * passed to j_2.c, so it does not crash the app.
 */
package com.moengage.geofence.internal;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Keep;

import f.k.b.j_2;
import f.k.f.b.b_2;

/**
 * IntentService that syncs geofence campaigns.
 */
@Keep
public class LocationIntentService extends IntentService {
    private static final String TAG = "Geofence_LocationIntentService";

    public LocationIntentService() {
        super("locationIntentService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        try {
            j_2.e(TAG + " onHandleIntent() : " + "Inside location intent service.");

            b_2.c(getApplicationContext()).h(null);

        } catch (Exception e) {
            j_2.c(TAG + " onHandleIntent() : ", e);
        }
    }




}
