/*
 * Checks three ways a push reaches the app. Firebase messages go through the app's messaging
 * service, which passes MoEngage-marked data on and takes new tokens. OneSignal notifications are
 * opened through the SDK's open handler, and OneSignal payloads run through the app's extender
 * service. Each test first signs a fresh phone number up from Home's wallet icon, then launches
 * Home directly and reads what it starts from shadow queues. The MoEngage helper and the server
 * keep state between calls, so counts and queues are read relative to where they stand.
 */
package com.vallevik.push

import android.content.Intent
import android.view.View
import com.google.firebase.messaging.RemoteMessage
import com.moengage.firebase.MoEFireBaseHelper
import com.onesignal.OneSignal
import com.vallevik.AppTestRunner
import com.vallevik.Phone
import com.vallevik.Phone.waitUntil
import com.vallevik.R
import com.vallevik.TestServer
import com.vallevik.services.OnesignalNotificationExtenderService
import com.vallevik.services.VallevikMessagingService
import com.vallevik.ui.activities.HomePageActivity
import com.vallevik.ui.activities.MyAccountActivity
import com.vallevik.ui.activities.WalletActivity
import com.vallevik.ui.fragments.ReferEarnFragment
import com.vallevik.utilities.Constants
import com.vallevik.utilities.SharedPreferencesHelper
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J34: pushes through Firebase Messaging (MoEngage's) and OneSignal, and the push token's way to the server. */
@RunWith(AppTestRunner::class)
class PushTest {
    /**
     * With the default intent there are no extras, so this stands for a plain relaunch of Home.
     */
    private fun home(intent: Intent = Intent(Phone.app, HomePageActivity::class.java)): HomePageActivity =
        Robolectric.buildActivity(HomePageActivity::class.java, intent).setup().get()

    /** The shopper on Home with store 1, signed up from the wallet icon's login prompt. */
    private fun signedUp(phone: String) {
        Phone.start()
        Phone.storeChosen()
        val guest = home()
        // On a guest's Home the wallet icon asks for a login, which signUpInPrompt completes with
        // the given number.
        guest.findViewById<View>(R.id.iv_wallet).performClick()
        Phone.signUpInPrompt(guest, phone)
    }

    @Test
    fun messagingServiceHandsPushesOnAndSendsANewToken() {
        signedUp("9876500034")
        val service = Robolectric.buildService(VallevikMessagingService::class.java).create().get()
        val moengage = mapOf("push_from" to "moengage", "gcm_title" to "Fresh mangoes are in")
        // The helper keeps payloads from earlier tests, so only those added after this count are
        // compared.
        val kept = MoEFireBaseHelper.getInstance().payloads.size
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setData(moengage).build())
        // This message lacks push_from set to moengage, so it must not reach the helper; the list
        // below holds only the first map.
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").addData("title", "not MoEngage's").build())
        assertEquals(listOf(moengage), MoEFireBaseHelper.getInstance().payloads.drop(kept))

        service.onNewToken("fcm-token-2")
        assertEquals("fcm-token-2", MoEFireBaseHelper.getInstance().pushToken)
        // A fresh Home is launched before the wait, which relies on it to carry the new token to
        // the server for this number.
        home()
        waitUntil("the new token on the server") { TestServer.server.fcmOf("9876500034") == "fcm-token-2" }
    }

    @Test
    fun openedOneSignalPushOpensItsScreen() {
        signedUp("9876500036")
        /** OneSignal hands the opened notification to the handler the Application set; Home comes up with its extra. */
        fun opened(data: String): HomePageActivity {
            // The notification id goes under i and the app's data under a; the id is built from
            // the data, so each call has its own.
            val custom = JSONObject().put("i", "n-$data").put("a", JSONObject(data))
            OneSignal.handleNotificationOpen(Phone.app, JSONArray().put(JSONObject().put("alert", "ValleVik").put("custom", custom.toString())), false, "n-$data")
            var started: Intent? = null
            // Intents other than Home's are drained while polling, so the one kept is Home's.
            waitUntil("Home for $data") {
                started = shadowOf(Phone.app).nextStartedActivity
                started?.component?.className == HomePageActivity::class.java.name
            }
            // The shadow only records the start, so Home is built by hand from that intent to see
            // what it does with the extra.
            return home(started!!)
        }

        val wallet = opened("""{"mode":"vallevik_cash"}""")
        assertEquals(WalletActivity::class.java.name, shadowOf(wallet).nextStartedActivity?.component?.className)
        val refer = opened("""{"mode":"refer_earn"}""")
        waitUntil("the refer tab") { refer.navigator.currentFragment() is ReferEarnFragment }
        // An order id together with show_order_detail makes Home open the account screen on the
        // order detail option, passing the id on.
        val order = shadowOf(opened("""{"order_id":"1001","show_order_detail":true}""")).nextStartedActivity
        assertEquals(MyAccountActivity::class.java.name, order?.component?.className)
        assertEquals(Constants.MyAccountOptions.ORDER_DETAIL.name, order.getStringExtra("accountSource"))
        assertEquals("1001", order.getStringExtra(Constants.ORDER_ID))
    }

    /** A OneSignal push marked refer_and_earn, as OneSignal hands it to the app's extender service, has Home open the wallet next time. */
    @Test
    fun receivedReferPushHasHomeOpenTheWallet() {
        signedUp("9876500037")
        val push = JSONObject().put("alert", "Your friend joined: ValleVik cash for you")
            .put("custom", JSONObject().put("i", "n-refer").put("a", JSONObject().put("refer_and_earn", true)).toString())
        val work = Intent(Phone.app, OnesignalNotificationExtenderService::class.java)
            .putExtra("json_payload", push.toString()).putExtra("timestamp", System.currentTimeMillis() / 1000)
        // startCommand(0, 1) delivers the work intent with flags 0 and start id 1; the wait below
        // checks that the service then stops itself.
        val extender = Robolectric.buildService(OnesignalNotificationExtenderService::class.java, work).create().startCommand(0, 1).get()
        // OneSignal goes on to show the notification after the flag; its job ends with stopSelf
        waitUntil("the extender's flag and the end of its job") {
            SharedPreferencesHelper.defaultPrefs().getBoolean(Constants.REFER_AND_EARN, false) && shadowOf(extender).isStoppedBySelf
        }
        // Drains every activity started so far, so the next check sees only what the new Home
        // starts.
        while (shadowOf(Phone.app).nextStartedActivity != null) Unit

        assertEquals(WalletActivity::class.java.name, shadowOf(home()).nextStartedActivity?.component?.className)
    }
}
