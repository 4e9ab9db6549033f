package com.vallevik.utilities

import android.content.Context
import android.os.SystemClock

/**
 * Tells whether a threshold of seconds has passed since the timer was (re)started; it starts when
 * made. Used to keep a chosen address only for a while (basic setting address_time).
 */
class SimpleTimerThreshold private constructor(private val thresholdSeconds: Int) {

    private var startedAt = SystemClock.elapsedRealtime()

    fun hasTimerPassedThreshold(): Boolean =
        SystemClock.elapsedRealtime() - startedAt >= thresholdSeconds * 1000L

    fun restartTimer() {
        startedAt = SystemClock.elapsedRealtime()
    }

    companion object {
        /**
         * A new timer of thresholdSeconds, started now.
         */
        fun getInstance(thresholdSeconds: Int, context: Context?) = SimpleTimerThreshold(thresholdSeconds)
    }
}
