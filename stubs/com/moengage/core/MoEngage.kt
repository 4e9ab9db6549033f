// Stands in for MoEngage's MoEngage and its Builder (no MoEngage artifact is served): keeps the configuration it is initialised with.
package com.moengage.core

import android.app.Application
import com.moengage.core.config.FcmConfig
import com.moengage.core.config.MiPushConfig

class MoEngage private constructor(builder: Builder) {
    val application: Application = builder.application
    val appId: String = builder.appId
    val smallIcon = builder.smallIcon
    val largeIcon = builder.largeIcon
    val fcmConfig = builder.fcmConfig
    val miPushConfig = builder.miPushConfig
    val isMultipleNotificationInDrawerEnabled = builder.multipleNotificationInDrawer
    val isLocationServicesEnabled = builder.locationServices

    class Builder(internal val application: Application, internal val appId: String) {
        internal var smallIcon = 0
        internal var largeIcon = 0
        internal var fcmConfig: FcmConfig? = null
        internal var miPushConfig: MiPushConfig? = null
        internal var multipleNotificationInDrawer = false
        internal var locationServices = false

        fun setNotificationSmallIcon(icon: Int) = apply { smallIcon = icon }
        fun setNotificationLargeIcon(icon: Int) = apply { largeIcon = icon }
        fun configureFcm(config: FcmConfig) = apply { fcmConfig = config }
        fun configureMiPush(config: MiPushConfig) = apply { miPushConfig = config }
        fun enableMultipleNotificationInDrawer() = apply { multipleNotificationInDrawer = true }
        fun enableLocationServices() = apply { locationServices = true }
        fun build() = MoEngage(this)
    }

    companion object {
        /** The configuration passed to [initialise], null before. */
        @JvmStatic
        var current: MoEngage? = null
            private set

        @JvmStatic
        fun initialise(moEngage: MoEngage) {
            current = moEngage
        }
    }
}
