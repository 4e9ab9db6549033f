package com.vallevik.catalogue

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.vallevik.AppTestRunner
import com.vallevik.R
import com.vallevik.Shopper
import com.vallevik.Shop.openHome
import com.vallevik.Shop.shown
import com.vallevik.Shop.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** J13: the smart basket tab of a signed-in customer; Buy Again is empty until they order. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w800dp-h4000dp")
class SmartBasketTest {
    @Test
    fun smartBasketTabShowsItsThreeListsWithTheStoresBestSellersForANewCustomer() {
        val home = openHome()
        Shopper.signUp(Shopper.homeViewModel(home), "9876500713")
        home.findViewById<View>(R.id.smart).performClick()
        val tabs = waitFor("smart basket tabs") { home.findViewById<TabLayout>(R.id.tab_layout)?.takeIf { it.tabCount == 3 } }
        assertEquals(listOf("All", "Buy Again", "Recommended For You"), (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(tabs.bottom <= home.findViewById<View>(R.id.pager).top) // the tabs stand above the lists
        val all = waitFor("All list") { home.findViewById<RecyclerView>(R.id.product_list) }
        val names = waitFor("All products") { shown(all, R.id.tv_bestseller_name).takeIf { it.isNotEmpty() } }
        // nothing bought yet: the store's best sellers
        assertEquals(listOf("Nandini Toned Milk", "Aashirvaad Whole Wheat Atta", "Parle-G Biscuits"), names.take(3))
        // nothing to buy again: a message, not a lone Retry
        tabs.getTabAt(1)!!.select()
        val buyAgain = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.first { it.arguments?.getInt("type") == 2 }.requireView()
        waitFor("Buy Again's message") { buyAgain.findViewById<View>(R.id.empty_message)?.takeIf { it.isShown } }
        assertEquals(View.GONE, buyAgain.findViewById<View>(R.id.retryBtn).visibility)
    }
}
