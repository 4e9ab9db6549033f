package com.vallevik.utilities

import java.util.TimerTask

/**
 * A scheduled task and whether it is still the one to keep running.
 */
class TimerTaskBean(val task: TimerTask?, var isValid: Boolean) {

    fun setValidity(valid: Boolean) {
        isValid = valid
    }
}
