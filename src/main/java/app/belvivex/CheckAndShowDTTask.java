/*
 * Decides, for a tracked event, whether to show a device-trigger campaign, and hands a chosen one
 * to a network task. execute first applies a global rate limit stored in shared preferences. It
 * then checks the event name against DTController's cached event set and asks the controller for
 * the first eligible campaign. A campaign it gets back is submitted as a TriggerNetworkTask
 * through TaskExecutor. Every path returns null, and any exception is only logged.
 */
package app.belvivex;

import android.content.Context;

import com.moe.pushlibrary.models.Event;

import app.core.Logger;
import app.core.PreferenceHelper;
import app.core.RequestHandler;
import app.core.task.BackgroundTask;
import app.core.task.TaskExecutor;
import app.core.task.TaskResult;

import org.json.JSONObject;

public class CheckAndShowDTTask extends BackgroundTask {

    /**
     * Event attributes go both to campaign condition evaluation and to the Event handed to the
     * network task.
     */
    public JSONObject eventData;
    public String eventName;
    
    public CheckAndShowDTTask(final Context context, final String eventName, final JSONObject eventData) {
        super(context);
        this.eventName = eventName;
        this.eventData = eventData;
    }

    @Override
    public TaskResult execute() {
        Logger.verbose("RTT_3.2.04_CheckAndShowDTCampaignTask"+"executing :");
        try {
            DTController dtController = DTController.getInstance(context);

            long lastDTShowTime = PreferenceHelper.getInstance(dtController.context).getPreferences().getLong("dt_last_show_time", 0);
            long dtMinimumDelay = PreferenceHelper.getInstance(dtController.context).getPreferences().getLong("dt_minimum_delay", 0);

            // The comparison is strict: with a last show of 1000000 and a delay of 60000, the task
            // goes on only once the clock is past 1060000. Both values default to 0, so a device
            // with no earlier show passes.
            if (!(lastDTShowTime + dtMinimumDelay < System.currentTimeMillis())) {
                Logger.verbose("RTT_3.2.04_CheckAndShowDTCampaignTask"+"execute() : device trigger was shown recently cannot show now.");
                return null;
            }

            // The lookup uses the untrimmed event name, while the Event built below gets the
            // trimmed one.
            if (dtController.belviVexEvents != null && dtController.belviVexEvents.contains(this.eventName)) {
                Logger.verbose("RTT_3.2.04_CheckAndShowDTCampaignTask"+"execute() : " + this.eventName + " is a device trigger");

                TriggerMessage message = DTController.getInstance(context).getCampaignToShow(this.eventName, eventData);
                if (null != message) {
                    Logger.verbose("RTT_3.2.04_CheckAndShowDTCampaignTask"+"execute() : Will try to show campaign, id: "+message.campaignId);
                    message.dumpDetails();
                    RequestHandler.getInstance(context);
                    TriggerNetworkTask request = new TriggerNetworkTask(context, 2, new Event(eventName.trim(), eventData), message);
                    TaskExecutor.getInstance().submit(request);
                } else {
                    Logger.verbose("RTT_3.2.04_CheckAndShowDTCampaignTask"+"execute() : Did not find any suitable device trigger campaign to show");
                }
            } else {
                Logger.verbose("RTT_3.2.04_CheckAndShowDTCampaignTask"+" execute() : Tracked event is not a device trigger, event: " + eventName);
            }

        } catch (Exception e) {
            Logger.error("RTT_3.2.04_CheckAndShowDTCampaignTask"+"execute() : ", e);
        }
        Logger.verbose("RTT_3.2.04_CheckAndShowDTCampaignTask"+"completed execution : ");
        return null;
    }

    @Override
    public String getTag() {
        return "CHECK_AND_SHOW_DT";
    }

    @Override
    public boolean isRetryable() {
        // A failed run is not retried; the failure only appears in the log.
        return false;
    }
}
