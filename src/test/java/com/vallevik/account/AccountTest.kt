package com.vallevik.account

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.google.android.material.navigation.NavigationView
import com.vallevik.AppTestRunner
import com.vallevik.R
import com.vallevik.StoreChosen
import com.vallevik.TestServer
import com.vallevik.utilities.Helper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** J24 logout from the drawer; J25/J26 My Account and personal details. */
@RunWith(AppTestRunner::class)
class AccountTest {
    @Test
    fun logoutFromTheDrawerReturnsTheAppToGuest() {
        val phone = "9876500011"
        val customer = RuntimeEnvironment.getApplication().getSharedPreferences("customer_sp", Context.MODE_PRIVATE)
        val home = StoreChosen.home()
        Flow.login(home, phone)
        Flow.waitFor("login") { customer.getString("auth_token", "")!!.isNotEmpty() }

        val toolbar = home.findViewById<Toolbar>(R.id.toolbar_home)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton && it.contentDescription == toolbar.navigationContentDescription }.performClick()
        // Robolectric draws no frames: the drawer's slide runs on computeScroll, as a frame would.
        Flow.waitFor("drawer open") { home.drawer.computeScroll(); home.drawer.isDrawerOpen(Gravity.START) }
        val drawerMenu = home.findViewById<NavigationView>(R.id.navigationView).menu
        drawerMenu.performIdentifierAction(R.id.nav_logout, 0)
        var confirm: AlertDialog? = null
        Flow.waitFor("logout confirmation") { home.drawer.computeScroll(); confirm = ShadowDialog.getLatestDialog() as? AlertDialog; confirm?.isShowing == true }
        confirm!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        Flow.waitFor("logout") { customer.getString("auth_token", "").isNullOrEmpty() }
        assertNull(TestServer.server.tokenOf(phone))
        assertEquals(0, Helper.isUserLoggedIn())
        assertFalse(drawerMenu.findItem(R.id.nav_logout).isVisible)
    }
}
