package com.vallevik.catalogue

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vallevik.AppTestRunner
import com.vallevik.Phone
import com.vallevik.R
import com.vallevik.Shop.openHome
import com.vallevik.Shop.shown
import com.vallevik.Shop.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Bottom tabs beside home: offers (J12). */
@RunWith(AppTestRunner::class)
class OffersTest {
    @Test
    fun offersTabListsDiscountsBiggestFirstAndTheToggleReversesThem() {
        val home = openHome()
        home.findViewById<View>(R.id.offers).performClick()
        val grid = waitFor("offers grid") { home.findViewById<RecyclerView>(R.id.product_offers_rv) }
        val percents = { shown(grid, R.id.tv_bestseller_discount).map { it.substringBefore('%').toInt() } }
        val biggestFirst = waitFor("offers") { percents().takeIf { it.isNotEmpty() } }
        assertEquals(18, biggestFirst.first())
        assertEquals(biggestFirst.sortedDescending(), biggestFirst)
        assertFalse(home.findViewById<View>(R.id.no_product_text).isShown) // "No offers right now" only when there are none

        val toggle = home.findViewById<View>(R.id.toggle_btn)
        assertTrue(toggle.height > 0 && toggle.bottom <= grid.top) // on a phone the sort toggle stands above the offers
        toggle.performClick()
        // the list changes in more than one step after the toggle, and the grid may keep the item that led it in view,
        // so it is read from its top once the smallest discount leads it
        val smallestFirst = Phone.waitFor("offers reversed", { percents() }) {
            grid.scrollToPosition(0)
            percents().takeIf { it.isNotEmpty() && it.first() == 4 }
        }
        assertEquals(smallestFirst.sorted(), smallestFirst)
    }
}
