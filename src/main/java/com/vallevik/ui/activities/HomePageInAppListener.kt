package com.vallevik.ui.activities

import android.util.Log
import com.moengage.inapp.listeners.InAppMessageListener
import com.moengage.inapp.model.MoEInAppCampaign

class HomePageInAppListener : InAppMessageListener()  {
    override fun onClosed(inAppCampaign: MoEInAppCampaign) {
        // Each override logs before calling super, so the log line is written even if the base
        // handling fails.
        Log.e("InAppMessage", "onClosed")
        super.onClosed(inAppCampaign)
    }

    override fun onCustomAction(inAppCampaign: MoEInAppCampaign) {
        Log.e("InAppMessage", "onCustomAction")
        super.onCustomAction(inAppCampaign)
    }

    /**
     * Returns the base class's answer unchanged, so whether navigation counts as handled is left
     * to the superclass.
     */
    override fun onNavigation(inAppCampaign: MoEInAppCampaign): Boolean {
        Log.e("InAppMessage", "Navigated")
        return super.onNavigation(inAppCampaign)
    }

    override fun onSelfHandledAvailable(inAppCampaign: MoEInAppCampaign) {
        Log.e("InAppMessage", "onSelfHandledAvailable")
        super.onSelfHandledAvailable(inAppCampaign)
    }

    override fun onShown(inAppCampaign: MoEInAppCampaign) {
        Log.e("InAppMessage", "onShown")
        super.onShown(inAppCampaign)
    }
}
