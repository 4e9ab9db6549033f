package com.vallevik.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vallevik.AppTestRunner
import com.vallevik.Phone
import com.vallevik.R
import com.vallevik.Shop
import org.junit.Test
import org.junit.runner.RunWith

/** J5: with a store chosen, the home tab shows the store's feed from the server, its carousels titled. */
@RunWith(AppTestRunner::class)
class HomeTest {
    @Test
    fun homeTabShowsTheChosenStoresFeed() {
        val home = Phone.home()
        Phone.waitUntil("the home feed's items") {
            (home.findViewById<RecyclerView>(R.id.rec_home_page)?.adapter?.itemCount ?: 0) > 0
        }
        // a carousel shows its title and more than one product across the screen
        val feed = Shop.feed(home)
        // on a phone-sized screen the feed gets most of the height below the toolbar, and its first rows are laid out
        Phone.waitUntil("the feed given room", { "${feed.height} of ${(feed.parent as View).height}, ${feed.childCount} rows" }) { feed.height > (feed.parent as View).height * 3 / 4 && feed.childCount > 1 }
        val title = Shop.findInList(feed, R.id.tv_title_list, "Best Sellers")
        val carousel = Shop.around(title, R.id.layoutContainer).findViewById<RecyclerView>(R.id.card_rec_related_product_horz)
        Phone.waitUntil("products side by side", { "${title.isShown} ${carousel.childCount}" }) { title.isShown && carousel.childCount > 1 }
    }
}
