/*
 * Fills a notification builder from a PushMessage and its NotificationData. The big-text method
 * inflates an expanded layout, has RichPushViewHelper add the header, content, actions and
 * optional summary, wires a click intent, and stores the result as the builder's big content view.
 * setDeleteIntent attaches a service intent that fires on dismissal and carries the payload bundle
 * plus template metadata. updateDefaultAction rewrites navigation and coupon keys in that same
 * payload bundle in place. setDeleteIntent copies the bundle's keys when it is called, so later
 * rewrites do not reach the delete intent.
 */
package app.richpush.collapsed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.widget.RemoteViews
import app.base.core.tools.push.NetworkUtils
import app.sdk.core.CoreUtils
import app.sdk.core.Logger
import app.sdk.core.SdkConfigManager
import app.sdk.push.model.NotificationData
import app.sdk.push.model.RichPushMeta
import app.push.action.CouponAction
import app.push.action.NavigationAction
import app.richpush.getAppName
import app.sdk.richpush.model.PushMessage
import com.moengage.pushbase.push.MoEPushWorker
import com.vallevik.R

class TemplateBuilder {
    /**
     * Builds the various components of the notification with the focus on the setting the content
     * like Text,Image and Buttons.
     *
     * @param context context
     * @param notificationData Contains the notification builder and necessary template data.
     */
    fun buildBigTextStyleNotification(context: Context?, pushMessage: PushMessage,
                                      notificationData: NotificationData) {
        try {
            Logger.verbose("RichPush_1.2.01_TemplateBuilder buildBigTextStyleNotification() : Building big text notification. $pushMessage")

            // A null context throws here. The catch below swallows it, so the builder is left
            // without this expanded view.
            val remoteViews = RemoteViews(context!!.packageName, R.layout.moe_rich_push_stylized_basic_big_text)
            val helper = RichPushViewHelper()

            //Set Maximum text lines
            remoteViews.setInt(R.id.message, "setMaxLines", 13)

            // set background color
            val remoteStyle = pushMessage.layoutStyle!!
            // A null background or an empty colour keeps the layout's own background. A malformed
            // colour string makes parseColor throw, and that abandons the whole expanded view
            // through the catch.
            remoteStyle.background?.let { background -> if (!CoreUtils.isEmptyString(background.color)) remoteViews.setInt(R.id.expandedRootView, "setBackgroundColor", Color.parseColor(background.color)) }

            helper.addHeader(remoteViews, pushMessage.defaultText, getAppName(context))
            helper.addContent(remoteViews, pushMessage, notificationData.payload, true)

            // -1 means no small icon is configured, so the layout's default image stays.
            if (SdkConfigManager.getConfig().pushConfig.smallIcon != -1) {
                remoteViews.setImageViewResource(R.id.smallIcon, SdkConfigManager.getConfig().pushConfig.smallIcon)
            }

            helper.addActions(remoteViews, pushMessage, notificationData.payload)

            // The summary is only added when the payload asks for it.
            if (notificationData.payload.showSummary) {
                helper.addSummary(remoteViews, context, notificationData)
            }

            // Using the notification id as the request code keeps click intents of different
            // notifications apart. FLAG_UPDATE_CURRENT replaces the extras of an existing intent
            // with the same id.
            remoteViews.setOnClickPendingIntent(R.id.expandedRootView,
                    PendingIntent.getActivity(context,
                            notificationData.notificationId,
                            NetworkUtils.getRedirectIntent(context, notificationData.payload.bundle, notificationData.notificationId),
                            PendingIntent.FLAG_UPDATE_CURRENT))

            // This is assigned last, so a failure in any earlier step leaves the builder's big
            // content view unchanged.
            notificationData.notificationBuilder.mBigContentView = remoteViews
        } catch (e: Exception) {
            Logger.error("RichPush_1.2.01_TemplateBuilder buildBigTextStyleNotification() : ", e)
        }
    }

