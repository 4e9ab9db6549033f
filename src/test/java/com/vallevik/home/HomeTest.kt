package com.vallevik.home

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.vallevik.AppTestRunner
import com.vallevik.R
import com.vallevik.Shopper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** J5: with a store chosen, the home tab shows the store's feed from the server. */
@RunWith(AppTestRunner::class)
class HomeTest {
    @Test
    fun homeTabShowsTheChosenStoresFeed() {
        val home = Shopper.home()
        var items = 0
        repeat(50) {
            if (items == 0) {
                shadowOf(Looper.getMainLooper()).idle()
                items = home.findViewById<RecyclerView>(R.id.rec_home_page)?.adapter?.itemCount ?: 0
                if (items == 0) Thread.sleep(200)
            }
        }
        assertTrue("home feed items: $items", items > 0)
    }
}
