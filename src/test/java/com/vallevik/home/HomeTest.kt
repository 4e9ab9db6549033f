package com.vallevik.home

import androidx.recyclerview.widget.RecyclerView
import com.vallevik.AppTestRunner
import com.vallevik.Phone
import com.vallevik.R
import org.junit.Test
import org.junit.runner.RunWith

/** J5: with a store chosen, the home tab shows the store's feed from the server. */
@RunWith(AppTestRunner::class)
class HomeTest {
    @Test
    fun homeTabShowsTheChosenStoresFeed() {
        val home = Phone.home()
        Phone.waitUntil("the home feed's items") {
            (home.findViewById<RecyclerView>(R.id.rec_home_page)?.adapter?.itemCount ?: 0) > 0
        }
    }
}
