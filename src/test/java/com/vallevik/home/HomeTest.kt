package com.vallevik.home

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.vallevik.AppTestRunner
import com.vallevik.Phone
import com.vallevik.R
import com.vallevik.Shop
import com.vallevik.Shop.around
import com.vallevik.Shop.find
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith

/** J5: with a store chosen, the home tab shows the store's feed from the server, its carousels titled; J11 from its cards. */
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

    /** J11, guest: Add on a carousel card turns it into minus, count and plus, which change the cart in Room and its badge. */
    @Test
    fun guestChangesTheQuantityOnACarouselCard() {
        val home = Phone.home()
        val card = { around(Shop.findInList(Shop.feed(home), R.id.tv_bestseller_name, "Nandini Toned Milk"), R.id.card_bestseller) }
        fun inCart() = Shop.guestCart().getProductCartInfoAdapter("1", "107", "1071")?.cart_count
        fun badge(count: String) = Phone.waitUntil("badge $count") {
            find(home.findViewById<BottomNavigationView>(R.id.bottomNavigationView), R.id.badge, count)?.isShown == true
        }
        find(card(), R.id.add_to_cart_bestseller)!!.performClick()
        badge("1")
        val (minus, count, plus) = listOf(R.id.minu_quantity, R.id.cart_quantity, R.id.plus_quantity).map { find(card(), it)!! }
        Phone.waitUntil("the stepper shown", { listOf(minus, count, plus).map { it.height } }) { listOf(minus, count, plus).all { it.isShown && it.height > 0 } }
        assertEquals("1" to 1, (count as TextView).text.toString() to inCart())
        fun drawn(v: View) = (v.background as GradientDrawable).color!!.defaultColor
        assertNotEquals(drawn(minus), drawn(plus)) // minus and plus told apart

        find(card(), R.id.plus_quantity)!!.performClick() // the carousel is bound anew after each change
        badge("2")
        assertEquals(2, inCart())
        find(card(), R.id.minu_quantity)!!.performClick()
        badge("1")
        assertEquals(1, inCart())
    }
}
