/*
 * Wraps the shared RemoteConfigController for MI push: feature status, the stored OEM token, and
 * storing a new token and the push service name. Every call goes through getController. That
 * method reuses RemoteConfigProvider.controller, or builds one from a new ConfigSyncPolicy and a
 * ConfigStorage for this context and config.
 */
package moengage.mi.internal

import android.content.Context
import com.moengage.core.model.FeatureStatus
import moengage.core.SdkConfigManager
import moengage.core.internal.storage.RemoteConfigProvider
import moengage.core.internal.storage.repository.RemoteConfigController
import moengage.core.internal.storage.repository.local.ConfigStorage
import moengage.core.internal.storage.repository.remote.ConfigSyncPolicy

internal class MiPushRepository(
    val context: Context,
    val sdkConfig: SdkConfigManager
) {

    fun getFeatureStatus(): FeatureStatus {
        return getController().getFeatureStatus()
    }

    /**
     * Returns the oemToken field of the stored push tokens. TokenHandler compares this value with
     * each incoming token.
     */
    fun getOemPushToken(): String {
        return getController().getPushTokens().oemToken
    }

    fun storePushToken(pushToken: String) {
        // Stores the token under the fixed key mi_push_token.
        return getController().storePushToken("mi_push_token", pushToken)
    }

    fun storePushService(serviceName: String) {
        return getController().storePushService(serviceName)
    }

    // Creates the shared controller once, guarded by the provider class lock
    private fun getController(): RemoteConfigController {
        // The null check is repeated inside the lock, so a controller set by another thread in the
        // meantime is kept rather than replaced.
        return RemoteConfigProvider.controller ?: synchronized(RemoteConfigProvider::class.java) {
            val controller = RemoteConfigProvider.controller
                ?: RemoteConfigController(ConfigSyncPolicy(), ConfigStorage(context, sdkConfig), sdkConfig)
            RemoteConfigProvider.controller = controller
            controller
        }
    }


}
