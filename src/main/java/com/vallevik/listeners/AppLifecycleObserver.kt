/*
 * Sets a shared-preferences flag to true on each ON_START event of whichever lifecycle this
 * observer is added to. The ON_STOP handler does nothing.
 */
package com.vallevik.listeners

import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.vallevik.utilities.Constants
import com.vallevik.utilities.SharedPreferencesHelper

class AppLifecycleObserver : LifecycleObserver {
    /**
     * The preferences are fetched once, when the observer is built, and reused by every ON_START.
     */
    private val prefs: SharedPreferences = SharedPreferencesHelper.defaultPrefs()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeGround() {
        // re-enable the serviceability popup each time the app comes to the foreground
        SharedPreferencesHelper.set(prefs, Constants.REC_SHOP_SERVICEABILITY_POPUP, true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
    }
}
