package com.vallevik.support

import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallevik.AppTestRunner
import com.vallevik.Phone
import com.vallevik.R
import com.vallevik.Shop
import com.vallevik.Shopper
import com.vallevik.account.Flow
import com.vallevik.ui.activities.ChatActivity
import com.vallevik.ui.activities.ChatBotWebView
import com.vallevik.ui.activities.CustomerSupportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J31: customer support's "Chat with us" lists the customer's orders and the other topics; an order opens the chat bot on it. */
@RunWith(AppTestRunner::class)
class ChatTest {
    @Test
    fun anOrderInTheChatListOpensTheBotOnThatOrder() {
        val phone = "9876500602"
        val home = Phone.home()
        home.findViewById<View>(R.id.nav_call).performClick()
        Phone.signUpInPrompt(home, phone)
        val opened = Flow.started(home, CustomerSupportActivity::class.java)
        Shopper.add(home, "101", "1011", 2)
        val orderId = Flow.placeOrder(home, phone)
        val support = Robolectric.buildActivity(CustomerSupportActivity::class.java, opened).setup().get()

        support.findViewById<View>(R.id.chatBtn).performClick()
        val chat = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(support).nextStartedActivity).setup().get()
        assertEquals(listOf("I have a coupon related query", "I have a ValleVik cash related query", "Other Query"),
            Shop.shown(chat.findViewById(R.id.issues_list), R.id.showMore))
        val orders = chat.findViewById<RecyclerView>(R.id.orders_list)
        assertEquals(0, chat.findViewById<View>(R.id.toolbar).top) // the toolbar on top, the lists below it
        val order = orders.findContainingItemView(Shop.findInList(orders, R.id.orderId, orderId))!!
        assertEquals(listOf("Status", "Order Placed"), listOf(R.id.orderStatus, R.id.status).map { order.findViewById<TextView>(it).text.toString() })
        assertFalse(chat.findViewById<View>(R.id.no_order_view).isShown) // "No orders yet" only with none
        assertTrue(Shop.find(chat.window.decorView, R.id.showMore, "Show more")!!.isShown) // the page's cursor came: more may follow
        order.performClick()

        val bot = Robolectric.buildActivity(ChatBotWebView::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        // Robolectric's WebView fetches nothing: the job ends in the address the bot screen loads, the bot vendor's page on this order and phone
        val address = Uri.parse(shadowOf(bot.findViewById<WebView>(R.id.main_web_view)).lastLoadedUrl)
        assertEquals("https://bot.ozonetel.com/client/", address.buildUpon().clearQuery().build().toString())
        assertEquals(orderId, address.getQueryParameter("order_id"))
        assertEquals(phone, address.getQueryParameter("custPhone"))
    }
}
