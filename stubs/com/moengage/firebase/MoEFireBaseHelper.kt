// Stands in for MoEngage's MoEFireBaseHelper (no MoEngage artifact is served): keeps the push token and payloads it is given.
package com.moengage.firebase

import android.content.Context

class MoEFireBaseHelper private constructor() {
    var pushToken: String? = null
        private set
    val payloads = mutableListOf<Map<String, String>>()

    fun passPushToken(context: Context, token: String) {
        pushToken = token
    }

    @Synchronized
    fun passPushPayload(context: Context, payload: Map<String, String>) {
        payloads.add(HashMap(payload))
    }

    companion object {
        private val instance = MoEFireBaseHelper()

        @JvmStatic
        fun getInstance(): MoEFireBaseHelper = instance
    }
}
