// Stands in for MoEngage's MoEInAppHelper (no MoEngage artifact is served): with no MoEngage server there is no campaign to show; it records where in-apps were asked for.
package com.moengage.inapp

import android.app.Activity
import com.moengage.inapp.listeners.InAppMessageListener

class MoEInAppHelper private constructor() {
    val listeners = mutableListOf<InAppMessageListener>()
    /** Names of the activities showInApp was called on, in order. */
    val showInAppRequests = mutableListOf<String>()

    fun registerListener(listener: InAppMessageListener) {
        listeners.add(listener)
    }

    fun showInApp(activity: Activity) {
        showInAppRequests.add(activity.javaClass.name)
    }

    companion object {
        private val instance = MoEInAppHelper()

        @JvmStatic
        fun getInstance(): MoEInAppHelper = instance
    }
}
