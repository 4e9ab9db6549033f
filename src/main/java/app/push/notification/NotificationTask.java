/*
 * Parses push extras into a payload. For a non-silent payload with a campaign id that
 * CampaignHelper allows, it records that campaign as shown. Any exception from parsing or from the
 * helper is logged and ends the task.
 */
package app.push.notification;

import android.content.Context;
import android.os.Bundle;

import app.core.CampaignHelper;
import app.core.CoreUtils;
import app.core.Logger2;
import app.core.task.Task;
import app.push.model.PushPayload;
import push.inbox.storage.PayloadParser;

public final class NotificationTask implements Task {

    public final Bundle extras;
    public final Context context;


    public NotificationTask(Bundle extras, Context context) {
        this.extras = extras;
        this.context = context;
    }

    public void execute() {
        try {
            PushPayload pushPayload = new PayloadParser().parse(extras);

            if (CoreUtils.isEmpty(pushPayload.campaignId)) {
                return;
            }

            if (pushPayload.silent) {
                return;
            }

            CampaignHelper campaignHelper = new CampaignHelper(this.context);

            // canShow is checked before markShown, so a refused campaign is never marked as shown.
            if (!campaignHelper.canShow(pushPayload.campaignId)) {
                return;
            }

            campaignHelper.markShown(pushPayload.campaignId);
        } catch (Exception e) {
            Logger2.error("PushBase_4.2.03_MoEngageNotificationUtils execute() : ", e);
        }
    }
}
