/*
 * Background task that refreshes in-app campaign meta from the server when a sync is due. execute
 * first asks requiredToSync, which compares the stored last sync time and delay with the current
 * time. After a successful sync it runs the instance clean-up, refreshes the cache, calls the
 * controller's o, and passes each Event in the controller's i to its s before clearing i. The task
 * result records whether the sync call succeeded.
 */
package inapp.network;

import android.content.Context;

import com.moe.pushlibrary.models.Event;
import com.moengage.inapp.InAppController;

import vendor.marketing.core.CoreUtils;
import vendor.marketing.core.Logger2;
import vendor.marketing.core.executor.BackgroundTask;
import vendor.marketing.core.executor.TaskResult;
import inapp.engine.SdkInstanceManager;
import inapp.data.SyncTaskContext;

/**
 * A Task to fetch the in-apps information from the server
 * 
 */
public class FetchMetaTask extends BackgroundTask {

    public FetchMetaTask(Context context) {
        super(context);
    }

    @Override
    public TaskResult execute() {
        try {
            Logger2.verbose("InApp_4.2.03_FetchMetaTask execute() : Fetching InApp Meta");
            SyncTaskContext taskContext = SdkInstanceManager.getInstance().getTaskContext(this.context);

            InAppController controller = InAppController.g();

            boolean isSyncRequired = requiredToSync(taskContext, controller);
            if (!isSyncRequired) {
                Logger2.info("InApp_4.2.03_FetchMetaTask execute() : Serve sync not "
                        + "required. Next Sync will happen at: " + CoreUtils.formatTime(taskContext.sdkInstance.dataStore.getPreferences().getLong("inapp_last_sync_time", 0)));
                // Returns this.result without setting success.
                return this.result;
            }

            boolean isApiSuccess = taskContext.syncMeta();
            if (isApiSuccess) {
                taskContext.sdkInstance.cleanUp();

                taskContext.updateCache();

                controller.o(this.context);
                // Re-trigger the pending events
                for (Event event : controller.i) {
                    controller.s(this.context, event);
                }
            }
            Logger2.verbose("InApp_4.2.03_InAppController clearPendingEvents() : Will clear pending events.");
            // Runs whether or not the sync succeeded, so after a failed sync these events are
            // dropped and not replayed later.
            controller.i.clear();

            this.result.success = isApiSuccess;

            Logger2.verbose("InApp_4.2.03_FetchMetaTask execute() : Task Complete");
        } catch (Exception e) {
            Logger2.error("InApp_4.2.03_FetchMetaTask execute() : Exception ", e);
        }
        return this.result;
    }

    private boolean requiredToSync(SyncTaskContext taskContext, InAppController controller) {
        long previousSyncTime =
                taskContext.sdkInstance.dataStore.getPreferences().getLong("inapp_last_sync_time", 0);

        long currentTime = CoreUtils.currentSeconds();

        long syncDelay = taskContext.sdkInstance.dataStore.getPreferences().getLong("inapp_api_sync_delay", 900L);

        // Sync is skipped only when the controller's d is true and the delay has not yet passed.
        // With a last sync of 1000 and a delay of 900, the default when none is stored, a current
        // time of 1800 gives 1900 >= 1800 and skips, while 2000 syncs. When d is false a sync
        // always runs.
        return !(controller.d && previousSyncTime + syncDelay >= currentTime);
    }

    @Override
    public boolean requiresNetwork() {
        return true;
    }

    @Override
    public String getTaskName() {
        return "FETCH_IN_APP_META_TASK";
    }

}
