/*
 * Moves analytics data from local storage to the server in two stages and schedules the wake-ups
 * that drive them. batchData2 reads stored events 100 at a time and wraps each group with a header
 * built from report stats, app ids, device info and the GAID opt-out. It gets an id from
 * batchLock.sendBatch, writes the batch, then deletes the events. sendData2 reads saved batches
 * 100 at a time and posts each one, deleting it on success; on the first failure it schedules a
 * retry by attempt number and stops. Each stage synchronizes on its own lock object, and wake-ups
 * use AlarmManager before Lollipop and JobScheduler from Lollipop on.
 */
package data.sync;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.os.PersistableBundle;

import com.moe.pushlibrary.models.Event;
import com.moengage.core.DataSyncJob;
import com.moengage.core.MoEAlarmReceiver;

import core.CoreUtils;
import core.LocalDataStore;
import core.Logger2;
import core.PreferenceHelper;
import core.SdkConfig;
import core.SdkConfigManager;
import core.executor.TaskExecutor;
import core.internal.remoteconfig.RemoteConfigProvider;
import core.internal.remoteconfig.repository.RemoteConfigController;
import core.internal.remoteconfig.repository.local.LocalRepository;
import core.internal.remoteconfig.repository.remote.RemoteRepository;
import core.internal.storage.DeviceStorageProvider;
import core.model.BatchHeader;
import core.model.BatchPayloadInfo;
import core.model.BatchRequest;
import core.model.DeviceInfo;
import core.model.InteractionData;
import core.model.ReportStats;
import core.model.SyncCallback;
import core.rest.HttpResponse;
import network.NetworkUtils;

import java.util.ArrayList;

import org.json.JSONException;

public class DataManager {

    /**
     * Set once by getInstance; the first null check happens outside the lock, so later calls skip
     * synchronization.
     */
    public static DataManager instance;

    /**
     * Its lock object serializes batchData2, and its sendBatch supplies the id under which each
     * batch is written.
     */
    public final BatchSender batchLock = new BatchSender();

    /**
     * Its lock serializes sendData2, and it builds the query_params attached to every report.
     */
    public final RequestParamsBuilder sendLock = new RequestParamsBuilder();

