/*
 * Keeps device-trigger campaigns in a content provider table and turns rows into TriggerMessage
 * objects and back. Each read is a query on the one content URI, and each row goes through
 * marshallTriggerMessage. Each write turns a message into ContentValues with getContentValues and
 * applies it in a batch. A sync that stores incoming campaigns first reads the stored ones, so
 * that counters kept on the device survive the update. Failures are logged and give null or no
 * change instead of an exception.
 */
package app.belvivex;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import app.core.Logger;
import app.provider.ProviderUtils;
import app.provider.contract.BelviVexContract;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;

import org.json.JSONObject;

/**
 * This class handles the database operations for the device trigger campaigns
 *
 */
public class TriggerCampaignDao {

    /**
     * Set once in the constructor and used for every ContentResolver call.
     */
    public Context context = null;
    /**
     * Table URI that all queries, inserts and deletes use; a row URI is built by adding the row id
     * as a path segment.
     */
    public Uri contentUri = null;

    /**
     * Shared instance made on the first getInstance call.
     */
    public static TriggerCampaignDao instance = null;

    /**
     * Later calls return the first instance and ignore their context argument.
     */
    public static TriggerCampaignDao getInstance(Context context) {
        if (instance == null) {
            instance = new TriggerCampaignDao(context);
        }
        return instance;
    }

    public TriggerCampaignDao(Context context) {
        this.context = context;
        this.contentUri = BelviVexContract.getContentUri(context);
    }

    /**
     * Matches each incoming message with a stored one by campaignId, and then either updates that
     * row or inserts a new one. Example: stored campaign "A" has row id 5 and showCount 2, and
     * incoming "A" has expiryTime -1. The update goes to contentUri/5, keeps showCount 2 and keeps
     * the stored expiry time. Any exception is logged and swallowed, so a failed update batch also
     * skips the inserts.
     */
    public void addOrUpdateCampaigns(LinkedList<TriggerMessage> triggerMessages) {
        boolean isAlreadyStored = false;
        try {

            // This is null both when the table is empty and when the query failed, and either way
            // every incoming message becomes an insert.
            LinkedList<TriggerMessage> storedMessages = getStoredCampaigns();

            ArrayList<ContentProviderOperation> addOperations = new ArrayList<ContentProviderOperation>();
            ArrayList<ContentProviderOperation> updateOperations = new ArrayList<ContentProviderOperation>();
            if (storedMessages == null) {
                for (TriggerMessage selectedMessage : triggerMessages) {
                    addOperations.add(ContentProviderOperation.newInsert(contentUri)
                        .withValues(getContentValues(selectedMessage)).build());
                }
            } else {
                for (TriggerMessage selectedMessage : triggerMessages) {
                    isAlreadyStored = false;
                    for (TriggerMessage storedMessage : storedMessages) {
                        if (storedMessage.campaignId.equals(selectedMessage.campaignId)) {
                            // Carries over the row id and the show counters, because incoming
                            // messages don't have them and writing them as they are would reset
                            // the shown count on the device.
                            selectedMessage.id = storedMessage.id;
                            selectedMessage.status.showCount = storedMessage.status.showCount;
                            selectedMessage.status.lastShowTime = storedMessage.status.lastShowTime;

                            // -1 is the TriggerRules default and marks an expiry that was not
                            // supplied, so the stored expiry is kept.
                            if (selectedMessage.rules.expiryTime == -1) {
                                selectedMessage.rules.expiryTime = storedMessage.rules.expiryTime;
                            }
                            isAlreadyStored = true;
                            break;
                        }
                    }

                    if (isAlreadyStored) {
                        updateOperations.add(ContentProviderOperation
                            .newUpdate(
                                contentUri.buildUpon().appendPath(String.valueOf(selectedMessage.id)).build())
                            .withValues(getContentValues(selectedMessage)).build());
                    } else {
                        addOperations.add(ContentProviderOperation.newInsert(contentUri)
                            .withValues(getContentValues(selectedMessage)).build());
                    }
                }
            }

            // Updates are applied before inserts, each in its own batch.
            if (!updateOperations.isEmpty()) {
                context.getContentResolver().applyBatch(ProviderUtils.getAuthority(context), updateOperations);
            }

            if (!addOperations.isEmpty()) {
                context.getContentResolver().applyBatch(ProviderUtils.getAuthority(context), addOperations);
            }

        } catch (Exception e) {
            Logger.error("RTT_3.2.04_DTDAO" + "addOrUpdateTriggerCampaigns() : ", e);
        }

    }

