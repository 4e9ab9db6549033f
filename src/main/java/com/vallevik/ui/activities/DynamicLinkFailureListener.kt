package com.vallevik.ui.activities

import android.util.Log

import f.e.a.e.p.f_2

class DynamicLinkFailureListener:f_2{
    /**
     * Failure is only logged as a warning under tag akt; nothing is retried.
     */
    override fun onFailure(e:Exception) {
        Log.w("akt", "getDynamicLink:onFailure", e)
    }

}
