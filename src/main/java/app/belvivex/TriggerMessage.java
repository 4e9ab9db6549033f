/*
 * Holds one trigger campaign: its ids, the triggering event name, two JSON payloads, and two
 * nested groups, rules for showing it and its show status. The no-argument constructor creates
 * both nested objects and empty payloads, so new messages have non-null parts. The DAO fills these
 * fields from cursor rows and writes them back as ContentValues. writeToParcel and the Parcel
 * constructor move the same fields in the same order, so a change to one must be made in the same
 * place in the other.
 */
package app.belvivex;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.Logger;

import org.json.JSONObject;

/**
 * This class encapsulates all details of the campaign payload in
 * a structured manner. The actual data in its entirety is the
 * "campaign_payload" Json object and the push payload is
 * "payload" Json object.
 */
public class TriggerMessage implements Parcelable {
    public long id;
    public String campaignId;
    public String eventName;
    public String campaignType;
    public TriggerRules rules;
    public TriggerStatus status;
    public JSONObject payload;
    public JSONObject campaignPayload;

    public static class TriggerRules {
        public long maxShowCount;
        public long showDelay;
        public long minimumDelay;
        public boolean shouldShowOffline;
        public long maxSyncDelay;
        /**
         * -1 means no expiry was given; the DAO keeps the stored expiry when an incoming message
         * has -1.
         */
        public long expiryTime = -1l;
        public long priority;
        public boolean shouldIgnoreDnd;
    }

    public static class TriggerStatus {
        public long lastShowTime;
        public long showCount;
        public long lastUpdatedTime;
        public boolean isActive;
        public String status;
    }

    public TriggerMessage() {
        this.rules = new TriggerRules();
        this.status = new TriggerStatus();
        // Empty objects rather than null, so the DAO can leave them unchanged for empty columns.
        payload = new JSONObject();
        campaignPayload = new JSONObject();
    }

    /**
     * Logs all fields in one message. Any exception, such as a "condition" value that is not a
     * JSON object, is logged instead of thrown.
     */
    public void dumpDetails() {
        try {
            StringBuilder dump = new StringBuilder();
            dump.append("TriggerMessage: Details -> \n");
            dump.append("\n campaign-id: ").append(campaignId);
            dump.append("\n trigger event: ").append(eventName);

            if (rules != null) {
                dump.append("\n expiry time: ").append(rules.expiryTime);
                dump.append("\n max show count: ").append(rules.maxShowCount);
                dump.append("\n minimum delay: ").append(rules.minimumDelay);
                dump.append("\n priority: ").append(rules.priority);
                dump.append("\n shouldIgnoreDND: ").append(rules.shouldIgnoreDnd);
                dump.append("\n shouldShowOffline: ").append(rules.shouldShowOffline);
                dump.append("\n show delay: ").append(rules.showDelay);
                dump.append("\n max sync delay: ").append(rules.maxSyncDelay);
            }

            if (status != null) {
                dump.append("\n last show time: ").append(status.lastShowTime);
                dump.append("\n last updated time: ").append(status.lastUpdatedTime);
                dump.append("\n show count: ").append(status.showCount);
                dump.append("\n status: ").append(status.status);
            }

            if (payload != null) {
                dump.append("\n push payload: ").append(payload.toString());
            }

            if (campaignPayload != null && campaignPayload.has("condition")) {
                dump.append("\n conditions: ").append(campaignPayload.getJSONObject("condition").toString());
            }

            Logger.log(dump.toString());
        } catch (Exception e) {
            Logger.error("TriggerMessage dump() : ", e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order: id, the three strings, the two payloads as JSON text, the rules, then the
        // status. The Parcel constructor reads in exactly this order.
        parcel.writeLong(id);
        parcel.writeString(campaignId);
        parcel.writeString(eventName);
        parcel.writeString(campaignType);
        parcel.writeString(payload.toString());
        parcel.writeString(campaignPayload.toString());
        if (rules != null) {
            parcel.writeLong(rules.maxShowCount);
            parcel.writeLong(rules.showDelay);
            parcel.writeLong(rules.minimumDelay);
            parcel.writeInt(rules.shouldShowOffline ? 1 : 0);
            parcel.writeLong(rules.maxSyncDelay);
            parcel.writeLong(rules.expiryTime);
            parcel.writeLong(rules.priority);
            parcel.writeInt(rules.shouldIgnoreDnd ? 1 : 0);
        }
        if (status != null) {
            parcel.writeLong(status.lastShowTime);
            parcel.writeLong(status.showCount);
            parcel.writeLong(status.lastUpdatedTime);
            parcel.writeInt(status.isActive? 1 : 0);
            parcel.writeString(status.status);
        }
    }

    /**
     * Creates the nested objects before reading into them. It reads the fields in the order
     * writeToParcel wrote them, and on an exception it logs and keeps the fields it read so far.
     */
    public TriggerMessage(Parcel in) {
        if (rules == null) {
            rules = new TriggerRules();
        }
        if (status == null) {
            status = new TriggerStatus();
        }
        try {
            this.id = in.readLong();
            this.campaignId = in.readString();
            this.eventName = in.readString();
            this.campaignType = in.readString();
            this.payload = new JSONObject(in.readString());
            this.campaignPayload = new JSONObject(in.readString());
            this.rules.maxShowCount = in.readLong();
            this.rules.showDelay = in.readLong();
            this.rules.minimumDelay = in.readLong();
            this.rules.shouldShowOffline = in.readInt() == 1;
            this.rules.maxSyncDelay = in.readLong();
            this.rules.expiryTime = in.readLong();
            this.rules.priority = in.readLong();
            this.rules.shouldIgnoreDnd = in.readInt() == 1;
            this.status.lastShowTime = in.readLong();
            this.status.showCount = in.readLong();
            this.status.lastUpdatedTime = in.readLong();
            this.status.isActive = in.readInt() == 1;
            this.status.status = in.readString();
        } catch (Exception e) {
            Logger.error("TriggerMessage : TriggerMessage() : ", e);
        }

    }

    /**
     * Rebuilds messages through the Parcel constructor.
     */
    public static final Creator<TriggerMessage> CREATOR = new Creator<TriggerMessage>() {
        @Override
        public TriggerMessage createFromParcel(Parcel in) {
            return new TriggerMessage(in);
        }

        @Override
        public TriggerMessage[] newArray(int size) {
            return new TriggerMessage[size];
        }
    };
}
