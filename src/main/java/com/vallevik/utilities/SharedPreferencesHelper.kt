package com.vallevik.utilities

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The app's default SharedPreferences. setContext must run first; the Application does it in
 * onCreate.
 */
object SharedPreferencesHelper {

    private lateinit var context: Context

    fun setContext(context: Context) {
        this.context = context.applicationContext ?: context
    }

    /**
     * The default preferences of the context given to setContext.
     */
    @Suppress("DEPRECATION")
    fun defaultPrefs(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * prefs[key] = value. Stores a String (any CharSequence as its text), Int, Boolean, Float or
     * Long; null removes the key. Other types throw IllegalArgumentException.
     */
    operator fun SharedPreferences.set(key: String, value: Any?) {
        val editor = edit()
        when (value) {
            null -> editor.remove(key)
            is CharSequence -> editor.putString(key, value.toString())
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            else -> throw IllegalArgumentException("Cannot store $value under \"$key\"")
        }
        editor.apply()
    }

    /**
     * prefs[key] = value, called as SharedPreferencesHelper.set(prefs, key, value) or
     * SharedPreferencesHelper[prefs, key] = value. Renamed on the JVM, where it would clash with
     * the extension above.
     */
    @JvmName("setValue")
    operator fun set(prefs: SharedPreferences, key: String, value: Any?) {
        prefs.set(key, value)
    }
}
