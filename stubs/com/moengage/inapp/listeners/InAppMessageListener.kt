// Stands in for MoEngage's InAppMessageListener (no MoEngage artifact is served).
package com.moengage.inapp.listeners

import com.moengage.inapp.model.MoEInAppCampaign

open class InAppMessageListener {
    open fun onShown(inAppCampaign: MoEInAppCampaign) {}
    open fun onClosed(inAppCampaign: MoEInAppCampaign) {}
    open fun onCustomAction(inAppCampaign: MoEInAppCampaign) {}
    open fun onSelfHandledAvailable(inAppCampaign: MoEInAppCampaign) {}

    /** false: MoEngage handles the navigation itself. */
    open fun onNavigation(inAppCampaign: MoEInAppCampaign): Boolean = false
}
