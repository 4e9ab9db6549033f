/*
 * Background task that turns stored events into saved batches through DataManager.batchData2, then
 * resets the batch store's attempt count. When syncAfterBatch is set, it queues a DataSyncTask
 * with the same listener and attempt number, so sending starts only after batching. Any exception
 * is logged, and the inherited result is returned unchanged.
 */
package data.sync;

import android.content.Context;

import core.Logger2;
import core.executor.BackgroundTask;
import core.executor.TaskExecutor;
import core.executor.TaskResult;
import core.internal.batch.BatchStateStore;
import core.model.SyncCallback;

/**
 * task used to batch data.
 */
@SuppressWarnings("WeakerAccess")
public class BatchDataTask extends BackgroundTask {

    public boolean syncAfterBatch = false;

    public SyncCallback listener;

    public int attemptNumber;

    public BatchDataTask(Context context, boolean syncAfterBatch, SyncCallback listener, int attemptNumber) {
        super(context);
        this.syncAfterBatch = syncAfterBatch;
        this.listener = listener;
        this.attemptNumber = attemptNumber;
    }

    @Override
    public TaskResult execute() {
        try {
            Logger2.verbose("Core_BatchDataTask execute() : executing task.");
            DataManager.getInstance().batchData2(context);
            BatchStateStore cache = BatchStateStore.getInstance(context);
            // This runs whenever batchData2 returns without throwing, even when it returned early
            // on the main thread or because no batch id was produced.
            cache.attemptCount = 0;

            if (syncAfterBatch) {
                // Submitted only after batching has returned, so the follow-up sync never runs
                // alongside this batching pass.
                TaskExecutor.getInstance().submit(new DataSyncTask(context, listener, attemptNumber));
            }

            Logger2.verbose("Core_BatchDataTask execute() : Completed task.");

        } catch (Exception e) {
            Logger2.error("Core_BatchDataTask execute() : ", e);
        }
        return result;
    }

    @Override
    public boolean isBlocking() {
        return true;
    }

    @Override
    public String getTaskTag() {
        return "BATCH_DATA";
    }
}
