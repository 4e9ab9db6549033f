package com.vallevik.support

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallevik.AppTestRunner
import com.vallevik.R
import com.vallevik.Shop.findInList
import com.vallevik.Shop.openHome
import com.vallevik.Shop.rowOf
import com.vallevik.Shop.shown
import com.vallevik.Shop.signIn
import com.vallevik.Shop.waitFor
import com.vallevik.ui.activities.ChatActivity
import com.vallevik.ui.activities.ChatBotWebView
import com.vallevik.ui.activities.CustomerSupportActivity
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.util.TimeZone

/** Customer support (J30) and its chat (J31), opened from the drawer's call button of a signed-in customer. */
@RunWith(AppTestRunner::class)
class SupportTest {
    @After
    fun phoneZoneBack() = TimeZone.setDefault(null)

    /** Customer support as a signed-in customer reaches it: the drawer's call button on the home page. */
    private fun openSupport(phone: String): CustomerSupportActivity {
        signIn(phone)
        val home = openHome()
        waitFor("basic settings") { Helper.basicSetting.customerCareEmail.isNotEmpty() }
        home.findViewById<View>(R.id.nav_call).performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(CustomerSupportActivity::class.java.name, opened.component!!.className)

        return Robolectric.buildActivity(CustomerSupportActivity::class.java, opened).setup().get()
    }

    @Test
    fun supportScreenSendsTheEmailAndCallIntentsAndShowsTheStoresHours() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata")) // a phone in India
        val support = openSupport("9876500030")
        support.findViewById<View>(R.id.emailBtn).performClick()
        val mail = shadowOf(support).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        assertEquals("care@store.example", mail.data!!.schemeSpecificPart)
        support.findViewById<View>(R.id.callBtn).performClick()
        assertEquals("tel:08040001001", shadowOf(support).nextStartedActivity.data.toString())

        // The store-call row shows only inside the store's hours (IST) by the phone's clock, which a
        // test can't set; the hours it is checked against come from the store.
        waitFor("store hours") { support.findViewById<TextView>(R.id.timing).text.toString().takeIf { it.contains("AM") } }
        assertEquals("Available from 7 AM to 10 PM", support.findViewById<TextView>(R.id.timing).text.toString())
    }

    @Test
    fun chatTopicOpensTheChatBotWithTheCustomersDetails() {
        val support = openSupport("9876500031")
        support.findViewById<View>(R.id.chatBtn).performClick()
        val chat = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(support).nextStartedActivity).setup().get()
        val topics = chat.findViewById<RecyclerView>(R.id.issues_list)
        assertEquals(listOf("I have a coupon related query", "I have a ValleVik cash related query", "Other Query"), shown(topics, R.id.showMore))
        waitFor("no orders yet") { chat.findViewById<View>(R.id.no_order_view).visibility == View.VISIBLE }

        rowOf(topics, findInList(topics, R.id.showMore, "I have a coupon related query")).performClick()
        val bot = Robolectric.buildActivity(ChatBotWebView::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        val address = shadowOf(bot.findViewById<WebView>(R.id.main_web_view)).lastLoadedUrl
        val url = Uri.parse(address)
        assertEquals("coupon", url.getQueryParameter("instance"))
        assertEquals("NA", url.getQueryParameter("order_id"))
        assertEquals("9876500031", url.getQueryParameter("custPhone"))
        // the bot's address is on the store's server (the base URL setting), which serves the chat page
        assertTrue(address.startsWith(Constants.BASE_WEB_URL + "/client/"))
        assertTrue(URL(address).readText().contains("Order: NA, phone: 9876500031"))
    }
}
