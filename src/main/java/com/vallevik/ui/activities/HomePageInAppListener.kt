package com.vallevik.ui.activities

import android.util.Log
import f.k.g.r.a
import f.k.g.s.q

/**
 * Logs each in-app message event, then calls the base listener so its default handling still runs.
 */
class HomePageInAppListener : a()  {
    override fun onClosed(inAppCampaign: q) {
        Log.e("InAppMessage", "onClosed")
        super.onClosed(inAppCampaign)
    }

    override fun onCustomAction(inAppCampaign: q) {
        Log.e("InAppMessage", "onCustomAction")
        super.onCustomAction(inAppCampaign)
    }

    override fun onNavigation(inAppCampaign: q): Boolean {
        Log.e("InAppMessage", "Navigated")
        // The base result is returned unchanged.
        return super.onNavigation(inAppCampaign)
    }

    override fun onSelfHandledAvailable(inAppCampaign: q) {
        Log.e("InAppMessage", "onSelfHandledAvailable")
        super.onSelfHandledAvailable(inAppCampaign)
    }

    override fun onShown(inAppCampaign: q) {
        Log.e("InAppMessage", "onShown")
        super.onShown(inAppCampaign)
    }
}
