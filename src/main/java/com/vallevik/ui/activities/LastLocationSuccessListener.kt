/*
 * Hands the last known location, which may be null, to the activity reached through the timer, so
 * that it moves to the next screen.
 */
package com.vallevik.ui.activities

import android.location.Location
import com.google.android.gms.tasks.OnSuccessListener

internal class LastLocationSuccessListener<TResult>(
    private val timer: LastLocationFallbackTimer,
) : OnSuccessListener<Location?> {
    public override fun onSuccess(location: Location?) {
        timer.activity.moveToNextScreen(location)
    }
}
