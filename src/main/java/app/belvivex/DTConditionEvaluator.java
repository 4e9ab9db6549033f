/*
 * Stateless gate that decides whether a stored trigger campaign may be shown at a given time. The
 * checks run in a fixed order, and the first one that fails logs and returns false. isPayloadEmpty
 * separately rejects a message that has no notification payload.
 */
package app.belvivex;

import app.core.Logger;

import org.json.JSONObject;

public class DTConditionEvaluator {

    @SuppressWarnings("SimplifiableIfStatement")
    public boolean canShowTriggerMessage(TriggerMessage triggerMessage, long lastSyncTime, long currentTime) {
        if (!triggerMessage.campaignType.equals("general")) {
            Logger.debug("RTT_3.2.04_DTConditionEvaluator"+" canShowTriggerMessage() : " + triggerMessage.campaignId + " is not of type general. Cannot show");
            return false;
        }
        if (!triggerMessage.status.isActive || triggerMessage.rules.expiryTime < currentTime) {
            Logger.debug("RTT_3.2.04_DTConditionEvaluator"+" canShowTriggerMessage() : " + triggerMessage.campaignId + " is no longer active cannot show");
            return false;
        }
        // A lastSyncTime of 0 skips this staleness check. Otherwise, with maxSyncDelay 86400000
        // and a last sync at T, any time after T + 86400000 rejects the campaign until a newer
        // sync.
        if (triggerMessage.rules.maxSyncDelay + lastSyncTime < currentTime && lastSyncTime != 0) {
            Logger.debug("RTT_3.2.04_DTConditionEvaluator"+" canShowTriggerMessage() : " + triggerMessage.campaignId + " has not been updated in a while. Cannot show without update");
            return false;
        }
        // Showing is allowed again exactly at lastShowTime + minimumDelay, because only a strictly
        // greater sum rejects.
        if (triggerMessage.rules.minimumDelay + triggerMessage.status.lastShowTime > currentTime) {
            Logger.debug("RTT_3.2.04_DTConditionEvaluator"+" canShowTriggerMessage() : " + triggerMessage.campaignId + " was shown recently. Cannot show now");
            return false;
        }
        // When maxShowCount equals -9090909L the count cap is not applied. Otherwise a cap of 3
        // rejects once showCount reaches 3.
        if (triggerMessage.rules.maxShowCount != -9090909L && triggerMessage.rules.maxShowCount <= triggerMessage.status.showCount) {
            Logger.debug("RTT_3.2.04_DTConditionEvaluator"+"canShowTriggerMessage() : " + triggerMessage.campaignId + " has been shown maximum number of times. Cannot be shown again");
            return false;
        }
        return true;
    }

    public boolean isPayloadEmpty(TriggerMessage message) {
        return null == message.payload || message.payload.length() == 0;
    }
}
