/*
 * Accepts a failed task's exception and does nothing with it.
 */
package com.vallevik.ui.activities

import com.google.android.gms.tasks.OnFailureListener

internal object IgnoreGeocodeFailureListener : OnFailureListener {
    public override fun onFailure(exception: Exception) {
    }
}