    public static DataManager getInstance() {
        if (instance == null) {
            synchronized (DataManager.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new DataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Queues batching with syncAfterBatch true, so the listener and attempt number reach the
     * follow-up sync, then re-arms the periodic background sync.
     */
    public void backgroundSync2(Context context, int attemptNumber, SyncCallback listener) {
        Logger2.verbose("Core_DataManager backgroundSync() : ");
        Logger2.verbose("Core_DataManager queueBatchingDataTask() : Will queue batching data task.");
        BatchDataTask dataTask = new BatchDataTask(context, true, listener, attemptNumber);
        TaskExecutor.getInstance().addTask(dataTask);
        scheduleBackgroundDataSyncIfRequired(context);
    }

    /**
     * Batch Data points<br/>
     * <ul>
     * <strong>.This function creates batches of event data, combining it with device data.</strong>
     * <li>Original data fetched from DB</li>
     * <li>appending data point with device attributes</li>
     * <li>saves the batch in DB</li>
     * </ul>
     */
    public void batchData2(Context context) {
        // Comparing loopers detects the UI thread; batching is refused there and nothing is
        // batched.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Logger2.verbose("Core_DataManager batchData() : Cannot process this request on MAIN THREAD.");
            return;
        }
        Logger2.verbose("Core_DataManager batchData() : Will batch data points.");

        // Device info is read once, before the lock, and reused for every batch in this run.
        DeviceInfo deviceInfo = DeviceStorageProvider.getInstance(context).deviceInfo;
        synchronized (batchLock.lock) {
            LocalDataStore dao = LocalDataStore.getInstance(context);
            BatchPayloadInfo batchPayloadInfo;
            // Report stats are read once per run and shared by every header built in the loop.
            ReportStats reportStats = dao.getReportStats();

            // The loop ends when the store returns no events or the sender yields no id; each pass
            // handles at most 100 events.
            while (true) {
                ArrayList<Event> reportDataModels = dao.getEvents(100);

                Logger2.debug("Core_ReportsBatchHelper: createAndSaveBatches() :Fetching interaction data in batches");
                if ((reportDataModels == null) || reportDataModels.isEmpty()) {
                    Logger2.debug("Core_ReportsBatchHelper createAndSaveBatches(): Found Nothing to send");
                    break;
                }
                String appId = CoreUtils.getBatchAppId();
                String appKey = CoreUtils.getAppKey();

                SdkConfigManager sdkConfig = SdkConfigManager.getInstance();
                RemoteConfigController controller = RemoteConfigProvider.controller;
                // The controller is created on first use. Inside the lock the field is re-read and
                // then assigned back, which leaves an instance set by another thread in place.
                if (controller == null) {
                    synchronized (RemoteConfigProvider.class) {
                        controller = RemoteConfigProvider.controller;
                        if (controller == null) {
                            RemoteRepository remoteRepository = new RemoteRepository();
                            LocalRepository localRepository = new LocalRepository(context, sdkConfig);
                            controller = new RemoteConfigController(remoteRepository, localRepository, sdkConfig);
                        }
                        RemoteConfigProvider.controller = controller;
                    }
                }
                // The header records GAID tracking as the inverse of the controller's opt-out
                // flag.
                boolean isGaidTrackingEnabled = !controller.isGaidOptedOut();


                BatchHeader reportBatchHeader = new BatchHeader(reportStats, appId, appKey, deviceInfo, isGaidTrackingEnabled);
                // Payload info is re-read on each pass, after the previous batch has been written.
                batchPayloadInfo = dao.getBatchPayloadInfo();
                BatchRequest reportBatchRequest = new BatchRequest(reportDataModels, reportBatchHeader, batchPayloadInfo);
                String batchID = batchLock.sendBatch(reportBatchRequest);
                // A null id abandons the whole run and leaves these events stored, so a later run
                // batches them again.
                if (batchID == null) {
                    return;
                }
                // The batch is written before its events are deleted, so events leave storage only
                // once a batch holding them exists.
                dao.writeBatch(batchID);
                dao.deleteEvents(reportDataModels, context);
                reportDataModels.clear();
            }
        }
    }

    /**
     * Schedule the background data send depending on the minimum sync interval.<br>
     */
    @SuppressWarnings("ConstantConditions")
    public final void scheduleBackgroundDataSyncIfRequired(Context context) {
        SdkConfigManager configuration = SdkConfigManager.getInstance();
        if (!configuration.backgroundSyncEnabled) {
            return;
        }
        // converted to seconds
        long delay = SdkConfig.getConfig().syncInterval / 1000;

        Logger2.verbose("Core_DataManager scheduleBackgroundSyncIfRequired() : Will schedule background sync.");
        // syncInterval is in milliseconds; for example, 900000 gives a delay of 900. Pre-Lollipop
        // devices get an alarm with code 90004, and newer ones a job with id 90003 carrying
        // attempt number 1.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            scheduleAlarmSync(context, 90004, delay);
        } else {
            scheduleJobSync(context, 90003, delay, 1);
        }
        Logger2.verbose("Core_DataManager scheduleBackgroundSyncIfRequired() : Background sync scheduled.");
    }

    /**
     * Sets a one-shot RTC_WAKEUP alarm that broadcasts to MoEAlarmReceiver. Reusing the same
     * request code with FLAG_UPDATE_CURRENT yields the same PendingIntent, so a later call with
     * that code replaces the earlier alarm.
     */
    public final void scheduleAlarmSync(Context context, int alarmCode, long interval) {
        Logger2.verbose("Core_DataManager scheduleDataSending() alarmId: " + alarmCode + " interval: " + interval);
        PendingIntent pIntent = PendingIntent.getBroadcast(context,
                alarmCode,
                new Intent(context, MoEAlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // Converts to epoch milliseconds; for example, current seconds 1000 and interval 60
            // give (1000 + 60) * 1000 = 1,060,000.
            alarmManager.set(AlarmManager.RTC_WAKEUP, (CoreUtils.currentSeconds() + interval) * 1000, pIntent);
        }
    }

    /**
     * Schedules DataSyncJob to run on any network, no earlier than interval seconds and no later
     * than twice that. For example, interval 60 gives a 60,000 ms minimum latency and a 120,000 ms
     * deadline. Scheduling again with the same jobId replaces the pending job.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void scheduleJobSync(Context context, int jobId, long interval, int attemptNumber) {
        Logger2.verbose("Core_DataManager scheduleDataSendingJob() JobId: " + jobId + " interval: " + interval);
        ComponentName serviceName = new ComponentName(context, DataSyncJob.class);
        JobInfo.Builder builder = new JobInfo.Builder(jobId, serviceName)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setOverrideDeadline(2 * interval * 1000)
                .setMinimumLatency(interval * 1000);
        PersistableBundle persistableBundle = new PersistableBundle();
        persistableBundle.putInt("attempt_number", attemptNumber);
        builder.setExtras(persistableBundle);
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) {
            jobScheduler.schedule(builder.build());
        }
    }


    /**
     * Retries use their own codes (alarm 90006, job 90005), so a retry does not replace the
     * periodic sync. On the alarm path the attempt number is not passed along.
     */
    public void scheduleImmediateRetry2(Context context, int delay, int attemptNumber) {
        Logger2.verbose("Core_DataManager scheduleImmediateRetry() : Scheduling immediate retry, delay: " + delay);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            scheduleAlarmSync(context, 90006, delay);
        } else {
            scheduleJobSync(context, 90005, delay, attemptNumber);
        }
    }

    /**
     * Sends the batched data to the server.
     */
    public void sendData2(Context context, String appId, int attemptNumber) {
        // Same UI-thread guard as batching, because sending does network I/O.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Logger2.verbose("Core_DataManager sendData() : Cannot process this request on MAIN THREAD.");
            return;
        }
        // The endpoint path is built from the app id, so without one nothing is sent.
        if (CoreUtils.isEmptyString(appId)) {
            Logger2.warn("Core_DataManager sendData() : App-id is empty cannot send data");
            return;
        }

        Logger2.verbose("Core_DataManager sendData() : Will send data to server.");
        synchronized (sendLock.lock) {
            boolean isSyncSuccessful = false;

            String endpoint = "v2/sdk/report/" + appId;
            PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(context);
            SharedPreferences preferences = preferenceHelper.getSharedPreferences();

            // Within an hour of registering for verification, reports go to the verification endpoint.
            boolean isFactoryResetRequest = (preferences != null) && (preferences.getBoolean("has_registered_for_verification", false)) &&
                    (60 * 60L * 1000L + preferenceHelper.getVerificationRegistrationTime() > System.currentTimeMillis());

            // If preferences are null the flag is false, and the per-app report endpoint is kept.
            if (isFactoryResetRequest) {
                endpoint = "integration/send_report_add_call";
            }

            // A fresh BatchSender is used here only to prepare each batch; it is separate from
            // batchLock.
            BatchSender batchSender = new BatchSender();

            while (true) {
                // Each outer pass fetches up to 100 stored batches; sent ones are deleted, so the
                // next fetch returns the rest.
                ArrayList<InteractionData> batches = LocalDataStore.getInstance(context).getBatches(100);

                if (batches == null || batches.isEmpty()) {
                    Logger2.verbose("Core_DataSyncHelper syncData() : Nothing found to send.");
                    break;
                }
                for (InteractionData dataPoint : batches) {
                    isSyncSuccessful = false;
                    // The prepared copy is what gets deleted on success, while the request body is
                    // built from the original dataPoint.
                    InteractionData batch = batchSender.prepareInteraction(context, dataPoint);
                    try {
                        String requestId = null;

                        try {
                            // A missing request id is logged, and the batch is still sent with a
                            // null id.
                            requestId = dataPoint.payload.getString("MOE-REQUEST-ID");
                        } catch (JSONException exception) {
                            Logger2.error("SendInteractionDataTask: getRequestID(): Exception ", exception);
                        }

                        // The id travels separately from the body; query_params are rebuilt for
                        // each batch and put into the payload, which put returns for the call.
                        dataPoint.payload.remove("MOE-REQUEST-ID");
                        HttpResponse result = NetworkUtils.sendReport(appId, endpoint, requestId,
                                dataPoint.payload.put("query_params", sendLock.buildQueryParams(context)));

                        // Only status 200 or -1 counts as success; any other code, a null response
                        // or an exception leaves the batch stored.
                        if ((result != null) && ((result.statusCode == 200) || (result.statusCode == -1))) {
                            isSyncSuccessful = true;
                        }
                    } catch (Exception e) {
                        Logger2.error("Core_DataSyncHelper syncData() : ", e);
                        isSyncSuccessful = false;
                    }
                    if (isSyncSuccessful) {
                        Logger2.verbose("Core_DataSyncHelper syncData() : Batch sent successfully deleting batch");
                        LocalDataStore.getInstance(context).deleteBatch(batch);
                    } else {
                        Logger2.verbose("Core_DataSyncHelper syncData() : Will try to schedule retry.");
                        Logger2.verbose("Core_DataSyncHelper scheduleRetryIfRequired() : Attempt Number: " + attemptNumber);
                        // Attempt 1 schedules attempt 2 after 60 seconds, and attempt 2 schedules
                        // one more after 180 seconds marked -1. Any other value, including -1,
                        // schedules nothing.
                        switch (attemptNumber) {
                            case 1:
                                getInstance().scheduleImmediateRetry2(context, 60, 2);
                                break;

                            case 2:
                                getInstance().scheduleImmediateRetry2(context, 180, -1);
                                break;

                            default:
                                Logger2.verbose("Core_DataSyncHelper scheduleRetryIfRequired() : Will not retry.");
                                break;
                        }
                        // Stops at the first failure, so the remaining batches wait for the retry
                        // rather than each scheduling one.
                        break;
                    }
                }
                // Also leaves the outer loop on failure; success here means the whole page was
                // sent, so another page is fetched.
                if (!isSyncSuccessful) {
                    break;
                }
                batches.clear();
            }
        }
    }
}
