/*
 * Checks three account features reached from Home: logging out from the drawer, opening My Account
 * from the drawer header, and editing personal details. Each test first signs a new phone number
 * up through the login prompt with Flow.signedIn. It then taps through the drawer or a
 * MyAccountActivity and polls with Flow.waitFor, which runs the main looper while the app's calls
 * reach the replacement server. Logout is checked in the stored prefs, on the server and in the
 * drawer's menu.
 */
package com.vallevik.account

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.navigation.NavigationView
import com.vallevik.AppTestRunner
import com.vallevik.R
import com.vallevik.TestServer
import com.vallevik.ui.activities.MyAccountActivity
import com.vallevik.utilities.Helper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** J24 logout from the drawer; J25 My Account from the drawer header; J26 personal details. */
@RunWith(AppTestRunner::class)
class AccountTest {
    @Test
    fun logoutFromTheDrawerReturnsTheAppToGuest() {
        val phone = "9876500011"
        // Read straight from the customer_sp prefs file, so the wait below checks what is stored,
        // not only Helper.customer.
        val customer = RuntimeEnvironment.getApplication().getSharedPreferences("customer_sp", Context.MODE_PRIVATE)
        val home = Flow.signedIn(phone)
        Flow.openDrawer(home)
        val drawerMenu = home.findViewById<NavigationView>(R.id.navigationView).menu
        drawerMenu.performIdentifierAction(R.id.nav_logout, 0)
        var confirm: AlertDialog? = null
        // No frames are drawn, so each poll moves the drawer's slide on with computeScroll; the
        // poll passes once the latest dialog is an AlertDialog that shows.
        Flow.waitFor("logout confirmation") { home.drawer.computeScroll(); confirm = ShadowDialog.getLatestDialog() as? AlertDialog; confirm?.isShowing == true }
        confirm!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        Flow.waitFor("logout") { customer.getString("auth_token", "").isNullOrEmpty() }
        // The server no longer holds a token for the phone, so the logout reached it too.
        assertNull(TestServer.server.tokenOf(phone))
        assertEquals(0, Helper.isUserLoggedIn())
        assertFalse(drawerMenu.findItem(R.id.nav_logout).isVisible)
    }

    @Test
    fun drawerHeaderOpensMyAccountWithTheCustomersDetails() {
        val home = Flow.signedIn("9876500012")
        Flow.openDrawer(home)
        home.findViewById<NavigationView>(R.id.navigationView).getHeaderView(0).findViewById<View>(R.id.nav_head_customer_name).performClick()
        // Flow.started runs the frame lambda at each poll, moving the drawer along as in the
        // logout test.
        val next = Flow.started(home, MyAccountActivity::class.java) { home.drawer.computeScroll() }
        // MyAccountActivity is built from the very intent Home started, so whatever Home put in it
        // reaches the screen.
        val account = Robolectric.buildActivity(MyAccountActivity::class.java, next).setup().get()
        val mobile = account.findViewById<EditText>(R.id.mobile_et)
        Flow.waitFor("personal details") { mobile?.text.toString() == "9876500012" }
        assert(account.findViewById<View>(R.id.fragmentPlaceholderDelivery).isShown)
    }

    @Test
    fun personalDetailsAreEditedAndKeptByTheServer() {
        Flow.signedIn("9876500013")
        var account = Robolectric.buildActivity(MyAccountActivity::class.java).setup().get()
        Flow.waitFor("personal details") { account.findViewById<EditText>(R.id.mobile_et)?.text.toString() == "9876500013" }
        assertEquals("Edit", account.findViewById<TextView>(R.id.edit_profile_iv).text.toString())
        assertFalse(account.findViewById<View>(R.id.otp_et1).isShown) // the OTP boxes only once an OTP is sent
        // Edit opens the fields; the button below then reads Save.
        account.findViewById<View>(R.id.edit_profile_iv).performClick()
        account.findViewById<EditText>(R.id.first_name_et).setText("Asha")
        account.findViewById<EditText>(R.id.last_name_et).setText("Rao")
        account.findViewById<EditText>(R.id.email_et).setText("asha@example.com")
        assertEquals("Save", account.findViewById<TextView>(R.id.save_detail_btn).text.toString())
        account.findViewById<TextView>(R.id.save_detail_btn).performClick()
        Flow.waitFor("details saved") { Helper.customer.firstname == "Asha" }
        assertFalse(account.findViewById<EditText>(R.id.first_name_et).isEnabled)

        // A second screen starts with none of the first one's views, so the name it shows came
        // from loading the details again.
        account = Robolectric.buildActivity(MyAccountActivity::class.java).setup().get()
        Flow.waitFor("details from the server") { account.findViewById<EditText>(R.id.first_name_et)?.text.toString() == "Asha" }
        assertEquals("asha@example.com", account.findViewById<EditText>(R.id.email_et).text.toString())
    }
}
