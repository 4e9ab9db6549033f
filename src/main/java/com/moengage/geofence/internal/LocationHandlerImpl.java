/*
 * Implements geofence.b_2 by forwarding each request to the object returned by
 * f.k.f.b.b_2.c(context). updateFenceAndLocation calls j(null), scheduleBackgroundSync calls f(),
 * and removeGeoFences calls e(). Each method only logs and delegates, adding no checks of its own,
 * so a null context goes straight to c().
 */
package com.moengage.geofence.internal;

import android.content.Context;

import androidx.annotation.Keep;

import geofence.b_2;
import f.k.b.j_2;

/**
 * Handles fence removal, background sync scheduling and fence and location updates
 * for the geofence module.
 */
@Keep
public class LocationHandlerImpl implements b_2 {
    private static final String TAG = "Geofence_LocationHandlerImpl";

    public void updateFenceAndLocation(Context context) {
        j_2.e(TAG + " updateFenceAndLocation() : " + "Will update fence and location.");
        f.k.f.b.b_2.c(context).j(null);
    }

    public void scheduleBackgroundSync(Context context) {
        j_2.e(TAG + " scheduleBackgroundSync() : " + "Will schedule background sync.");
        f.k.f.b.b_2.c(context).f();
    }

    public void removeGeoFences(Context context) {
        j_2.e(TAG + " removeGeoFences() : " + "Will remove fences.");
        f.k.f.b.b_2.c(context).e();
    }

}
