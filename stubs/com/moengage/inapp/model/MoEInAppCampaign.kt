// Stands in for MoEngage's MoEInAppCampaign (no MoEngage artifact is served).
package com.moengage.inapp.model

class MoEInAppCampaign(val campaignId: String, val campaignName: String)
