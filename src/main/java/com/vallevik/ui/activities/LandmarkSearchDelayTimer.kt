/*
 * Runs the landmark search once typing has paused. When the countdown ends, it logs a search event
 * tagged by how the screen was opened. It then asks the activity to fetch suggestions for its
 * stored query, or shows a no-connection dialog when the device is offline.
 */
package com.vallevik.ui.activities

import android.os.CountDownTimer
import androidx.core.os.bundleOf
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import com.vallevik.utilities.UsefulChecks

internal class LandmarkSearchDelayTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    private val listener: LocationSearchTextWatcher,
) : CountDownTimer(millisInFuture, countDownInterval) {
    public override fun onFinish() {
        // The intent extra picks the event source: Address when the extra is present, Store
        // otherwise.
        if (listener.activity.getIntent().hasExtra(Constants.SWIGGY_CHANGE)) {
            Helper.sendFirebaseEvent(
                "location_count",
                bundleOf("source" to "Address", "mode" to "Search")
            )
        } else {
            Helper.sendFirebaseEvent("location_count",
                bundleOf("source" to "Store", "mode" to "Search"))
        }
        if (UsefulChecks.isConnectedToInternet(listener.activity)) {
            // The query is read from the activity when the timer ends, not when it was started.
            listener.activity.getAutoCompleteText(listener.activity.queryParam)
        } else {
            UsefulChecks.showInternetConnectionDialog(listener.activity)
        }
    }

    /**
     * Ticks are ignored, because only the end of the countdown matters.
     */
    public override fun onTick(millisUntilFinished: Long) {
    }
}
