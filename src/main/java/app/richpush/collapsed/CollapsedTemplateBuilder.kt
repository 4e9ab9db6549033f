/*
 * Builds the collapsed view of a rich push notification and installs it as the content view of the
 * notification builder. A caller constructs CollapsedTemplateBuilder with a context, the parsed
 * PushMessage and the NotificationData, then calls buildCollapsed. That method dispatches on the
 * style type to one of two private builders. Each builder picks a layout by API level, styles it
 * through RichPushViewHelper and wires a click PendingIntent. Only on success does it assign
 * metaData.builder.contentView, so a false result leaves the builder untouched, and exceptions are
 * logged and turned into false.
 */
package app.richpush.collapsed

import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import app.core.CoreUtils
import app.core.Logger
import app.core.SdkConfigManager
import app.push.model.NotificationData
import app.push.model.RichPushMeta
import app.richpush.getAppName
import app.richpush.scaleLandscapeBitmap2
import app.richpush.model.PushMessage
import com.vallevik.R
import shared.utils.NetworkUtils

class CollapsedTemplateBuilder {
    /**
     * Prefixes every log line written by this builder.
     */
    val tag = "RichPush_1.2.01_CollapsedTemplateBuilder"
    val context: Context
    val metaData: NotificationData
    val template: PushMessage

    /**
     * The constructor only stores its arguments, and no view work happens until buildCollapsed
     * runs.
     */
    constructor(context: Context, template: PushMessage, metaData: NotificationData) {
        this.context = context
        this.template = template
        this.metaData = metaData
    }

    /**
     * Returns false when there is no style or its type is neither "imageBanner" nor
     * "stylizedBasic". It returns true only when the chosen builder has set the content view.
     */
    fun buildCollapsed(): Boolean {
        return if (template.style == null) {
            false
        } else when (template.style!!.type) {
            "imageBanner" -> buildImageBanner()
            "stylizedBasic" -> buildStylizedBasic()
            else -> {
                Logger.info("$tag build() : Given collapsed mode not supported. Mode: ${template.style!!.type}")
                false
            }
        }
    }

