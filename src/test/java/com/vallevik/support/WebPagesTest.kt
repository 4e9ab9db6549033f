package com.vallevik.support

import android.os.Looper
import android.webkit.WebView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.appcompat.widget.Toolbar
import com.google.android.material.navigation.NavigationView
import com.vallevik.AppTestRunner
import com.vallevik.R
import com.vallevik.Shop
import com.vallevik.TestServer
import com.vallevik.ui.activities.CommonWebView
import com.vallevik.ui.activities.CustomerServiceActivity
import com.vallevik.utilities.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.URL

/**
 * J32: the drawer's CustomerServiceActivity card opens CommonWebView, which shows the server's policy.
 * J33: the drawer's sell item opens CommonWebView on the sell page, from the store's server.
 */
@RunWith(AppTestRunner::class)
class WebPagesTest {
    @Test
    fun privacyPolicyCardShowsTheServersPolicy() {
        TestServer.server
        val service = Robolectric.buildActivity(CustomerServiceActivity::class.java).setup().get()
        service.findViewById<android.view.View>(R.id.privacy_policy_cv).performClick()
        val next = shadowOf(service).nextStartedActivity
        assertEquals(CommonWebView::class.java.name, next.component!!.className)

        val page = Robolectric.buildActivity(CommonWebView::class.java, next).setup().get()
        val webView = page.findViewById<WebView>(R.id.common_web_view)
        val shadow = shadowOf(webView)
        val deadline = System.currentTimeMillis() + 10_000
        while (shadow.lastLoadDataWithBaseURL == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val loaded = shadow.lastLoadDataWithBaseURL
        assertNotNull("no page loaded", loaded)
        assertTrue(loaded!!.data, loaded.data.contains("We keep your phone number, addresses and orders"))
        assertEquals("Privacy Policy", page.findViewById<Toolbar>(R.id.tool_bar_web_view).title)
    }

    @Test
    fun drawersSellItemOpensTheSellPageOnTheStoresServer() {
        val home = Shop.openHome()
        val drawer = home.findViewById<DrawerLayout>(R.id.drawer)
        drawer.openDrawer(GravityCompat.START, false)
        Shop.waitFor("drawer open") { drawer.isDrawerOpen(GravityCompat.START) }
        home.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.sell_on_vallevik, 0)
        // the drawer slides shut frame by frame (computeScroll at each draw, which Robolectric leaves out)
        val next = Shop.waitFor("sell page started") { drawer.computeScroll(); shadowOf(home).nextStartedActivity }
        assertEquals(CommonWebView::class.java.name, next.component!!.className)

        val page = Robolectric.buildActivity(CommonWebView::class.java, next).setup().get()
        val address = shadowOf(page.findViewById<WebView>(R.id.common_web_view)).lastLoadedUrl
        assertEquals(Constants.BASE_WEB_URL + "/sell", address)
        assertTrue(URL(address).readText().contains("Own a neighbourhood store?"))
    }
}
