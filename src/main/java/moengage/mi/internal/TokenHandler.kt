/*
 * Handles each new MI push token by notifying app listeners on the main thread, then saving and
 * registering the token only if it differs from the stored one. The whole method runs under one
 * lock, so concurrent tokens are compared and stored one at a time.
 */
package moengage.mi.internal

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.moengage.core.internal.MoEDispatcher
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.utils.MoEUtils

internal object TokenHandler {

    private const val tag = "MiPush_3.0.01_TokenHandler"

    private val lock = Any()

    internal fun processPushToken(context: Context, token: String, registeredBy: String) {
        synchronized(lock) {
            Logger.v("$tag processPushToken() : Token: $token, Registered By: $registeredBy")
            // An empty token stops here, before listeners are told or anything is stored.
            if (MoEUtils.isEmptyString(token)) {
                Logger.w("$tag processPushToken() : Passed push token is empty no processing required.")
                return
            }

            val mainThreadHandler = Handler(Looper.getMainLooper())
            // Listeners are notified of every non-empty token, changed or not, and the
            // notification runs asynchronously on the main looper.
            mainThreadHandler.post(TokenNotifyRunnable(token))
            val miPushRepository = MiPushRepositoryProvider.getRepository(context)
            val isTokenChanged = TokenComparator().isTokenChanged(
                miPushRepository.getOemPushToken(),
                token
            )

            // If the stored token equals the new one, nothing is stored and nothing is sent to the
            // server.
            if (isTokenChanged) {
                Logger.v("$tag processPushToken() : Will try to send token to server. Token: $token")
                val moEDispatcher = MoEDispatcher.getInstance(context)
                miPushRepository.storePushToken(token)
                miPushRepository.storePushService("MI_PUSH")
                // Registration runs after the new token and service name are saved, so it sends them.
                moEDispatcher.deviceAddManager.registerOemPushToken(context)
            } else {
                Logger.v("$tag processPushToken() : Token already sent to server. Need not resend again.")
            }
        }
    }


}
