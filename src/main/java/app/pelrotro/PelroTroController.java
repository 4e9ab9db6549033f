/*
 * Fetches campaigns from the server with one POST, turns each returned message into a string map,
 * stores the sync time on success and shows each campaign through PushDisplay. It also schedules
 * the next sync, with JobScheduler on API 21 and above and AlarmManager below that. Both paths are
 * gated by shouldSync. The repository supplies the context for preferences and the parser, and the
 * synced field records the outcome of the latest syncAndShow call.
 */
package app.pelrotro;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.moengage.pushamp.internal.PushAmpAlarmReceiver;
import com.moengage.pushamp.internal.PushAmpSyncJob;

import shared.util.Utils;
import app.core.Logger;
import app.core.PreferenceHelper;
import app.core.SdkConfig;
import app.core.rest.HttpRequest;
import app.core.rest.HttpResponse;
import app.core.rest.HttpResponseReader;
import app.core.params.RequestParams;
import app.push.PushDisplay;
import app.pelrotro.sync.PelroTroRepository;
import app.pelrotro.sync.request.SyncRequest;
import app.pelrotro.sync.request.SyncResult;
import app.pelrotro.sync.task.ResponseParser;
import app.pelrotro.sync.task.SyncComponents;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * core PelroTro functionality.
 * - it fetches campaigns from server and display notification for them .
 */
public class PelroTroController {

    public final PelroTroRepository repository;
    public boolean synced = false;

    public PelroTroController(final PelroTroRepository pelroTroRepository) {
        this.repository = pelroTroRepository;
    }

    /**
     * Runs in two phases: the network call, where any exception leaves response null and counts as
     * a failure, then parsing, where any exception also yields a failed result. Campaigns are
     * shown only after a successful sync, and only if a campaign list exists.
     */
    public void syncAndShow(Context context, SyncRequest syncRequest) {
        SyncComponents components = repository.components;
        Logger.info("PelroTro_2.1.02_RemoteRepository fetchCampaignsFromServer() : Will fetch campaigns from server.");
        ResponseParser parser = components.parser;
        HttpResponse response;
        try {
            HttpRequest request = Utils.createRequest(Utils.getBaseUriBuilder().appendEncodedPath("v1/getAndroidInboxMessages").build(),
                    HttpRequest.RequestType.POST, syncRequest.appId);
            // The request's own defaultParams JSON is changed in place, and put replaces any
            // existing keys with these names. last_updated is sent as a millisecond string, which
            // is 0 when the repository has no stored sync time.
            RequestParams params = syncRequest.defaultParams;
            params.json.put("on_app_open", syncRequest.onAppOpen);
            params.json.put("model", Build.MODEL);
            params.json.put("last_updated", Long.toString(syncRequest.lastUpdated));
            JSONObject body = new JSONObject();
            body.put("query_params", params.json);
            request.body = body;
            response = new HttpResponseReader(request.build()).execute();
        } catch (Exception e) {
            Logger.error("PelroTro_2.1.02_ApiManager fetchCampaignsFromServer() : Exception ", e);
            response = null;
        }
        SyncResult result;
        try {
            // A missing response or any code other than 200, such as 500, counts as a failed sync;
            // the server's error message is logged only when a response exists.
            if (response == null || response.responseCode != 200) {
                Logger.info("PelroTro_2.1.02_ResponseParser parseSyncResponse() : Sync Failed.");
                if (response != null) {
                    Logger.warn("PelroTro_2.1.02_ResponseParser parseSyncResponse() : Error Message: " + response.errorMessage);
                }
                result = new SyncResult(false);
            } else if (response.responseBody == null) {
                Logger.info("PelroTro_2.1.02_ResponseParser parseSyncResponse() :  No response campaigns to show.");
                result = new SyncResult(true);
            } else {
                JSONObject responseJson = new JSONObject(response.responseBody);
                // The app-open flag comes from the response, defaulting to false, not from the
                // request; the parser stamps it onto every payload.
                boolean fromAppOpen = responseJson.optBoolean("on_app_open", false);
                if (!responseJson.has("messagesInfo")) {
                    result = new SyncResult(true);
                } else {
                    JSONArray messagesInfo = responseJson.getJSONArray("messagesInfo");
                    List<Map<String, String>> campaigns = new ArrayList<>();
                    for (int i = 0; i < messagesInfo.length(); i++) {
                        // The parser returns null for entries without a data object or with JSON
                        // errors, and those entries are skipped. For example, three entries with
                        // one lacking data give two campaigns; the list can be empty but is never
                        // null here.
                        Map<String, String> payload = parser.parsePayloadToMap(messagesInfo.getJSONObject(i), fromAppOpen);
                        if (payload != null) {
                            campaigns.add(payload);
                        }
                    }
                    result = new SyncResult(true, campaigns);
                }
            }
        } catch (Exception e) {
            Logger.error("PelroTro_2.1.02_ResponseParser parseSyncResponse() : Exception ", e);
            result = new SyncResult(false);
        }
        // The timestamp is written only on success, so after a failure the next request sends the
        // previous last_updated value again.
        if (result.success) {
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences preferences = PreferenceHelper.getInstance(repository.sdkContextHolder.context).getPreferences();
            if (preferences != null) {
                preferences.edit().putLong("last_message_sync", currentTimeMillis).apply();
            }
        }
        // Overwritten on every call, so it reflects only the most recent attempt.
        synced = result.success;
        if (synced && result.campaigns != null) {
            Logger.info("PelroTro_2.1.02_PelroTroController showPush() : Push Amp synced. Will try to show messages.");
            for (Map<String, String> campaignData : result.campaigns) {
                PushDisplay.getInstance().show(context, campaignData);
            }
        }
    }

