package com.vallevik.home

import androidx.recyclerview.widget.RecyclerView
import com.vallevik.AppTestRunner
import com.vallevik.R
import com.vallevik.Shop
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** J5: with a store chosen, the home tab shows the store's feed from the server. */
@RunWith(AppTestRunner::class)
class HomeTest {
    @Test
    fun homeTabShowsTheChosenStoresFeed() {
        val home = Shop.openHome()
        val items = Shop.waitFor("home feed") {
            home.findViewById<RecyclerView>(R.id.rec_home_page)?.adapter?.itemCount?.takeIf { it > 0 }
        }
        assertTrue("home feed items: $items", items > 0)
    }
}
