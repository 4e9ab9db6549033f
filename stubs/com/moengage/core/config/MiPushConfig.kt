// Stands in for MoEngage's MiPushConfig (no MoEngage artifact is served).
package com.moengage.core.config

class MiPushConfig(val appId: String, val appKey: String, val isRegistrationEnabled: Boolean)
