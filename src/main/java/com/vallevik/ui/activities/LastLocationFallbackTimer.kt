/*
 * When the countdown ends and no location has been found yet, falls back to the fused provider's
 * last known location. On success the activity moves to the next screen; on failure a toast is
 * shown.
 */
package com.vallevik.ui.activities

import android.location.Location
import android.os.CountDownTimer
import com.google.android.gms.tasks.TaskExecutors

internal class LastLocationFallbackTimer(
    val activity: SetLocationManually,
    millisInFuture: Long,
    countDownInterval: Long,
) : CountDownTimer(millisInFuture, countDownInterval) {
    public override fun onFinish() {
        // This does nothing if the activity is destroyed or a location has already arrived. The
        // flag is set before the request, so a later check of locationFound sees it as handled.
        if (!activity.isDestroyed() && !activity.locationFound) {
            activity.locationFound = true
            activity.mFusedLocationProviderClient.lastLocation
                .addOnSuccessListener(TaskExecutors
                    .MAIN_THREAD, LastLocationSuccessListener<Location?>(
                    this))
            activity.mFusedLocationProviderClient.lastLocation
                .addOnFailureListener(TaskExecutors
                    .MAIN_THREAD, LastLocationFailureListener(this))
        }
    }

    public override fun onTick(millisUntilFinished: Long) {
    }
}