    /**
     * Schedule server sync to retrieve campaigns
     */
    public void scheduleServerSync(Context context) {
        Logger.info("PelroTro_2.1.02_PelroTroController scheduleServerSync() : Will schedule server sync.");
        if (!shouldSync()) {
            return;
        }
        // JobScheduler exists only from API 21, so older devices fall back to a one-shot alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//Api 21 and above
            scheduleSyncJob(context);
        } else {
            scheduleSyncAlarm(context);
        }
    }

    private void scheduleSyncJob(Context context) {
        long syncDelay = SdkConfig.getInstance().pelroTroSyncDelay;

        Logger.info("PelroTro_2.1.02_PelroTroController scheduleSyncJob() : scheduling sync job");
        ComponentName serviceComponent = new ComponentName(context, PushAmpSyncJob.class);
        // A fixed job id means scheduling again replaces any pending job with that id instead of
        // adding another.
        JobInfo.Builder builder = new JobInfo.Builder(20002, serviceComponent);
        // The job may run from syncDelay after scheduling until one hour later; with a 900000 ms
        // delay the window is 15 to 75 minutes.
        builder.setOverrideDeadline(syncDelay + 3600000L);
        builder.setMinimumLatency(syncDelay);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        // Persistence across reboots is requested only when the app holds the boot-completed
        // permission, which the platform requires for persisted jobs.
        if (Utils.hasPermission(context, "android.permission.RECEIVE_BOOT_COMPLETED")) {
            builder.setPersisted(true);
        }
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            scheduler.schedule(builder.build());
        }
    }

    private void scheduleSyncAlarm(Context context) {
        long syncDelay = SdkConfig.getInstance().pelroTroSyncDelay;

        Logger.info("PelroTro_2.1.02_PelroTroController scheduleSyncAlarm() : Scheduling sync alarm");
        Intent intent = new Intent(context, PushAmpAlarmReceiver.class);
        intent.setAction("ACTION_SYNC_MESSAGES");
        // The fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent for the same
        // receiver and action, so a new alarm replaces the earlier one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 20001, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // RTC_WAKEUP uses wall-clock time and wakes the device, firing once at the current
            // time plus syncDelay.
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + syncDelay, pendingIntent);
        }
    }

    /**
     * Checks three gates in order: user opt-out, then the app-enabled flag, then the feature flag;
     * the first failing gate returns false. Both scheduling and ServerSyncTask call it before
     * doing any work.
     */
    public boolean shouldSync() {
        if (PreferenceHelper.getInstance(repository.sdkContextHolder.context).isOptedOut()) {
            Logger.debug("PelroTro_2.1.02_PelroTroController shouldSync() : Push notifications are opted out, disabling push-amp.");
            return false;
        }

        SdkConfig config = SdkConfig.getInstance();
        if (!config.appEnabled) {
            Logger.debug("PelroTro_2.1.02_PelroTroController shouldSync() : App is disabled, disabling push-amp.");
            return false;
        }

        if (!config.pelroTroEnabled) {
            Logger.debug("PelroTro_2.1.02_PelroTroController shouldSync() : Push amp is disabled.");
            return false;
        }
        return true;
    }
}
