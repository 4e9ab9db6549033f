package com.vallevik.support

import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import com.moengage.firebase.MoEFireBaseHelper
import com.onesignal.OneSignal
import com.vallevik.AppTestRunner
import com.vallevik.Shop
import com.vallevik.services.VallevikMessagingService
import com.vallevik.ui.activities.HomePageActivity
import com.vallevik.utilities.Constants
import com.vallevik.utilities.SharedPreferencesHelper
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J34: pushes reaching the app through Firebase (MoEngage's) and OneSignal. */
@RunWith(AppTestRunner::class)
class PushTest {
    @Test
    fun firebaseServiceHandsMoEngagePushesOnAndKeepsANewToken() {
        val service = Robolectric.buildService(VallevikMessagingService::class.java).create().get()
        val pushes = MoEFireBaseHelper.getInstance().payloads
        val before = pushes.size
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf("push_from" to "moengage", "gcm_title" to "Fresh deals")).build())
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf("title" to "from elsewhere")).build())
        assertEquals(listOf("Fresh deals"), pushes.drop(before).map { it["gcm_title"] })

        service.onNewToken("fcm-token-34")
        val prefs = SharedPreferencesHelper.defaultPrefs()
        assertEquals("fcm-token-34", prefs.getString(Constants.FCM_TOKEN, ""))
        assertFalse(prefs.getBoolean(Constants.TOKEN_UPDATED_SERVER, true))
        assertEquals("fcm-token-34", MoEFireBaseHelper.getInstance().pushToken)
    }

    @Test
    fun openedReferPushOpensHomeWithTheReferExtra() {
        val app = RuntimeEnvironment.getApplication()
        val custom = JSONObject().put("i", "push-34").put("a", JSONObject().put("mode", "refer_earn"))
        OneSignal.handleNotificationOpen(app, JSONArray().put(JSONObject().put("custom", custom.toString()).put("alert", "Refer a friend")), false, "push-34")
        val opened = Shop.waitFor("home opened") { shadowOf(app).nextStartedActivity }
        assertEquals(HomePageActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getBooleanExtra(Constants.REFER_AND_EARN_BUNDLE_KEY, false))
        assertTrue(opened.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
