// Stands in for Firebase Remote Config (firebase-config is served at no version): with no Firebase server, the values are the defaults set on it.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()
    var settings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    @Synchronized
    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        this.defaults.clear()
        defaults.forEach { (key, value) -> this.defaults[key] = value.toString() }
        return Tasks.forResult(null)
    }

    /** Nothing to fetch: the defaults are the active values. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(true)

    fun activate(): Task<Boolean> = Tasks.forResult(false)

    /** The value for [key], "" when none is set. */
    @Synchronized
    fun getString(key: String): String = defaults[key] ?: ""

    /** The value for [key] read as Remote Config reads booleans ("true", "1", "yes", "on", ...), false when none is set. */
    fun getBoolean(key: String): Boolean = getString(key).lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
