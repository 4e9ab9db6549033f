/*
 * Brings up the rate-us dialog the way a delivered order does. ratingAsked updates the order on
 * the test server, passes a push payload to the OneSignal extender service, waits for the
 * SHOW_RATING preference, then starts HomePageActivity and waits for both the dialog and the
 * questionnaire. The tests then drive the dialog: a top rating with a reason leads to the Play
 * Store prompt and its market intent, while submitting with no stars, or with a poor rating and no
 * reason, gives a toast.
 */
package com.vallevik.account

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.vallevik.AppTestRunner
import com.vallevik.Phone
import com.vallevik.R
import com.vallevik.TestServer
import com.vallevik.services.OnesignalNotificationExtenderService
import com.vallevik.ui.activities.HomePageActivity
import com.vallevik.utilities.Constants
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.viewmodel.HomePageViewModel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J21: rating the last delivered order, then the Play Store prompt. */
@RunWith(AppTestRunner::class)
class RatingTest {
    /** [phone]'s order delivered, and its "delivered" push, as OneSignal hands it to the app's extender service, has Home ask for a rating when it next resumes; gives Home, the order and the rating dialog's view. */
    private fun ratingAsked(phone: String): Triple<HomePageActivity, String, View> {
        val orderId = Flow.ordered(phone).second
        TestServer.server.setOrderStatus(orderId, 5)
        // The "custom" field holds a JSON string rather than an object; it carries an id made
        // unique by the phone number and a "delivered" flag under "a".
        val push = JSONObject().put("alert", "Your order is delivered")
            .put("custom", JSONObject().put("i", "n-delivered-$phone").put("a", JSONObject().put("delivered", true)).toString())
        // The payload and a timestamp in seconds go to the service as the "json_payload" and
        // "timestamp" extras.
        Robolectric.buildService(OnesignalNotificationExtenderService::class.java, Intent(Phone.app, OnesignalNotificationExtenderService::class.java)
            .putExtra("json_payload", push.toString()).putExtra("timestamp", System.currentTimeMillis() / 1000)).create().startCommand(0, 1)
        // Home asks for a rating when it resumes, so this flag must be set before the activity is
        // built below.
        Flow.waitFor("the extender's flag") { SharedPreferencesHelper.defaultPrefs().getBoolean(Constants.SHOW_RATING, false) }

        val home = Robolectric.buildActivity(HomePageActivity::class.java, Intent(Phone.app, HomePageActivity::class.java)).setup().get()
        var rate: View? = null
        Flow.waitFor("the rating dialog") {
            // The dialog is found by its tag "RateUsDialog"; its view stays null until the
            // fragment has created it, so the wait keeps trying.
            rate = (home.supportFragmentManager.findFragmentByTag("RateUsDialog") as DialogFragment?)?.view
            rate != null
        }
        // The dialog fills its reasons from the questionnaire the app asked the server for alongside; the shopper taps a star once it came.
        Flow.waitFor("the questionnaire") { ViewModelProvider(home)[HomePageViewModel::class.java].questionairreResponseLiveData.value != null }
        // The !! holds because the wait above ended only once rate was non-null.
        return Triple(home, orderId, rate!!)
    }

    @Test
    fun deliveredOrderRatedFiveStarsLeadsToThePlayStore() {
        val (home, orderId, dialog) = ratingAsked("9876500702")
        assertEquals("Order ID : $orderId", dialog.findViewById<TextView>(R.id.order_id_field).text.toString())
        assertEquals(listOf("Rate your order", "Rate us on the Play Store"), listOf(R.id.dialog_title, R.id.rate_on_playstore).map { dialog.findViewById<TextView>(it).text.toString() })
        // The fifth child of the star row is tapped, the five-star rating, which brings up the
        // reasons list.
        dialog.findViewById<ViewGroup>(R.id.base_rating_view).getChildAt(4).performClick()
        val reasons = dialog.findViewById<RecyclerView>(R.id.rv_questionnaire)
        Flow.waitFor("the reasons") { reasons.childCount > 0 }
        assertEquals("What did you like?", dialog.findViewById<TextView>(R.id.questionaire_title).text.toString())
        reasons.getChildAt(0).performClick()
        dialog.findViewById<View>(R.id.btSubmitFeedback).performClick()
        Flow.waitFor("the server's thanks") { ShadowToast.getTextOfLatestToast() == "Thank you for your feedback" }

        var store: View? = null
        Flow.waitFor("the Play Store prompt") {
            // A second dialog, tagged "rateus_dialog", follows the feedback; its left button is
            // looked up in the fragment's Dialog, not in its view.
            store = (home.supportFragmentManager.findFragmentByTag("rateus_dialog") as DialogFragment?)?.dialog?.findViewById(R.id.tv_left)
            store != null
        }
        assertEquals("Yes, Sure!", (store as TextView).text.toString())
        // Drains any activities started earlier, so the next one read is the one this tap starts.
        while (shadowOf(home).nextStartedActivity != null) Unit
        store!!.performClick()
        // The market: URI carries the app's own package name.
        assertEquals("market://details?id=${Phone.app.packageName}", shadowOf(home).nextStartedActivity.dataString)
        // The tap also records PLAYSTORE_REDIRECTED in the default preferences.
        assertEquals(true, SharedPreferencesHelper.defaultPrefs().getBoolean(Constants.PLAYSTORE_REDIRECTED, false))
    }

    @Test
    fun ratingNeedsStarsAndForAPoorOneAReason() {
        // Only the dialog's view, the triple's third element, is needed here.
        val dialog = ratingAsked("9876500703").third
        val submit = dialog.findViewById<View>(R.id.btSubmitFeedback)
        submit.performClick()
        assertEquals("Please select a rating first", ShadowToast.getTextOfLatestToast())
        // The first child is the lowest rating, and a poor rating requires a chosen reason before
        // submitting.
        dialog.findViewById<ViewGroup>(R.id.base_rating_view).getChildAt(0).performClick()
        Flow.waitFor("the reasons") { dialog.findViewById<RecyclerView>(R.id.rv_questionnaire).childCount > 0 }
        // Reasons are now listed but none is chosen, so submitting gives the second toast.
        submit.performClick()
        assertEquals("Please select a reason from the given list", ShadowToast.getTextOfLatestToast())
    }
}
