/*
 * A single shared click listener that only writes a log line and takes no other action.
 */
package com.vallevik.ui.adapters

import android.util.Log
import android.view.View

object ProductOptionsClickLogger : View.OnClickListener {
    override fun onClick(v: View?) {
        Log.e("addLinearLayout", "inside on click");
    }

}
