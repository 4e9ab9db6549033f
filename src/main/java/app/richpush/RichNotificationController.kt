package app.richpush

import moengage.core.CoreUtils
import moengage.core.Logger2
import moengage.push.payload.PushPayload
import org.json.JSONObject

/**
 * This class checks which templates one could use for rendering a rich push.
 */
class RichNotificationController {


    private val tag: String = "RichPush_1.2.01".plus("_RichNotificationController")

    /**
     * Reads both view types from the moeFeatures JSON string and returns false when neither is
     * found.
     */
    fun isTemplateSupported2(payload: PushPayload): Boolean {

        // Any missing key or malformed JSON leaves this type null, and the error is only logged.
        var collapsedType: String? = null;
        try {
            val moeFeatures = payload.data.getString("moeFeatures");
            val richPush = JSONObject(moeFeatures).getJSONObject("richPush");
            if (richPush.has("collapsed")) {
                collapsedType = richPush.getJSONObject("collapsed").getString("type");
            }
        } catch (e: Exception) {
            Logger2.error("RichPush_1.2.01_Evaluator".plus(" getCollapsedType() : "), e)
        }
        var expandedType: String? = null;
        try {
            val moeFeatures = payload.data.getString("moeFeatures");
            val richPush = JSONObject(moeFeatures).getJSONObject("richPush");
            if (richPush.has("expanded")) {
                expandedType = richPush.getJSONObject("expanded").getString("type");
            }
        } catch (e: java.lang.Exception) {
            Logger2.error("RichPush_1.2.01_Evaluator".plus(" getExpandedType() : "), e)
        }

        // Supported when at least one view type is present and it matches a known template.
        val isSupported = ((!CoreUtils.isEmpty(collapsedType) || !CoreUtils.isEmpty(expandedType))
                && (CoreUtils.isEmpty(expandedType) && basicTemplates.contains(collapsedType)
                || CoreUtils.isEmpty(collapsedType) && carouselTemplates.contains(expandedType)
                || basicTemplates.contains(collapsedType)
                && carouselTemplates.contains(expandedType)))
        // Both types must match when both are present, so a known collapsed type paired with an
        // unknown expanded type is not supported.
        Logger2.verbose(tag.plus(" isTemplateSupported() : Template Supported? ").plus(isSupported))
        return isSupported
    }

    companion object {
        private var instance: RichNotificationController? = null

        /*
     * Templates supported in the collapsed view.
     */
        private val basicTemplates: Set<String?> = setOf("stylizedBasic", "imageBanner")

        /*
     * Templates supported in the expanded view.
     */
        private val carouselTemplates: Set<String?> =
            setOf("stylizedBasic", "imageCarousel", "imageBanner")

        /**
         * Creates the shared instance lazily; the second null check inside the lock stops two
         * callers from both creating one.
         */
        fun getInstance(): RichNotificationController {
            if (instance == null) {
                synchronized(RichNotificationController::class.java) {
                    if (instance == null) {
                        instance = RichNotificationController()
                    }
                }
            }

            return instance as RichNotificationController
        }


    }


}
