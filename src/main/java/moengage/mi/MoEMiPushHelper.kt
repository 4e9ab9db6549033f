/*
 * Decides whether an incoming message belongs to MoEngage and hands it to the shared push code,
 * either as a received push or as a click. Each method reads the string in g, parses it as a JSON
 * object and turns it into a Bundle with MoEUtils.jsonToBundle, so an empty string, malformed JSON
 * or a null bundle ends the call early. passPushPayload forwards to PushHelper.handlePushPayload
 * after a feature-status check. onNotificationClicked writes to the inbox and then starts
 * PushTracker. Every method catches and logs its exceptions, so none of them throws to its caller.
 */
package moengage.mi

import android.content.Context
import android.content.Intent
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.utils.MoEUtils
import com.moengage.core.internal.utils.getLauncherActivityIntent
import com.moengage.pushbase.activities.PushTracker
import com.moengage.pushbase.internal.PushHelper
import f.p.c.a.g_2
import moengage.mi.internal.MiPushRepositoryProvider
import moengage.mi.listener.IMoEMiListener
import moengage.push.PushDisplay
import org.json.JSONObject

/**
 * The companion instance is created lazily by MiPushController and TokenNotifyRunnable, each
 * holding a lock on this class object while it does so.
 */
class MoEMiPushHelper {

    companion object {
        /**
         * Written only by the lazy-creation blocks in NotifyNonMoEngageRunnable and
         * TokenNotifyRunnable, which then read listeners from it.
         */
        internal var instance: MoEMiPushHelper? = null
    }

    private val tag = "MiPush_3.0.01_MoEMiPushHelper"

    /**
     * Every listener in this set receives token, pass-through and click callbacks. Because it is a
     * HashSet, adding the same listener object twice keeps only one entry.
     */
    val listeners: HashSet<IMoEMiListener> = HashSet()

    /**
     * Returns true only when the JSON converts to a Bundle that PushDisplay recognises. Empty
     * input, a null bundle or any exception gives false.
     */
    internal fun isFromMoEngagePlatform(message: g_2): Boolean {
        try {
            val payload = message.g
            if (MoEUtils.isEmptyString(payload)) {
                return false
            }

            val payloadJson = JSONObject(payload)
            val payloadBundle = MoEUtils.jsonToBundle(payloadJson)
            if (payloadBundle != null) {
                return PushDisplay.instance.isMoEngagePush(payloadBundle)
            }
        } catch (e: Exception) {
            Logger.e("$tag isFromMoEngagePlatform() : ", e)
        }

        return false
    }

    internal fun passPushPayload(context: Context, message: g_2) {
        try {
            Logger.v("$tag passPushPayload() : Will try to show push notification.")
            val miPushRepository = MiPushRepositoryProvider.getRepository(context)
            // Returns before any parsing when the stored feature status says the SDK is disabled.
            if (!miPushRepository.getFeatureStatus().isSdkEnabled) {
                Logger.v("$tag passPushPayload() : SDK Disabled.")
                return
            }

            val payload = message.g
            if (MoEUtils.isEmptyString(payload)) {
                Logger.w("$tag passPushPayload() : Cannot show message, content is empty.")
                return
            }

            val payloadJson = JSONObject(payload)
            // A null bundle ends the call without logging anything.
            val extras = MoEUtils.jsonToBundle(payloadJson) ?: return
            // The source value is added to the bundle before PushHelper receives it.
            extras.putString("moe_push_source", "pelroTroPlus")
            PushHelper.getInstance().handlePushPayload(context, extras)
        } catch (e: Exception) {
            Logger.e("$tag passPushPayload() : ", e)
        }

    }

    /**
     * Acts only on bundles that PushDisplay accepts as MoEngage pushes. Any other bundle returns
     * silently.
     */
    internal fun onNotificationClicked(context: Context, message: g_2) {
        try {
            Logger.v("$tag onNotificationClicked() : Notification clicked Payload: $message")
            val payload = message.g
            if (MoEUtils.isEmptyString(payload)) {
                Logger.w("$tag onNotificationClicked() : Cannot show message, content is empty.")
                return
            }

            val payloadJson = JSONObject(payload)
            val payloadBundle = MoEUtils.jsonToBundle(payloadJson) ?: return
            if (!PushDisplay.instance.isMoEngagePush(payloadBundle)) {
                return
            }

            Logger.v("$tag onNotificationClicked() : Processing notification click.")
            MoEUtils.dumpIntentExtras(tag, payloadBundle)
            // Without a launcher intent the click is dropped before the inbox write or tracking
            // happens.
            val intent = getLauncherActivityIntent(context) ?: return
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The received time and source are stamped before the inbox write, so the stored entry
            // and the tracker intent carry the same values.
            payloadBundle.putLong("MOE_MSG_RECEIVED_TIME", MoEUtils.currentMillis())
            payloadBundle.putString("moe_push_source", "pelroTroPlus")
            PushHelper.getInstance().writeMessageToInbox(context, payloadBundle)
            val trackerIntent = Intent(context, PushTracker::class.java)
            // A fresh millisecond timestamp gives each tracker intent its own action string.
            trackerIntent.action = "" + MoEUtils.currentMillis()
            // NEW_TASK is required because startActivity is called on a Context that need not be
            // an Activity.
            trackerIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            trackerIntent.putExtras(payloadBundle)
            context.startActivity(trackerIntent)

        } catch (e: Exception) {
            Logger.e("$tag onNotificationClicked() : Exception: ", e)
        }
    }
}
