/*
 * Drives the manual location search from the search field. Every edit cancels the pending search
 * timer, and an empty field clears results and shows the current-location option again. Input
 * longer than two characters stores the query on the activity and starts a 700 ms timer that runs
 * either the pincode or the landmark search. The timer is kept on the activity so the next
 * keystroke can cancel it, which turns a burst of typing into one request.
 */
package com.vallevik.ui.activities

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import com.vallevik.R
import java.util.regex.Pattern

class LocationSearchTextWatcher
    (val activity: SetLocationManually) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(editable: Editable) {
        val s: String = editable.toString()
        Log.e("--> search query", s.length.toString())
        // Cancelling first means only the last edit made within the delay reaches the search.
        if (activity.timer != null) {
            activity.timer!!.cancel()
        }
        val length = s.length
        // An empty field hides the results label, drops old results and restores the
        // current-location layout.
        if (length == 0) {
            activity.resultText.setVisibility(View.GONE)
            if (activity.adapter != null) {
                activity.adapter!!.clearAllData()
            }
            val layout = activity.findViewById<LinearLayout>(R.id.currentLocationLayout)
            layout.setVisibility(View.VISIBLE)
        }
        // One or two characters fall through both branches, so the layout stays as it was.
        if (s.length > 2) {
            activity.resultText.setVisibility(View.VISIBLE)
            val layout = activity.findViewById<LinearLayout>(R.id.currentLocationLayout)
            layout.setVisibility(View.GONE)
            // a six-digit number is searched as a pincode, anything else as a landmark
            if (Pattern.compile("[0-9]+").matcher(s).matches() && s.length == 6) {
                activity.queryParam = s
                if (activity.adapter != null) {
                    activity.adapter!!.clearAllData()
                }
                activity.resultText.setText("Results showing for Pincode $s")
                activity.handleSearchEditActionVisibility(3)
                // For example, typing "560001" stores it, and 700 ms later, unless another edit
                // arrives first, it is searched as a pincode.
                activity.timer = PincodeSearchDelayTimer(700, 1000, this).start()
            } else {
                if (activity.adapter != null) {
                    activity.adapter!!
                        .clearAllData()
                }
                activity.resultText.setText("Results showing for Landmark $s")
                activity.handleSearchEditActionVisibility(3)
                activity.queryParam = s
                // For example, "12345" has only five digits, so it is searched as a landmark; the
                // query is set before the timer starts, so the timer reads this value.
                activity.timer = LandmarkSearchDelayTimer(700, 1000, this).start()
            }
        }
    }

}
