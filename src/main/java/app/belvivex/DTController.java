/*
 * Picks a device-trigger campaign for an event, shows it now or through an alarm, and records each
 * show. One process-wide instance, built on the first getInstance call, holds the campaign store,
 * the condition evaluator and a cached set of trigger event names loaded at construction by
 * updateDTCache. Display runs through showOfflineIfAllowed to either
 * tryShowingNotificationOffline, which checks do-not-disturb, or schedulePushNotification. It ends
 * in showPushAndUpdateCounter, which renders the payload and calls updateCampaignCounters. The
 * last-show time written there is the same preference that CheckAndShowDTTask reads for its global
 * rate limit.
 */
package app.belvivex;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.addon.trigger.DTIntentService;

import app.condition.ConditionEvaluator;
import app.core.CoreUtils;
import app.core.Logger;
import app.core.PreferenceHelper;
import app.core.PropertiesBuilder;
import app.push.PushDisplay;
import common.util.NetworkUtils;

import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class DTController {

    public static DTController instance;

    public TriggerCampaignDao campaignStore;
    public DTConditionEvaluator conditionEvaluator;
    /**
     * Event names that have trigger campaigns, as returned by the store. The set may be null,
     * which CheckAndShowDTTask treats as no trigger events.
     */
    public HashSet<String> belviVexEvents;
    public Context context;

    public DTController(final Context context) {
        this.context = context;
        campaignStore = TriggerCampaignDao.getInstance(context);
        updateDTCache();
        conditionEvaluator = new DTConditionEvaluator();
    }

    /**
     * The context passed on the first call is kept; later calls return that instance whatever
     * context they pass.
     */
    public static DTController getInstance(final Context context) {
        if (null == instance) {
            instance = new DTController(context);
        }
        return instance;
    }

    /**
     * Returns the first campaign, in the store's order, that passes canShowTriggerMessage. If its
     * payload has a "condition" object, that condition must also evaluate true against the event
     * attributes. Returns null if no campaign qualifies.
     */
    public TriggerMessage getCampaignToShow(String eventName, JSONObject attributes) {
        try {
            LinkedList<TriggerMessage> campaigns = campaignStore.getCampaignsForEvent(eventName);
            if (null == campaigns) {
                return null;
            }
            for (TriggerMessage eachCampaign : campaigns) {
                // A failure while evaluating one campaign is logged, and the loop moves on to the
                // next campaign.
                try {
                    Logger.verbose("RTT_3.2.04_DTController"+" getCampaignToShown() : evaluating conditions for campaign id: " + eachCampaign.campaignId);
                    eachCampaign.dumpDetails();
                    if (!conditionEvaluator.canShowTriggerMessage(eachCampaign, PreferenceHelper.getInstance(context).getLastSyncTime(), System.currentTimeMillis())) {
                        continue;
                    }
                    if(null == eachCampaign.campaignPayload) {
                        continue;
                    }
                    // A campaign without a condition matches any attributes of the event.
                    if(!eachCampaign.campaignPayload.has("condition")) {
                        return eachCampaign;
                    }
                    JSONObject conditionJson = eachCampaign.campaignPayload.getJSONObject("condition");
                    ConditionEvaluator evaluator = new ConditionEvaluator(conditionJson, NetworkUtils.convertAttributes(attributes));
                    boolean result = evaluator.evaluate();
                    Logger.verbose("RTT_3.2.04_DTController"+" getCampaignToShown() : Evaluation result: " + result);
                    if (result) {
                        return eachCampaign;
                    }
                } catch (Exception e) {
                    Logger.error("RTT_3.2.04_DTController"+"getCampaignToShown() : inside for loop ", e);
                }
            }
        } catch (Exception e) {
            Logger.error("RTT_3.2.04_DTController"+"getCampaignToShown() : ", e);
        }
        return null;
    }

    /**
     * Builds an intent for DTIntentService that carries the campaign id, the offline flag and the
     * serialized payload. It then sets a wake-up alarm showDelay milliseconds from now.
     */
    public void schedulePushNotification(final TriggerMessage triggerMessage, final boolean isShowingOffline) {
        try {
            Logger.verbose("RTT_3.2.04_DTController"+" schedulePushNotification() : will schedule notification for campaign id: " + triggerMessage.campaignId);
            Intent intent = new Intent(context, DTIntentService.class);
            intent.putExtra("isOffline", isShowingOffline);
            intent.putExtra("NOTIFICATION_EXTRA", triggerMessage.campaignId);
            intent.putExtra("NOTIFICATION_PAYLOAD", triggerMessage.payload.toString());
            intent.setAction("ACTION_SHOW_NOTIFICATION");
            // The request code comes from the current time, so separate schedules usually get
            // separate PendingIntents rather than FLAG_UPDATE_CURRENT overwriting one.
            PendingIntent pendingIntent = PendingIntent.getService(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            if (alarmManager != null) {
                alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + triggerMessage.rules.showDelay, pendingIntent);
            }

            PropertiesBuilder properties = new PropertiesBuilder();
            properties.putAttribute("campaign_id", triggerMessage.campaignId);
            properties.build();
            MoEHelper.a(context).h("DT_CAMPAIGN_SCHEDULED", properties);
        } catch (Exception e) {
            Logger.error("RTT_3.2.04_DTController"+" schedulePushNotification() : ", e);
        }
    }

    public void showOfflineIfAllowed(TriggerMessage triggerMessage) throws JSONException {
        // shownOffline is set in the payload before either branch runs, so it also travels inside
        // the serialized payload of a scheduled alarm.
        if (triggerMessage.rules.shouldShowOffline && !conditionEvaluator.isPayloadEmpty(triggerMessage)) {
            triggerMessage.payload.put("shownOffline", true);
            if (triggerMessage.rules.showDelay == 0) {
                tryShowingNotificationOffline(triggerMessage);
            } else {
                schedulePushNotification(triggerMessage, true);
            }
        }
    }

    public void showPushAndUpdateCounter(TriggerMessage triggerMessage) {
        try {
            // Expiry is checked again here because a scheduled show may fire after the campaign
            // has expired. Counters change only if handlePushPayload returns without throwing.
            if (triggerMessage.rules.expiryTime < System.currentTimeMillis() || conditionEvaluator.isPayloadEmpty(triggerMessage)) {
                Logger.warn("RTT_3.2.04_DTController"+" showPushAndUpdateCounter() : cannot show trigger message for campaign id: " + triggerMessage.campaignId);
                return;
            }
            Bundle payloadBundle = CoreUtils.jsonToBundle(triggerMessage.payload);
            if (null == payloadBundle) {
                Logger.warn("RTT_3.2.04_DTController"+" showPushAndUpdateCounter() : could not convert json to bundle, cannot show campaign for campaign id: " + triggerMessage.campaignId);
                return;
            }
            PushDisplay.getInstance().handlePushPayload(context, payloadBundle);
            updateCampaignCounters(triggerMessage);
        } catch (Exception e) {
            Logger.error("RTT_3.2.04_DTController"+" showPushAndUpdateCounter() : ", e);
        }
    }

    public void showScheduledNotification(String campaignId, boolean isShowingOffline, String payloadString) {
        try {
            TriggerCampaignDao dao = campaignStore;
            // Rules and status are reloaded from the store, but the payload is replaced with the
            // one carried by the alarm, so flags such as shownOffline survive the delay.
            TriggerMessage triggerMessage = dao.getCampaignById(campaignId);
            if (triggerMessage == null) {
                Logger.warn("RTT_3.2.04_DTController"+" showScheduledNotification() : did not find campaign with id: " + campaignId);
                return;
            }
            triggerMessage.payload = new JSONObject(payloadString);

            if (isShowingOffline) {
                tryShowingNotificationOffline(triggerMessage);
            } else {
                showPushAndUpdateCounter(triggerMessage);
            }
        } catch (Exception e) {
            Logger.error("RTT_3.2.04_DTController"+" showScheduledNotification() : ", e);
        }
    }

    public void tryShowingNotificationOffline(TriggerMessage lastCampaign) {
        try {
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            long dndStart = PreferenceHelper.getInstance(context).getPreferences().getLong("dt_dnd_start", -1L);
            long dndEnd = PreferenceHelper.getInstance(context).getPreferences().getLong("dt_dnd_end", -1L);
            // Do-not-disturb bounds are stored as HHMM and compared against the current GMT time
            boolean isInDnd = true;
            // Bounds that are unset (-1), both zero, or equal count as no do-not-disturb window; a
            // zero bound means 00:00.
            if (dndEnd != -1L && dndStart != -1L && (dndStart != 0L || dndEnd != 0L) && dndEnd != dndStart) {
                int startHour;
                int startMinute;
                if (dndStart != 0L) {
                    int start = (int) dndStart;
                    startHour = start / 100;
                    startMinute = start % 100;
                } else {
                    startHour = 0;
                    startMinute = 0;
                }
                int endHour;
                int endMinute;
                if (dndEnd != 0L) {
                    int end = (int) dndEnd;
                    endHour = end / 100;
                    endMinute = end % 100;
                } else {
                    endMinute = 0;
                    endHour = 0;
                }
                // isInDnd is cleared when the current time falls outside the window, and a start
                // hour above the end hour wraps past midnight. With start 2200 and end 700: at
                // 12:xx, 22 >= 12 and 7 <= 12, so the test holds and the message is not blocked.
                // At 23:xx, 22 >= 23 fails, so the message is held back unless shouldIgnoreDnd is
                // set.
                if (startHour > endHour ? startHour >= hour && endHour <= hour && (startHour == hour ? minute < startMinute : endHour != hour || minute > endMinute)
                        : startHour < endHour ? (hour <= startHour || hour >= endHour) && (startHour == hour ? minute < startMinute : endHour != hour || minute > endMinute)
                        : startHour != endHour || hour != startHour || minute < startMinute || minute > endMinute) {
                    isInDnd = false;
                }
            } else {
                isInDnd = false;
            }
            if (isInDnd && !lastCampaign.rules.shouldIgnoreDnd) {
                Logger.verbose("RTT_3.2.04_DTController"+" tryShowingNotificationOffline() : dnd is active cannot show notification");
                return;
            }
            // getString throws if the payload lacks gcm_campaign_id, which ends the attempt in the
            // catch block without showing anything.
            String campaignId = lastCampaign.payload.getString("gcm_campaign_id");
            PropertiesBuilder properties = new PropertiesBuilder();
            properties.putAttribute("gcm_campaign_id", campaignId);
            properties.build();
            MoEHelper.a(context).h("NOTIFICATION_OFFLINE_MOE", properties);

            // Appending "DTSDK" and the current time gives offline shows made at different moments
            // different campaign ids in the displayed payload.
            String updatedIdForDt = campaignId + "DTSDK" + System.currentTimeMillis();
            lastCampaign.payload.put("gcm_campaign_id", updatedIdForDt);
            showPushAndUpdateCounter(lastCampaign);
        } catch (Exception e) {
            Logger.error("RTT_3.2.04_DTController"+" tryShowingNotificationOffline() : ", e);
        }
    }

    /**
     * Increments showCount and sets lastShowTime on the in-memory message first, then persists
     * both values. They go to the global dt_last_show_time preference, written asynchronously
     * through apply, and to the campaign row addressed by rowId under the store's content URI.
     */
    public final void updateCampaignCounters(TriggerMessage data) {
        data.status.showCount++;
        data.status.lastShowTime = System.currentTimeMillis();
        long timeStamp = data.status.lastShowTime;
        PreferenceHelper.getInstance(context).getPreferences()
                .edit()
                .putLong("dt_last_show_time", timeStamp)
                .apply();
        TriggerCampaignDao dao = campaignStore;
        Uri campaignUri = dao.contentUri.buildUpon().appendPath(String.valueOf(data.rowId)).build();
        ContentValues values = new ContentValues();
        values.put("last_show_time", Long.valueOf(data.status.lastShowTime));
        values.put("show_count", Long.valueOf(data.status.showCount));
        dao.context.getContentResolver().update(campaignUri, values, null, null);
        // notifyChange lets observers registered on that campaign URI see the new counters.
        dao.context.getContentResolver().notifyChange(campaignUri, null);
    }

    /**
     * Refreshes the event-name set, then deletes expired campaigns. An exception in either step is
     * only logged; if the lookup fails, belviVexEvents keeps its previous value.
     */
    public void updateDTCache() {
        try {
            belviVexEvents = campaignStore.getTriggerEventNames();
            if (null != belviVexEvents) {
                Logger.verbose("RTT_3.2.04_DTController"+" updateDTCache() : device trigger event " + belviVexEvents.toString());
            } else {
                Logger.verbose("RTT_3.2.04_DTController"+" updateDTCache() : no device trigger events");
            }
            campaignStore.removeExpiredCampaigns();
        } catch (Exception e) {
            Logger.error("RTT_3.2.04_DTController"+" updateDTCache() : ", e);
        }
    }

}
