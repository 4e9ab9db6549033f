// Stands in for MoEngage's FcmConfig (no MoEngage artifact is served).
package com.moengage.core.config

class FcmConfig(val isRegistrationEnabled: Boolean)
