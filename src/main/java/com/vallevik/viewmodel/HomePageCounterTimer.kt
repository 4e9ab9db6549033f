/*
 * Counts down and posts the remaining whole seconds as text into otpCounter on each tick, then
 * posts a fixed marker string when time runs out.
 */
package com.vallevik.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData

class HomePageCounterTimer(val otpCounter: MutableLiveData<String>, val counterInterval: Long, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        // The marker replaces the last number, so the final value posted is not a count.
        otpCounter.postValue("showResendButton")
    }

    override fun onTick(millisUntilFinished: Long) {
        // Remaining whole seconds
        val tick = (millisUntilFinished / 1000).toInt()
        // For example, 4500 ms left gives 4, because integer division drops the fraction.
        otpCounter.postValue(tick.toString())
    }
}
