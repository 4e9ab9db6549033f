/*
 * Wraps the activity's mLocationRequest as a mutable property reference bound to that instance.
 * get and set reach the field by casting the receiver to SetLocationManually.
 */
package com.vallevik.ui.activities

import com.google.android.gms.location.LocationRequest
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ManualLocationRequestReference(activity: SetLocationManually) :
    MutablePropertyReference0Impl(
        activity,
        SetLocationManually::class.java,
        "mLocationRequest",
        "getMLocationRequest()Lcom/google/android/gms/location/LocationRequest;",
        0
    ) {
    public override fun get(): Any? {
        return (receiver as SetLocationManually).mLocationRequest
    }

    /**
     * The cast means null or a non-LocationRequest value throws instead of being stored.
     */
    public override fun set(value: Any?) {
        (receiver as SetLocationManually).mLocationRequest = value as LocationRequest
    }
}
