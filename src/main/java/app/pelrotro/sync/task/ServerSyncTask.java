/*
 * Background task that runs one server sync. It gets the controller, returns early if shouldSync
 * refuses, builds a SyncRequest from a fresh base request, the stored last sync time and the
 * app-open flag, then calls syncAndShow and notifies the callback. Exceptions are logged and
 * swallowed, and every path returns defaultResult.
 */
package app.pelrotro.sync.task;

import android.content.Context;

import shared.util.Utils;
import app.core.Logger;
import app.core.model.BaseRequest;
import app.core.model.SyncCallback;
import app.core.task.BackgroundTask;
import app.core.task.TaskResult;
import app.pelrotro.PelroTro;
import app.pelrotro.PelroTroController;
import app.pelrotro.sync.request.SyncRequest;

public class ServerSyncTask extends BackgroundTask {
    public boolean fromAppOpen;
    public SyncCallback jobCallback;

    public ServerSyncTask(Context context, boolean fromAppOpen, SyncCallback callback) {
        super(context);
        this.fromAppOpen = fromAppOpen;
        this.jobCallback = callback;
    }

    @Override
    public TaskResult execute() {
        try {
            Logger.info("PelroTro_2.1.02_PelroTroServerSyncTask execute() : Executing task");
            PelroTroController controller = PelroTro.getInstance().getController(context);
            // Returning here skips the callback, so a gated-off sync never reports job completion.
            if (!controller.shouldSync()) {
                return defaultResult;
            }
            BaseRequest request = Utils.createBaseRequest(controller.repository.sdkContextHolder.context);
            SyncRequest syncRequest =
                    new SyncRequest(request, controller.repository.getLastSyncTime(), fromAppOpen);
            controller.syncAndShow(context, syncRequest);
            // The callback runs once syncAndShow returns, whether or not the sync succeeded,
            // because the controller's result is not checked.
            SyncCallback jobCallback = this.jobCallback;
            if(jobCallback != null){
                jobCallback.onJobComplete.jobComplete(jobCallback);
            }
            Logger.info("PelroTro_2.1.02_PelroTroServerSyncTask execute() : Task Complete");
        } catch (Exception ex) {
            Logger.error("PelroTro_2.1.02_PelroTroServerSyncTask execute() : Exception: ", ex);
        }
        return defaultResult;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getName() {
        return "PUSH_AMP_SERVER_SYNC_TASK";
    }
}