    /**
     * Method to set the dismiss event for the notification.
     *
     * @param context    current context.
     * @param pushMessage Includes the notification payload, default actions.
     */
    fun setDeleteIntent(context: Context?, pushMessage: PushMessage, notificationData: NotificationData) {
        // The delete action goes to the push worker service, and the action string set below tells
        // it the notification was cleared.
        val deleteIntent = Intent(context, MoEPushWorker::class.java)
        deleteIntent.putExtras(notificationData.payload.bundle)
        deleteIntent.putExtra("moe_template_meta",
                RichPushMeta(pushMessage.templateName, -1, -1))
        deleteIntent.action = "ACTION_NOTIFICATION_CLEARED"
        // the request code is offset from the notification id so it differs from the click intent
        val pendingIntent = PendingIntent.getService(context, notificationData.notificationId + 0x1f5,
                deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        notificationData.notificationBuilder.mNotification.deleteIntent = pendingIntent
    }

    /**
     * Updates the default action payload for the PushMessage
     *
     * @param pushMessage      Includes the notification payload, default actions.
     * @param notificationData Contains the notification builder and necessary template data.
     */
    fun updateDefaultAction(pushMessage: PushMessage, notificationData: NotificationData) {
        val actions = pushMessage.defaultActions
        // This throws to the caller; it is not caught here.
        if (actions.isEmpty()) {
            throw IllegalStateException("Default action cannot be empty.")
        }

        // Every key the branches below may write is cleared first, so old payload values never mix
        // with new ones. For example, a payload holding gcm_webUrl with only a coupon action ends
        // up with just the coupon keys.
        val bundle = notificationData.payload.bundle
        bundle.remove("gcm_notificationType")
        bundle.remove("gcm_activityName")
        bundle.remove("gcm_webUrl")
        bundle.remove("moe_webUrl")
        bundle.remove("gcm_show_dialog")
        bundle.remove("gcm_coupon_code")
        // Actions apply in list order. A later navigate action overwrites the type and target keys
        // of an earlier one, while coupon keys sit alongside navigation keys.
        for (action in actions) {
            when (action.actionType) {
                "navigate" -> {
                    // An action whose class does not match its type string is skipped silently.
                    if (action is NavigationAction) {
                        Logger.verbose("RichPush_1.2.01_TemplateBuilder updateNavigationAction() : Navigation Action: $action")
                        // Throwing here stops the remaining actions, but removals and writes
                        // already made to the bundle stay.
                        if (CoreUtils.isEmptyString(action.navigationUrl)) {
                            throw IllegalStateException("Navigation url cannot be null")
                        }
                        when (action.navigationType) {
                            "richLanding" -> {
                                bundle.putString("gcm_notificationType", "normal notification")
                                action.navigationUrl.also { bundle.putString("gcm_webUrl", it) }
                                bundle.putString("gcm_activityName", "com.moe.pushlibrary.activities.MoEActivity")
                            }
                            "deepLink" -> {
                                bundle.putString("gcm_notificationType", "gcm_webNotification")
                                val builder = Uri.parse(action.navigationUrl).buildUpon()
                                action.keyValuePairs?.let { payload -> payload.keySet().forEach { key -> payload[key]?.let { builder.appendQueryParameter(key, it.toString()) } } }
                                bundle.putString("moe_webUrl", builder.build().toString())
                            }
                            "screenName" -> {
                                bundle.putString("gcm_notificationType", "normal notification")
                                action.navigationUrl.also { bundle.putString("gcm_activityName", it) }
                                // The pairs are merged straight into the payload and overwrite any
                                // keys with the same names.
                                action.keyValuePairs?.let { bundle.putAll(it) }
                            }
                            else -> {}
                        }
                    }
                }
                "coupon" -> {
                    if (action is CouponAction) {
                        Logger.verbose("RichPush_1.2.01_TemplateBuilder updateCouponActionInPayload() : Coupon Action: $action")
                        bundle.putString("gcm_show_dialog", "true")
                        action.couponCode.also { bundle.putString("gcm_coupon_code", it) }
                    }
                }
                else -> Logger.error("RichPush_1.2.01_TemplateBuilder updateDefaultAction() : Not a valid default action.")
            }
        }
    }
}
