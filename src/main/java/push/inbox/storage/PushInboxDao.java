/*
 * Stores received push messages and campaign ids through the Android content resolver, and answers
 * whether a campaign id is already recorded. saveCampaign2 turns the payload Bundle into a JSON
 * string and inserts it as an inbox row. saveCampaignId2 records a campaign id with an expiry time
 * in the campaign list. doesCampaignExist and isCampaignInInbox look a campaign id up in those two
 * tables. Every method catches and logs its own exceptions, so callers see a failure only as
 * nothing saved or a false result.
 */
package push.inbox.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import vendor.content.db.contract.entity.CampaignListEntity;
import vendor.content.db.contract.entity.InboxEntity;
import vendor.sdk.core.Logger2;
import vendor.sdk.core.CoreUtils;
import vendor.sdk.core.SdkConfig;
import vendor.sdk.push.model.PushPayload;

import java.util.Set;

import org.json.JSONObject;

public class PushInboxDao {

  public static PushInboxDao instance;

  /**
   * Lazily creates the shared instance; the second null check inside the lock stops two threads
   * that both saw null from each building one.
   */
  public static PushInboxDao getInstance() {
    if (instance == null) {
      synchronized (PushInboxDao.class) {
        if (instance == null) {
          instance = new PushInboxDao();
        }
      }
    }
    return instance;
  }

  public void saveCampaign2(Context context, PushPayload payload) {
    try {
      Bundle extras = payload.payload;

      Set<String> keys = extras.keySet();
      JSONObject json = new JSONObject();
      // Each Bundle key becomes a JSON field; a value JSONObject rejects is logged and skipped, so
      // the remaining keys are still stored.
      for (String key : keys) {
        try {
          json.put(key, extras.get(key));
        } catch (Exception e) {
          Logger2.error("PushBase_4.2.03_MoEngageNotificationUtils convertBundleToJsonString() : ",
              e);
        }
      }

      String msgPayload = json.toString();
      ContentValues values = new ContentValues();
      values.put("msg", msgPayload);
      // Bundle.getLong gives 0 when the received-time extra is absent, so such rows get a gtime of
      // 0.
      values.put("gtime", payload.payload.getLong("MOE_MSG_RECEIVED_TIME"));
      values.put("msgclicked", 0);

      values.put("msgttl", payload.ttl);
      values.put("msg_tag", payload.tag);
      values.put("campaign_id", payload.campaignId);

      // A null Uri means the provider added no row; this is only logged and the caller is not
      // told.
      Uri entry = context.getContentResolver()
          .insert(InboxEntity.getContentUri(context), values);
      if (entry != null) {
        Logger2.verbose("PushDAO saveCampaign() : Add a new record with entry: " + entry);
      } else {
        Logger2.verbose("PushDAO saveCampaign() : Failed to add notification to inbox.");
      }
    } catch (Exception e) {
      Logger2.error("PushDAO saveCampaign() : ", e);
    }
  }

  public void saveCampaignId2(Context context, String campaignId) {
    try {
      ContentValues values = new ContentValues();
      values.put("campaign_id", campaignId);
      // The ttl is an absolute expiry time, e.g. at 1,000,000 ms with a campaignIdTtl of
      // 86,400,000 it stores 87,400,000.
      values.put("ttl", System.currentTimeMillis() + SdkConfig.getConfig().campaignIdTtl);
      context.getContentResolver()
          .insert(CampaignListEntity.getContentUri(context), values);
    } catch (Exception e) {
      Logger2.error("PushDAO saveCampaignId() ", e);
    }
  }

  public boolean doesCampaignExist(Context context, String campaignId) {

    Cursor cursor = null;
    try {
      // An empty or missing id is never queried and counts as absent.
      if (CoreUtils.isEmptyString(campaignId)) {
        return false;
      }
      cursor = context.getContentResolver()
          .query(CampaignListEntity.getContentUri(context), new String[] {
                  "campaign_id" }, "campaign_id=?",
              new String[] { campaignId }, null);

      // Finding one matching row is enough; the row count is not read.
      if (cursor == null || !cursor.moveToFirst()) {
        return false;
      }
      return true;
    } catch (Exception e) {
      Logger2.error("PushDAO doesCampaignExists() ", e);
    } finally {
      // Closes the cursor on every path, including the early returns and after exceptions.
      if (cursor != null) {
        cursor.close();
      }
    }
    // Reached only after an exception, so a failed query reads as "not present".
    return false;
  }

  /**
   * Same check as doesCampaignExist, but against the inbox rows written by saveCampaign2.
   */
  public final boolean isCampaignInInbox(Context context, String campaignId) {

    Cursor cursor = null;
    try {
      if (CoreUtils.isEmptyString(campaignId)) {
        return false;
      }
      cursor = context.getContentResolver()
          .query(InboxEntity.getContentUri(context), new String[] {
                  "campaign_id" }, "campaign_id = ? ",
              new String[] { campaignId }, null);

      if (cursor == null || !cursor.moveToFirst()) {
        return false;
      }
      return true;
    } catch (Exception e) {
      Logger2.error("PushDAO doesCampaignExistInInbox() : ", e);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return false;
  }
}
