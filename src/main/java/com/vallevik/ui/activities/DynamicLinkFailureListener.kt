/*
 * Logs a failed dynamic link lookup as a warning, with its exception attached.
 */
package com.vallevik.ui.activities

import android.util.Log

import com.google.android.gms.tasks.OnFailureListener

class DynamicLinkFailureListener:OnFailureListener{
    override fun onFailure(e:Exception) {
        Log.w("akt", "getDynamicLink:onFailure", e)
    }

}