    private fun buildImageBanner(): Boolean {
        try {
            Logger.info("$tag buildImageBanner() : Will try to build image banner template")
            template.style?.let {
                Logger.info("$tag buildImageBanner() : Collapsed template: $it")
                // Devices on API 23 (M) and above get one layout and older devices get the below_m
                // variant. The same view ids are then set on either one.
                val remoteViews = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    RemoteViews(context.packageName, R.layout.moe_rich_push_image_banner_collapsed)
                } else {
                    RemoteViews(context.packageName, R.layout.moe_rich_push_image_banner_collapsed_below_m)
                }
                // With no blocks, the method falls through to return false without touching the
                // builder.
                if (it.blocks.isNotEmpty()) {
                    val viewHelper = RichPushViewHelper()
                    viewHelper.applyBackground(it.colorConfig, remoteViews, R.id.collapsedRootView)
                    if (metaData.payload.showActions) {
                        viewHelper.applyAssetColor(template.assetColor, remoteViews, R.id.closeAction)
                        viewHelper.addActions(remoteViews, context, metaData)
                    }
                    // isIntentSet becomes true only when the first item of the first block is an
                    // image that downloaded. An empty item list, a non-image item or a null bitmap
                    // all end in false, so no banner is shown without its picture.
                    var isIntentSet = false
                    val contentBlock = it.blocks[0]
                    if (contentBlock.items.isNotEmpty()) {
                        val contentItem = contentBlock.items[0]
                        if ("image".equals(contentItem.type)) {
                            // The method waits here for the download to return a bitmap or null.
                            val bitmap = NetworkUtils.downloadBitmap(contentItem.url)
                            if (null != bitmap) {
                                remoteViews.setImageViewBitmap(R.id.imageBanner, scaleLandscapeBitmap2(context, bitmap))
                                // Only the exact string "darkGrey" selects the dark indicator, and
                                // any other value, including null, gets the light one.
                                val indicator = if ("darkGrey".equals(this.template.assetColor)) R.drawable.moe_rich_push_dark_indicator else R.drawable.moe_rich_push_light_indicator
                                remoteViews.setImageViewResource(R.id.expandIndicator, indicator)
                                remoteViews.setViewVisibility(R.id.expandIndicator, View.VISIBLE)
                                // Without item actions or buttons, a click opens the default launch intent
                                if (contentItem.actions.isEmpty() && contentBlock.buttons.isEmpty()) {
                                    // RichPushMeta carries the campaign id with -1 for its other
                                    // two arguments. It travels as the "moe_template_meta" extra
                                    // to the launched activity.
                                    val templateMeta = RichPushMeta(template.campaignId, -1, -1)
                                    // FLAG_UPDATE_CURRENT with metaData.requestCode makes a
                                    // matching existing PendingIntent take this intent's extras
                                    // instead of keeping old ones.
                                    val boardIntent = NetworkUtils.getLaunchIntent(context, metaData.payload.launchAction, metaData.requestCode)
                                    boardIntent.putExtra("moe_template_meta", templateMeta)
                                    remoteViews.setOnClickPendingIntent(R.id.collapsedRootView,
                                            PendingIntent.getActivity(context, metaData.requestCode, boardIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                                } else {
                                    // When item actions or buttons exist, setImageAction wires the
                                    // clicks for the card and imageBanner views instead.
                                    viewHelper.setImageAction(context, metaData, template.campaignId, remoteViews, contentBlock, contentItem, R.id.card, R.id.imageBanner)
                                }
                                isIntentSet = true
                            }
                        }
                    }
                    if (isIntentSet) {
                        metaData.builder.contentView = remoteViews
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error("$tag buildImageBanner() : ", e)
        }
        return false
    }

    private fun buildStylizedBasic(): Boolean {
        try {
            Logger.info("$tag buildStylizedBasic() : Will try to build collapsed stylised basic template")
            // Both title and message must be non-empty; otherwise a warning is logged and false is
            // returned.
            template.defaultText.let {
                if (!CoreUtils.isEmpty(it.title) && !CoreUtils.isEmpty(it.message)) {
                    // A null style returns false here without any log line.
                    template.style?.let { baseContentView ->
                        val remoteViews = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            RemoteViews(context.packageName, R.layout.moe_rich_push_stylized_basic_collapsed)
                        } else {
                            RemoteViews(context.packageName, R.layout.moe_rich_push_stylized_basic_collapsed_below_m)
                        }
                        val viewHelper = RichPushViewHelper()
                        // The root colour is applied only when colorConfig is present. This inner
                        // it shadows the default text only inside this block.
                        baseContentView.colorConfig?.let {
                            viewHelper.applyRootColor(it, remoteViews, R.id.collapsedRootView)
                        }

                        // Here it again refers to template.defaultText, and the app name is passed
                        // alongside the default text.
                        viewHelper.applyDefaultText(remoteViews, it, getAppName(context))
                        viewHelper.applyText(remoteViews, template, metaData.payload, false)
                        // When smallIcon is -1, the smallIcon view keeps whatever the layout
                        // defines.
                        if (-1 != SdkConfigManager.getInstance().config.smallIcon) {
                            remoteViews.setImageViewResource(R.id.smallIcon, SdkConfigManager.getInstance().config.smallIcon)
                        }
                        viewHelper.applyFooter(remoteViews, template, metaData.payload)
                        if (metaData.payload.showActions) {
                            viewHelper.addActions(remoteViews, context, metaData)
                        }
                        // Unlike the image banner, a tap on this template always opens the default
                        // launch intent.
                        val templateMeta = RichPushMeta(template.campaignId, -1, -1)
                        val boardIntent = NetworkUtils.getLaunchIntent(context, metaData.payload.launchAction, metaData.requestCode)
                        boardIntent.putExtra("moe_template_meta", templateMeta)
                        remoteViews.setOnClickPendingIntent(R.id.collapsedRootView,
                                PendingIntent.getActivity(context, metaData.requestCode, boardIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                        metaData.builder.contentView = remoteViews
                        return true
                    }
                } else {
                    Logger.warning("$tag buildStylizedBasic() : Does not have minimum text.")
                }
            }
        } catch (e: Exception) {
            Logger.error("$tag addColoredCollapsed() : ", e)
        }
        return false
    }
}
