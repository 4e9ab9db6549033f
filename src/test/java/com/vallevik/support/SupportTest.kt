package com.vallevik.support

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.vallevik.AppTestRunner
import com.vallevik.R
import com.vallevik.Shop.openHome
import com.vallevik.Shop.signIn
import com.vallevik.Shop.waitFor
import com.vallevik.ui.activities.CustomerSupportActivity
import com.vallevik.utilities.Helper
import org.junit.Assert.assertEquals
import java.util.TimeZone
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J30: customer support, opened from the drawer's call button of a signed-in customer. */
@RunWith(AppTestRunner::class)
class SupportTest {
    @After
    fun phoneZoneBack() = TimeZone.setDefault(null)

    @Test
    fun supportScreenSendsTheEmailAndCallIntentsAndShowsTheStoresHours() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata")) // a phone in India
        signIn("9876500030")
        val home = openHome()
        waitFor("basic settings") { Helper.basicSetting.customerCareEmail.isNotEmpty() }
        home.findViewById<View>(R.id.nav_call).performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(CustomerSupportActivity::class.java.name, opened.component!!.className)

        val support = Robolectric.buildActivity(CustomerSupportActivity::class.java, opened).setup().get()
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
}
