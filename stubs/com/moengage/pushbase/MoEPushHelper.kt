// Stands in for MoEngage's MoEPushHelper (no MoEngage artifact is served): holds the push listener, tells MoEngage payloads apart.
package com.moengage.pushbase

import com.moengage.pushbase.push.PushMessageListener

class MoEPushHelper private constructor() {
    var messageListener: PushMessageListener? = null
        private set

    fun setMessageListener(listener: PushMessageListener) {
        messageListener = listener
    }

    /** MoEngage marks its payloads with push_from = moengage. */
    fun isFromMoEngagePlatform(payload: Map<String, String>): Boolean = payload["push_from"] == "moengage"

    companion object {
        private val instance = MoEPushHelper()

        @JvmStatic
        fun getInstance(): MoEPushHelper = instance
    }
}
