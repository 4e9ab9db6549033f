/*
 * Runs on the main thread after TokenHandler posts it, and passes a token to every registered
 * MoEMiPushHelper listener. If no shared helper exists yet, it creates one first. Each listener
 * call has its own try block, so an exception from one listener is logged and the loop moves on to
 * the next.
 */
package moengage.mi.internal

import com.moengage.core.internal.logger.Logger
import moengage.mi.MoEMiPushHelper

internal class TokenNotifyRunnable(private val token: String) : Runnable {
    override fun run() {
        try {
            if (MoEMiPushHelper.instance == null) {
                synchronized(MoEMiPushHelper::class.java) {
                    if (MoEMiPushHelper.instance == null) {
                        MoEMiPushHelper.instance =
                            MoEMiPushHelper()
                    }
                }
            }
            // A newly created helper has an empty listener set, so no callback fires until
            // listeners have been added.
            for (listener in (MoEMiPushHelper.instance as MoEMiPushHelper).listeners) {
                try {
                    listener.onAppPushTokenReceived(token)
                } catch (e: Exception) {
                    Logger.e("MiPush_3.0.01_TokenHandler notifyListeners() : ", e)
                }
            }
        } catch (e: Exception) {
            Logger.e("MiPush_3.0.01_TokenHandler notifyListeners: Exception: ", e)
        }
    }
}
