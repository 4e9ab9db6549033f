/*
 * Checks two ways into CommonWebView under Robolectric. The first builds CustomerServiceActivity
 * with the test server in place, checks the four policy cards' labels, clicks the privacy card and
 * polls until the WebView has been handed HTML through loadDataWithBaseURL. It then changes the
 * server's hash key and shows that a second page built from the same intent loads nothing once its
 * progress indicator stops. The second opens the home drawer's sell item and checks the toolbar
 * title and the URL the WebView was told to load.
 */
package com.vallevik.support

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.navigation.NavigationView
import com.vallevik.AppTestRunner
import com.vallevik.Phone
import com.vallevik.R
import com.vallevik.TestServer
import com.vallevik.account.Flow
import com.vallevik.ui.activities.CommonWebView
import com.vallevik.ui.activities.CustomerServiceActivity
import com.wang.avi.AVLoadingIndicatorView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J32: the drawer's CustomerServiceActivity card opens CommonWebView, which shows the server's policy. J33: the drawer's "Sell on ValleVik". */
@RunWith(AppTestRunner::class)
class WebPagesTest {
    @Test
    fun privacyPolicyCardShowsTheServersPolicy() {
        // Read only for its side effect, so the test server is set up before the activity is built
        // and makes its calls.
        TestServer.server
        val service = Robolectric.buildActivity(CustomerServiceActivity::class.java).setup().get()
        // Each card's label is taken from its first child, so the cast throws if a card's first
        // child is not a TextView.
        assertEquals("Terms and Conditions|Return Policy|Privacy Policy|ValleVik Cash Terms", listOf(R.id.tnc_cv, R.id.return_policy_cv, R.id.privacy_policy_cv, R.id.mkcash_policy_cv)
            .joinToString("|") { (service.findViewById<android.view.ViewGroup>(it).getChildAt(0) as TextView).text })
        service.findViewById<android.view.View>(R.id.privacy_policy_cv).performClick()
        val next = shadowOf(service).nextStartedActivity
        assertEquals(CommonWebView::class.java.name, next.component!!.className)

        val page = Robolectric.buildActivity(CommonWebView::class.java, next).setup().get()
        val webView = page.findViewById<WebView>(R.id.common_web_view)
        val shadow = shadowOf(webView)
        // Polls for up to 10 seconds: each round idles the main looper to run posted callbacks
        // such as the policy response, then sleeps briefly so background work can finish.
        val deadline = System.currentTimeMillis() + 10_000
        while (shadow.lastLoadDataWithBaseURL == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val loaded = shadow.lastLoadDataWithBaseURL
        assertNotNull("no page loaded", loaded)
        // The loaded HTML is the assertion message, so a failure prints what the page did get.
        assertTrue(loaded!!.data, loaded.data.contains("We keep your phone number, addresses and orders"))
        assertEquals("Privacy Policy", page.findViewById<Toolbar>(R.id.tool_bar_web_view).title)
        page.findViewById<Toolbar>(R.id.tool_bar_web_view).let { assertTrue(it.height > 0 && it.top == 0) } // the toolbar stands on top of the page

        // a policy call the server refuses (the app's api-secret no longer matches) leaves the page empty
        TestServer.server.setHashKey("changed")
        // The same intent builds a fresh page, which fetches again and so meets the changed key.
        val failed = Robolectric.buildActivity(CommonWebView::class.java, next).setup().get()
        // Waits on the spinner rather than on a load, because a failed call loads nothing that
        // could be waited for.
        Phone.waitUntil("the call's end") { failed.findViewById<AVLoadingIndicatorView>(R.id.avi_progress).visibility != View.VISIBLE }
        assertNull(shadowOf(failed.findViewById<WebView>(R.id.common_web_view)).lastLoadDataWithBaseURL)
    }

    @Test
    fun sellOnValleVikOpensTheStoresSellPage() {
        val home = Phone.home()
        Flow.openDrawer(home)
        home.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.sell_on_vallevik, 0)
        val next = Flow.started(home, CommonWebView::class.java) { home.drawer.computeScroll() }

        val page = Robolectric.buildActivity(CommonWebView::class.java, next).setup().get()
        assertEquals("Sell on My Kirana", page.findViewById<Toolbar>(R.id.tool_bar_web_view).title)
        // Robolectric's WebView fetches nothing: the job ends in the address the screen loads, the store's sell page
        assertEquals("https://m-staging.shop.example/sell", shadowOf(page.findViewById<WebView>(R.id.common_web_view)).lastLoadedUrl)
    }
}
