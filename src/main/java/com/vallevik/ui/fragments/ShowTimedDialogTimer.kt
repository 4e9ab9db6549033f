/*
 * Dismisses the given dialog when the countdown ends; ticks do nothing, so only the total duration
 * matters.
 */
package com.vallevik.ui.fragments

import android.os.CountDownTimer
import com.vallevik.ui.dialog.RevampDialog

class ShowTimedDialogTimer(private val dialog:RevampDialog, millisInFuture:Long, countDownInterval:Long) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        dialog.dismissAllowingStateLoss()
    }

    override fun onTick(millisUntilFinished:Long) {}
}