    /**
     * Returns all the trigger events stored
     */
    public HashSet<String> getTriggerEventNames() {

        // A HashSet, so an event name that several active campaigns share appears only once.
        HashSet<String> eventSet = new HashSet<>();
        Cursor c = null;
        try {
            c = context.getContentResolver().query(contentUri, new String[]{"event_name"},
                "status = ?", new String[]{"active"}, null);
            if (c != null && c.moveToFirst()) {
                do {
                    eventSet.add(c.getString(0));
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            Logger.error("RTT_3.2.04_DTDAO" + "getTriggerEventsIfAny() : ", e);
            // Null means the query failed; an empty set means there are no active campaigns.
            return null;
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return eventSet;
    }

    /**
     * Returns all the campaigns stored
     **/
    public LinkedList<TriggerMessage> getStoredCampaigns() {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(contentUri, BelviVexContract.PROJECTION, null, null, null);
            if (null != cursor && cursor.moveToFirst()) {
                LinkedList<TriggerMessage> triggerMessageList = new LinkedList<>();
                do {
                    TriggerMessage triggerMessage = marshallTriggerMessage(cursor);
                    if (triggerMessage != null) {
                        triggerMessageList.add(triggerMessage);
                    }
                } while (cursor.moveToNext());
                return triggerMessageList;
            }
            return null;

        } catch (Exception e) {
            Logger.error("RTT_3.2.04_DTDAO" + "getStoredCampaigns() : ", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * @param eventName -> event to get trigger campaigns for
     * @return LinkedList of trigger campaigns for the event name
     */
    public LinkedList<TriggerMessage> getCampaignsForEvent(String eventName) {
        // Starts empty, so no match gives an empty list, while an error gives null.
        Cursor cursor = null;
        LinkedList<TriggerMessage> triggerMessageList = new LinkedList<>();
        TriggerMessage triggerMessage;
        try {
            cursor = context.getContentResolver()
                .query(contentUri, BelviVexContract.PROJECTION,
                    "event_name = ? AND status = ?",
                    new String[]{eventName, "active"},
                    "priority DESC, last_updated_time DESC");

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    triggerMessage = marshallTriggerMessage(cursor);
                    if (triggerMessage != null) {
                        triggerMessageList.add(triggerMessage);
                    }

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Logger.error("RTT_3.2.04_DTDAO" + "getCampaignsForEvent() : ", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return triggerMessageList;
    }

    /**
     * Only the first matching row is turned into a message. It returns null if no row matches, if
     * the query fails or if that row fails to marshal.
     */
    public TriggerMessage getCampaignById2(String campaignId) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver()
                .query(contentUri, BelviVexContract.PROJECTION,
                    "campaign_id = ?",
                    new String[]{campaignId}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return marshallTriggerMessage(cursor);
            }
        } catch (Exception e) {
            Logger.error("RTT_3.2.04_DTDAO" + " getCampaignById() : ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public LinkedList<String> getActiveCampaignIds() {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(contentUri, new String[]{"campaign_id"},
                "status = ?", new String[]{"active"}, null);
            // Returns null, not an empty list, when no campaign is active.
            if (cursor == null || cursor.getCount() == 0) {
                return null;
            }
            LinkedList<String> campaignIds = new LinkedList<>();
            // A new cursor sits before the first row, so the first moveToNext reads row 0.
            while (cursor.moveToNext()) {
                String campaignId = cursor.getString(0);
                // Null or empty ids are left out, so the list can be shorter than the cursor.
                if (!TextUtils.isEmpty(campaignId)) {
                    campaignIds.add(campaignId);
                }
            }
            return campaignIds;
        } catch (Exception e) {
            Logger.error("RTT_3.2.04_DTDAO" + "getActiveCampaignIds() : ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Indices must follow the order of BelviVexContract.PROJECTION; indices 16 and 17 belong
     * to rules even though they come after the status columns. Any exception yields null, and
     * callers drop that row.
     */
    public final TriggerMessage marshallTriggerMessage(Cursor cursor) {
        try {
            TriggerMessage triggerMessage = new TriggerMessage();

            // Columns are read by their position in the projection.
            triggerMessage.id = cursor.getLong(0);
            triggerMessage.campaignId = cursor.getString(1);
            triggerMessage.eventName = cursor.getString(2);
            String pushPayload = cursor.getString(3);
            // An empty or null column leaves the empty JSONObject set by the TriggerMessage
            // constructor.
            if (!TextUtils.isEmpty(pushPayload)) {
                triggerMessage.payload = new JSONObject(pushPayload);
            }
            String campaignPayload = cursor.getString(4);
            if (!TextUtils.isEmpty(campaignPayload)) {
                triggerMessage.campaignPayload = new JSONObject(campaignPayload);
            }
            triggerMessage.campaignType = cursor.getString(5);

            triggerMessage.rules.maxShowCount = cursor.getLong(6);
            triggerMessage.rules.minimumDelay = cursor.getLong(7);
            // Only 1 counts as true; 0 or any other value is false.
            triggerMessage.rules.shouldShowOffline = cursor.getInt(8) == 1;
            triggerMessage.rules.maxSyncDelay = cursor.getLong(9);
            triggerMessage.rules.expiryTime = cursor.getLong(10);
            triggerMessage.rules.priority = cursor.getInt(11);
            triggerMessage.rules.shouldIgnoreDnd = cursor.getInt(16) == 1;
            triggerMessage.rules.showDelay = cursor.getInt(17);

            triggerMessage.status.lastShowTime = cursor.getLong(12);
            triggerMessage.status.showCount = cursor.getLong(13);
            triggerMessage.status.lastUpdatedTime = cursor.getLong(14);
            triggerMessage.status.status = cursor.getString(15);
            // A null status throws NullPointerException here, and the catch turns that into a null
            // result.
            triggerMessage.status.isActive = triggerMessage.status.status.equals("active");
            return triggerMessage;
        } catch (Exception e) {
            Logger.error("RTT_3.2.04_DTDAO" + "marshallTriggerMessage() : ", e);
        }
        return null;
    }

    /**
     * Fills the columns that marshallTriggerMessage reads back, with booleans stored as 1 or 0.
     */
    public final ContentValues getContentValues(TriggerMessage triggerMessage) {
        ContentValues values = null;
        if (triggerMessage == null) {
            return null;
        }
        try {
            values = new ContentValues();
            // Id 0 marks a message that has not been stored yet, so no _id is given and the
            // provider chooses one.
            if (triggerMessage.id != 0) {
                values.put("_id", triggerMessage.id);
            }
            values.put("campaign_id", triggerMessage.campaignId);
            values.put("campaign_type", triggerMessage.campaignType);
            values.put("event_name", triggerMessage.eventName);
            // A null payload leaves the column out of the values.
            if (triggerMessage.payload != null) {
                values.put("payload", triggerMessage.payload.toString());
            }
            if (triggerMessage.campaignPayload != null) {
                values.put("campaign_payload", triggerMessage.campaignPayload.toString());
            }
            values.put("max_count", triggerMessage.rules.maxShowCount);
            values.put("minimum_delay", triggerMessage.rules.minimumDelay);
            values.put("should_show_offline", triggerMessage.rules.shouldShowOffline ? 1 : 0);
            values.put("max_sync_delay_time", triggerMessage.rules.maxSyncDelay);
            values.put("expiry_time", triggerMessage.rules.expiryTime);
            values.put("priority", triggerMessage.rules.priority);
            values.put("should_ignore_dnd", triggerMessage.rules.shouldIgnoreDnd ? 1 : 0);
            values.put("delay_before_showing", triggerMessage.rules.showDelay);
            values.put("status", triggerMessage.status.status);
            values.put("last_updated_time", triggerMessage.status.lastUpdatedTime);
            values.put("show_count", triggerMessage.status.showCount);
            values.put("last_show_time", triggerMessage.status.lastShowTime);

        } catch (Exception e) {
            Logger.error("RTT_3.2.04_DTDAO" + "getContentValues() : ", e);
            return null;
        }
        return values;
    }

    /**
     * Removes all the expired campaigns from db
     */
    public void removeExpiredCampaigns() {
        try {

            // Two deletes: rows whose expiry time is before now in epoch milliseconds, then rows
            // whose status is "expired". Their counts are added together for the log line.
            long numRows = context.getContentResolver().delete(contentUri, "expiry_time < ?",
                new String[]{Long.toString(System.currentTimeMillis())});
            numRows += context.getContentResolver().delete(contentUri, "status = ?",
                new String[]{"expired"});
            Logger.log("RTT_3.2.04_DTDAO" + "removeExpiredCampaigns(): Number of device triggers records " +
                "deleted: " + numRows);
        } catch (Exception e) {
            Logger.error("RTT_3.2.04_DTDAO" + "removeExpiredCampaigns() : ", e);
        }
    }
}
