/*
 * Shows a long toast asking the user to pick a location manually when the last known location
 * cannot be fetched. The timer only supplies the activity.
 */
package com.vallevik.ui.activities

import android.widget.Toast
import com.google.android.gms.tasks.OnFailureListener

internal class LastLocationFailureListener(
    private val timer: LastLocationFallbackTimer,
) : OnFailureListener {
    public override fun onFailure(exception: Exception) {
        Toast.makeText(timer.activity, "Unable to fetch location..please select manually", 1).show()
    }
}
