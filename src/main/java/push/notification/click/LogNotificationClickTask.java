/*
 * Runs in the background when a notification is clicked. It first checks that the intent carries
 * extras with a non-empty campaign id. It then records the message's notification source in device
 * storage and passes the intent to NetworkUtils.handleNotificationIntent. The inherited result is
 * marked completed only when all of these steps finish without an exception, and the task is never
 * retried.
 */
package push.notification.click;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import vendor.common.base.util.helper.NetworkUtils;
import vendor.sdk.core.executor.BackgroundTask;
import vendor.sdk.core.executor.TaskResult;
import vendor.sdk.core.internal.storage.DeviceStorageProvider;
import vendor.sdk.core.model.NotificationSource;
import vendor.sdk.core.Logger2;
import vendor.sdk.core.CoreUtils;
import vendor.sdk.push.PushMessage;

public class LogNotificationClickTask extends BackgroundTask {
  public Intent intent;

  public LogNotificationClickTask(Context context, Intent intent) {
    super(context);
    this.intent = intent;
  }

  @Override
  public TaskResult execute() {
    try {
      Logger2.verbose("PushBase_4.2.03_LogNotificationClickTask execute() : Started Execution.");

      // Each early return hands back the inherited result without marking it completed.
      if (intent == null) {
        return taskResult;
      }

      Bundle bundle = intent.getExtras();
      if (bundle == null) {
        return taskResult;
      }

      // The empty default makes a missing key and an empty id take the same exit.
      String campaignId = bundle.getString("gcm_campaign_id", "");
      if (CoreUtils.isEmptyString(campaignId)) {
        return taskResult;
      }

      final PushMessage message = new PushMessage(bundle);
      DeviceStorageProvider provider = DeviceStorageProvider.getInstance(context);
      NotificationSource source = message.getNotificationSource();
      // A failure while storing the source is logged and does not stop the intent handling below.
      try {
        Logger2.verbose("Core_AnalyticsHelper onNotificationClicked() : Source " + source);
        provider.updateSource(context, source);
      } catch (Exception e) {
        Logger2.error("Core_AnalyticsHelper onNotificationClicked() : ", e);
      }

      NetworkUtils.handleNotificationIntent(context, intent);

      // Set only after handleNotificationIntent returns normally.
      taskResult.completed = true;
      Logger2.verbose("PushBase_4.2.03_LogNotificationClickTask execute() : Completed Execution.");
    } catch (Exception e) {
      Logger2.error("PushBase_4.2.03_LogNotificationClickTask execute() : Exception ", e);
    }

    return taskResult;
  }

  @Override
  public boolean isRetryable() {
    return false;
  }

  @Override
  public String getTag() {
    return "LOG_NOTIFICATION_CLICK";
  }
}
