/*
 * Maps in-app campaigns between database rows and ContentValues. toContentValues flattens a
 * campaign into named columns and stores its state and campaign meta as JSON strings.
 * campaignFromCursor reverses this by reading fixed column positions and rebuilding the meta and
 * state from that JSON, and cursorToCampaigns applies it to each row of a cursor. Writing goes by
 * column name but reading goes by position, so the cursor's columns must come in the order
 * campaignFromCursor expects.
 */
package inapp.data;

import android.content.ContentValues;
import android.database.Cursor;

import vendor.marketing.core.CoreUtils;
import vendor.marketing.core.Logger2;
import vendor.marketing.inapp.model.campaign.CampaignMeta;
import vendor.marketing.inapp.model.campaign.CampaignState;
import vendor.marketing.inapp.model.campaign.InAppCampaign;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts campaigns to and from SQLite cursor rows and ContentValues.
 */
public class MarshallingHelper {

    /**
     * Returns null, not an empty list, when the cursor is null or has no rows. A row whose
     * conversion throws is logged and skipped, so the list can hold fewer campaigns than the
     * cursor has rows.
     */
    public ArrayList<InAppCampaign> cursorToCampaigns(Cursor cursor) {
        if (cursor == null || !cursor.moveToFirst()) {
            return null;
        }
        ArrayList<InAppCampaign> listCampaigns = new ArrayList<>();
        do {
            try {
                listCampaigns.add(campaignFromCursor(cursor));
            } catch (Exception e) {
                Logger2.error("InApp_4.2.03_MarshallingHelper campaignListFromCursor() : ", e);
            }
        } while (cursor.moveToNext());
        return listCampaigns;
    }

    public ContentValues toContentValues(InAppCampaign campaign) {
        ContentValues values = new ContentValues();

        // An id of -1 marks a campaign with no row yet, so _id is left out of the values instead
        // of being written as -1.
        if (campaign.id != -1) {
            values.put("_id", campaign.id);
        }

        values.put("campaign_id", campaign.campaignMeta.campaignId);
        values.put("type", campaign.type);
        values.put("status", campaign.status);
        values.put("state", CampaignState.toJson(campaign.state).toString());
        values.put("priority", campaign.campaignMeta.priority.value);

        values.put("last_updated_time"
                , campaign.campaignMeta.lastUpdatedTime);
        values.put("template_type", campaign.campaignMeta.templateType);
        values.put("deletion_time", campaign.deletionTime);
        values.put("last_received_time", campaign.lastReceivedTime);

        values.put("campaign_meta"
                , CampaignMeta.toJson(campaign.campaignMeta).toString());

        return values;
    }

    /**
     * Reads by fixed position: 0 id, 1 campaign id, 2 type, 3 status, 4 state JSON, 8 deletion
     * time, 9 last received time and 10 meta JSON; positions 5 to 7 are not read. Malformed state
     * or meta JSON throws JSONException to the caller.
     */
    public InAppCampaign campaignFromCursor(Cursor cursor) throws JSONException {

        long id = cursor.getLong(0);

        String type = cursor.getString(2);

        String status = cursor.getString(3);

        long deleteTime = cursor.getLong(8);

        long lastReceivedTime = cursor.getLong(9);

        String metaJson = cursor.getString(10);
        CampaignMeta campaignMeta;
        // With no stored meta JSON, only the campaign_id column is kept and every other meta field
        // is null or 0.
        if (CoreUtils.isEmptyString(metaJson)) {
            String campaignId = cursor.getString(1);
            campaignMeta = new CampaignMeta(campaignId, null, 0, 0, null, null, null, null);
        } else {
            campaignMeta = CampaignMeta.fromJson(new JSONObject(metaJson));
        }

        String stateJson = cursor.getString(4);
        JSONObject stateObj = new JSONObject(stateJson);
        // Missing keys fall back to defaults, so a stored state of {} gives 0 shows, a last show
        // time of 0 and not clicked.
        long showCount = stateObj.optLong("show_count", 0);
        long lastShowTime = stateObj.optLong("last_show_time", 0);
        boolean isClicked = stateObj.optBoolean("is_clicked", false);
        CampaignState state = new CampaignState(showCount, lastShowTime, isClicked);

        return new InAppCampaign(id, type, status, deleteTime, lastReceivedTime,
                campaignMeta, state);
    }
}
