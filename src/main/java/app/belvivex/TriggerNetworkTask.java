package app.belvivex;

import android.content.Context;
import android.os.Build;

import com.moe.pushlibrary.models.Event;

import app.core.Logger;
import app.core.PreferenceHelper;
import app.core.job.SyncCallback;
import app.core.task.BackgroundTask;
import app.core.task.TaskResult;
import app.network.NetworkUtils;
import app.util.TaskTypes;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class handles the network transaction part of the cycles
 * either sync or other
 */
public class TriggerNetworkTask extends BackgroundTask {

    /**
     * Selects the branch in execute() through TaskTypes.toIndex. An index other than 0 or 1 sends
     * no request.
     */
    public int taskType;

    public Event event;
    public TriggerMessage campaign;
    public SyncCallback jobParameters;

    /**
     * Constructor to initialise trigger campaign sync or dispatch task
     *
     * @param context context of the application
     * @param taskType type of the {@link #taskType}
     */
    public TriggerNetworkTask(Context context, int taskType, SyncCallback jobParameters) {
        super(context);
        this.taskType = taskType;
        this.jobParameters = jobParameters;
    }

    /**
     * Constructor to initialise the task to dispatch event
     *
     * @param context context of the application
     * @param taskType type of the task
     * @param event details of the event
     * @param campaign details of the campaign
     */
    public TriggerNetworkTask(Context context, int taskType, Event event, TriggerMessage campaign) {
        super(context);
        this.taskType = taskType;
        this.event = event;
        this.campaign = campaign;
    }

    @Override
    public TaskResult execute() {
        try {
            Logger.log("RTT_3.2.04_DTNetworkTask" + " " + "executing");
            switch (TaskTypes.toIndex(taskType)) {
                // An empty campaign_ids array is sent when nothing is active or the id lookup
                // returns null.
                case 0:
                    // campaign sync
                    LinkedList<String> activeCampaignIds = TriggerCampaignDao.getInstance(context)
                        .getActiveCampaignIds();
                    JSONArray campaignIds = new JSONArray();
                    if (activeCampaignIds != null) {
                        for (String campaignId : activeCampaignIds) {
                            campaignIds.put(campaignId);
                        }
                    }
                    JSONObject belviVexSyncRequestJson = new JSONObject();
                    belviVexSyncRequestJson.put("campaign_ids", campaignIds);
                    belviVexSyncRequestJson
                        .put("last_sync_time", PreferenceHelper.getInstance(context).getLastSyncTime());
                    NetworkUtils.handleSyncResponse(NetworkUtils
                        .request(context, "v1/sdk-trigger/sync",
                            null, belviVexSyncRequestJson), context);
                    break;

                case 1:
                    // user-in-segment check for a campaign
                    JSONObject requestJson = new JSONObject(event.details);
                    requestJson.put("campaign_id", campaign.campaignId);
                    NetworkUtils.handleUserInSegmentResponse(NetworkUtils
                        .request(context, "v1/sdk-trigger/user-in-segment",
                            null, requestJson), campaign, context);
                    break;
            }
            Logger.log("RTT_3.2.04_DTNetworkTask" + "completed execution");
        } catch (Exception e) {
            Logger.error("RTT_3.2.04_DTNetworkTask" + "execute() : ", e);
        } finally {
            // Job completion is reported only on API 21+ and only for tasks created with a
            // SyncCallback, also when the request above failed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && jobParameters != null) {
                Logger.log("RTT_3.2.04_DTNetworkTask releaseJobLockIfRequired() : " +
                    "Trying to release job lock.");
                jobParameters.jobCompleteListener.jobComplete(jobParameters);
            }
        }
        // No TaskResult is produced on any path.
        return null;

    }

    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public String getTag() {
        return "DT_NETWORK_CALL_TASK";
    }
}
