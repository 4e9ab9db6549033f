/*
 * Configures a notification for one push payload, using the context, payload, notification id and
 * tap intent given to the constructor. setIntents attaches a tap action and a clear action.
 * addBigPicture loads the payload image and, when that succeeds, attaches it with a title and
 * summary. addAutoDismissIfAny2 schedules an alarm that broadcasts an auto-dismiss action to
 * MoEPushReceiver. The notification id is the request code for both the alarm and the tap pending
 * intent, so a later call with the same id updates them in place.
 */
package app.push.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;

import com.moengage.pushbase.MoEPushReceiver;
import com.moengage.pushbase.push.MoEPushWorker;

import d.i.b.h_2;
import d.i.b.n_2;
import d.i.b.p;

import f.e.b.t.k.f_2;

import app.core.CoreUtils;
import app.core.Logger2;
import app.push.model.PushPayload;

public class NotificationBuilder {
    public Context context;
    public int notificationId;
    public PushPayload payload;
    public Intent intent;

    public NotificationBuilder(Context context, PushPayload payload, int notificationId, Intent intent) {
        this.context = context;
        this.payload = payload;
        this.notificationId = notificationId;
        this.intent = intent;
    }


    public void addAutoDismissIfAny2() {
        // -1 marks a payload with no dismiss time, so no alarm is scheduled.
        if (payload.dismissTime == -1){
            return;
        }
        Logger2.debug("PushBase_4.2.03_NotificationBuilder addAutoDismissIfAny()" +
                " : Dismiss time: " + payload.dismissTime);
        Intent intent = new Intent(context, MoEPushReceiver.class);
        intent.putExtra("MOE_ACTION_NOTIFICATION_AUTO_DISMISS", notificationId);
        intent.setAction("MOE_ACTION_NOTIFICATION_AUTO_DISMISS");
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // dismissTime is in seconds and is cast to long before the multiply so the millisecond
        // value cannot overflow int, e.g. 60 becomes 60000. RTC_WAKEUP reads it as wall-clock time
        // and can wake the device.
        mgr.set(AlarmManager.RTC_WAKEUP, (long) payload.dismissTime * 1000, alarmIntent);
    }

    public void setIntents(p builder) {
        Intent deleteIntent = new Intent(context, MoEPushWorker.class);
        deleteIntent.putExtras(payload.extras);
        deleteIntent.setAction("ACTION_NOTIFICATION_CLEARED");
        // separate request code so the delete intent does not replace the content intent
        int requestCode = notificationId | 501;
        PendingIntent piDismiss = PendingIntent.getService(context, requestCode, deleteIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.x.deleteIntent = piDismiss;
        builder.f = PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }


    public p addBigPicture(p builder) {

        Context context = this.context;
        Bitmap bitmap = f_2.K(payload.imageUrl);

        if (bitmap == null) {
            bitmap = null;
        } else {
            // Only landscape images are scaled, to the screen width with the aspect ratio kept.
            // For example, a 1000x500 image on a 1080-pixel-wide screen gives h = 1080*500/1000 =
            // 540. Multiplying before dividing avoids losing the ratio to integer division.
            if (bitmap.getWidth() > bitmap.getHeight()) {
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                int h = displayMetrics.widthPixels * bitmap.getHeight() / bitmap.getWidth();
                // If scaling throws, the unscaled bitmap is kept and still used.
                try {
                    bitmap = Bitmap.createScaledBitmap(bitmap, displayMetrics.widthPixels, h, true);
                } catch (Exception e) {
                    Logger2.error("PushBase_4.2.03_MoEngageNotificationUtils scaleBitmapToDeviceSpecs", e);
                }
            }
        }

        // With no image, no style is attached and nothing else on the builder changes.
        if (bitmap == null) {
            return builder;
        }

        n_2 bpStyle = new n_2();
        bpStyle.e = bitmap;
        bpStyle.b = p.b(h_2.v(payload.richContent.title,63));

        // From Android N the plain summary is always used. Older versions prefer expandedSummary
        // when it is non-empty and otherwise fall back to summary.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            bpStyle.b(h_2.v(payload.richContent.summary, 63));
        } else {
            if (!CoreUtils.isEmpty(payload.richContent.expandedSummary)) {
                bpStyle.b(h_2.v(payload.richContent.expandedSummary, 63));
            } else {
                bpStyle.b(h_2.v(payload.richContent.summary, 63));
            }
        }
        builder.j(bpStyle);
        builder.u = "moe_rich_content";

        return builder;
    }
}
