package com.vallevik.links

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.vallevik.AppTestRunner
import com.vallevik.Phone
import com.vallevik.Phone.waitUntil
import com.vallevik.R
import com.vallevik.ui.activities.HomePageActivity
import com.vallevik.ui.activities.MyAccountActivity
import com.vallevik.ui.activities.WalletActivity
import com.vallevik.ui.fragments.HomeFragmentBottom
import com.vallevik.ui.fragments.ReferEarnFragment
import com.vallevik.ui.fragments.ShoppingCartFragment
import com.vallevik.ui.fragments.SmartBasketFragment
import com.vallevik.ui.fragments.ViewAllListingFragment
import com.vallevik.utilities.Constants
import com.vallevik.utilities.SharedPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * J35: store links (https://www.store.example/index.php?route=..., or a store's name as the path) open their
 * screens in Home, which gets them from the splash with the link as its data.
 */
@RunWith(AppTestRunner::class)
class DeepLinkTest {
    private fun open(intent: Intent): HomePageActivity = Robolectric.buildActivity(HomePageActivity::class.java, intent).setup().get()

    private fun open(link: String) = open(Intent(Phone.app, HomePageActivity::class.java).setData(Uri.parse(link)))

    private fun route(route: String) = open("https://www.store.example/index.php?route=$route")

    @Test
    fun routeLinksOpenTheirScreens() {
        Phone.start()
        Phone.storeChosen()

        // A guest's wallet link asks for a login first; once signed up the wallet opens.
        val first = route("refer_n_earn")
        Phone.signUpInPrompt(first, "9876500035")
        waitUntil("the wallet after the sign-up") { shadowOf(first).peekNextStartedActivity() != null }
        assertEquals(WalletActivity::class.java.name, shadowOf(first).nextStartedActivity.component?.className)

        val fragments = linkedMapOf("checkout/cart" to ShoppingCartFragment::class.java,
            "product/bogo" to ViewAllListingFragment::class.java, "refer_and_earn" to ReferEarnFragment::class.java,
            "refer-earn" to ReferEarnFragment::class.java, "smart-basket" to SmartBasketFragment::class.java,
            "home" to HomeFragmentBottom::class.java)
        for ((link, screen) in fragments) {
            val home = route(link)
            waitUntil("$link opens ${screen.simpleName}") { screen.isInstance(home.navigator.currentFragment()) }
        }
        val wallet = shadowOf(route("refer_n_earn")).nextStartedActivity
        assertEquals(WalletActivity::class.java.name, wallet?.component?.className)
        val orders = shadowOf(route("account/account")).nextStartedActivity
        assertEquals(MyAccountActivity::class.java.name, orders?.component?.className)
        assertEquals(Constants.MyAccountOptions.ACTIVE_ORDERS.name, orders.getStringExtra("accountSource"))
    }

    /** A link whose path is a store's name: the server finds the store, Home switches to it. */
    @Test
    fun storeNameLinkSwitchesToThatStore() {
        Phone.start()
        Phone.storeChosen()
        val home = open("https://www.store.example/daily-needs-indiranagar")
        waitUntil("store 2 chosen") { SharedPreferencesHelper.defaultPrefs().getString(Constants.VENDOR_ID, "") == "2" }
        assertEquals("Daily Needs Indiranagar", home.findViewById<TextView>(R.id.toolbar_shop_name).text.toString())
    }

    /** With no store chosen yet, a route link waits: Home takes it once it has loaded the store chosen next. */
    @Test
    fun routeLinkWaitsForAStore() {
        Phone.start()
        val first = route("checkout/cart")
        waitUntil("Home without a store") { first.navigator.currentFragment() != null }
        assertTrue(first.navigator.currentFragment() is HomeFragmentBottom)

        val home = open(Intent(Phone.app, HomePageActivity::class.java).putExtra("vendor_id", "1"))
        waitUntil("the kept cart link") { home.navigator.currentFragment() is ShoppingCartFragment }
    }
}
