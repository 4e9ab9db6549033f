// Stands in for MoEngage's MoEHelper (no MoEngage artifact is served): keeps the events, user attributes and app status it is given, in memory.
package com.moe.pushlibrary

import android.content.Context
import com.moengage.core.Properties
import com.moengage.core.model.AppStatus

class MoEHelper private constructor() {
    /** Tracked events in order: name and a copy of the attributes at the time of the call. */
    val events = mutableListOf<Pair<String, Map<String, Any?>>>()
    val userAttributes = LinkedHashMap<String, Any?>()
    var uniqueId: Any? = null
        private set
    var appStatus: AppStatus? = null
        private set

    @Synchronized
    fun trackEvent(eventName: String, properties: Properties) {
        events.add(eventName to LinkedHashMap(properties.attributes))
    }

    @Synchronized
    fun setUserAttribute(name: String, value: Any?) {
        userAttributes[name] = value
    }

    @Synchronized
    fun setUniqueId(id: Any) {
        uniqueId = id
    }

    fun setAppStatus(status: AppStatus) {
        appStatus = status
    }

    /** Forgets the user: unique id and attributes. */
    @Synchronized
    fun logoutUser() {
        uniqueId = null
        userAttributes.clear()
    }

    companion object {
        private val instance = MoEHelper()

        @JvmStatic
        fun getInstance(context: Context): MoEHelper = instance
    }
}
