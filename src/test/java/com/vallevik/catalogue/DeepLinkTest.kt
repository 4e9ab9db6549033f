package com.vallevik.catalogue

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallevik.AppTestRunner
import com.vallevik.R
import com.vallevik.Shop
import com.vallevik.Shop.openHome
import com.vallevik.Shop.shown
import com.vallevik.Shop.waitFor
import com.vallevik.utilities.Constants
import com.vallevik.utilities.SharedPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** J35: links opening HomePageActivity (a route, or a store's own address). */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w800dp-h4000dp")
class DeepLinkTest {
    @Test
    fun routeLinkOpensItsScreenAndAStoreLinkSwitchesToThatStore() {
        val home = openHome {
            it.action = Intent.ACTION_VIEW
            it.data = Uri.parse(Constants.BASE_WEB_URL + "/index.php?route=product/bogo")
        }
        val combos = waitFor("combo offers") { home.findViewById<RecyclerView>(R.id.rec_banner_click_list) }
        assertEquals(listOf("Parle-G Biscuits", "Coca-Cola"), waitFor("combo products") { shown(combos, R.id.tv_bestseller_name).takeIf { it.isNotEmpty() } })

        Shop.home.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(Constants.BASE_WEB_URL + "/daily-needs-indiranagar")))
        waitFor("store switched") { SharedPreferencesHelper.defaultPrefs().getString(Constants.VENDOR_ID, "") == "2" }
        assertEquals("Daily Needs Indiranagar", waitFor("store name") {
            home.findViewById<TextView>(R.id.toolbar_shop_name).text.toString().takeIf { it == "Daily Needs Indiranagar" } })
    }
}
