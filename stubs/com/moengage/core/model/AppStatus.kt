// Stands in for MoEngage's AppStatus (no MoEngage artifact is served).
package com.moengage.core.model

enum class AppStatus { INSTALL, UPDATE }
