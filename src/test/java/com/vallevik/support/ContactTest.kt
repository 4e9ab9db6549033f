package com.vallevik.support

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.vallevik.AppTestRunner
import com.vallevik.Phone
import com.vallevik.R
import com.vallevik.account.Flow
import com.vallevik.ui.activities.CustomerSupportActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.LocalTime
import java.time.ZoneId
import java.util.TimeZone

/** J30: a guest taps the drawer's call button, signs up in the prompt, and customer support mails, calls and reaches the store. */
@RunWith(AppTestRunner::class)
class ContactTest {
    @After
    fun phoneZoneBack() = TimeZone.setDefault(null)

    @Test
    fun supportSendsTheCareAddressAndNumbersFromTheServer() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata")) // a phone in India
        val home = Phone.home()
        Flow.openDrawer(home) // the drawer's help rows say what they do
        assertTrue(com.vallevik.Shopper.texts(home.findViewById<View>(R.id.callEmailNav).parent as View).containsAll(listOf("Need help?", "Call us", "Email us")))
        home.findViewById<View>(R.id.nav_call).performClick()
        Phone.signUpInPrompt(home, "9876500601")
        val support = Robolectric.buildActivity(CustomerSupportActivity::class.java,
            Flow.started(home, CustomerSupportActivity::class.java)).setup().get()

        // Each row shows its label and a line under it.
        assertEquals(listOf("Call us", "Email us", "Chat with us", "Give feedback", "FAQs"),
            listOf(R.id.callUs, R.id.email, R.id.chatUs, R.id.giveFeedback, R.id.faqText).map { support.findViewById<TextView>(it).text.toString() })
        assertTrue(listOf(R.id.callUsSubText, R.id.emailSubText, R.id.chatSubText, R.id.feedbackSubtext, R.id.faqSubText).all { support.findViewById<TextView>(it).text.isNotBlank() })
        assertEquals(0, support.findViewById<View>(R.id.toolbar).top) // the toolbar on top, the rows below it
        support.findViewById<View>(R.id.emailBtn).performClick()
        val mail = shadowOf(support).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        assertEquals("care@store.example", mail.data!!.schemeSpecificPart)
        support.findViewById<View>(R.id.callBtn).performClick()
        val call = shadowOf(support).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals("tel:08040001001", call.dataString)

        // The store's promoter and hours (7 AM to 10 PM) come from the server; the row shows only inside them, by the phone's clock.
        Phone.waitUntil("the store's hours") { support.findViewById<TextView>(R.id.timing).text.contains("7 AM to 10 PM") }
        val open = LocalTime.now(ZoneId.of("Asia/Kolkata")).let { it.isAfter(LocalTime.of(7, 0)) && it.isBefore(LocalTime.of(22, 0)) }
        assertEquals(if (open) View.VISIBLE else View.GONE, support.findViewById<View>(R.id.contact_store_visiblity).visibility)
        support.findViewById<View>(R.id.callStoreBtn).performClick()
        assertEquals("tel:9845000001", shadowOf(support).nextStartedActivity.dataString)
    }
}
