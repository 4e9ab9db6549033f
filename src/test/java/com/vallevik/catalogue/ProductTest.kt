/*
 * Drives the shop's home screen through two product flows, using the shared Shop helpers to open
 * home, find labelled rows in lists and wait until a view or value appears. The first test opens a
 * product from the home feed, checks its details page and option prices, adds the chosen option to
 * the guest cart, opens the zoomed images, then opens a fresh home for a product with no
 * description. The second signs a customer up first, so that each home opened afterwards starts
 * signed in, and checks that the cart badge comes back on a new home.
 */
package com.vallevik.catalogue

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.vallevik.AppTestRunner
import com.vallevik.R
import com.vallevik.Shopper
import com.vallevik.Shop.around
import com.vallevik.Shop.feed
import com.vallevik.Shop.find
import com.vallevik.Shop.findInList
import com.vallevik.Shop.guestCart
import com.vallevik.Shop.openHome
import com.vallevik.Shop.waitFor
import com.vallevik.ui.fragments.ProductDetailsFragment
import com.vallevik.ui.fragments.dialogfragment.ZoomImageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Product details (J10) and a signed-in customer's cart changes from product lists (J11; a guest's: HomeTest). */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w800dp-h4000dp")
class ProductTest {
    @Test
    fun productTapShowsDetailsAndAddsTheChosenOptionToTheCart() {
        val home = openHome()
        findInList(feed(home), R.id.tv_bestseller_name, "Nandini Toned Milk").performClick()

        // The takeIf yields null while the name is still empty, so the wait does not end on the
        // blank view before the product is bound.
        val name = waitFor("product name") {
            home.findViewById<TextView>(R.id.tv_product_detail_name)?.takeIf { it.text.isNotEmpty() }
        }
        assertEquals("Nandini Toned Milk", name.text.toString())
        waitFor("brand images") { home.findViewById<RecyclerView>(R.id.imageList).takeIf { it.childCount > 0 } }
        val title = home.findViewById<TextView>(R.id.toolbar_title)
        // A title whose bottom lies within its parent's height has not been pushed out of the
        // toolbar.
        assertTrue(title.text == "Nandini Toned Milk" && title.bottom <= (title.parent as View).height) // the toolbar shows its title
        waitFor("the description") { home.findViewById<TextView>(R.id.aboutTitle).takeIf { it.isShown && it.text == "About this product" } }
        val price = home.findViewById<TextView>(R.id.tv_product_detail_price)
        assertEquals("₹46", price.text.toString()) // the dearest option first: 1 L
        val options = home.findViewById<RecyclerView>(R.id.rec_product_detail_options)
        // around climbs from the "500 ml" label to its option card, and the click goes to that
        // card; choosing it moves the price from ₹46 to ₹24.
        around(findInList(options, R.id.option_value, "500 ml"), R.id.gradient_card_product_option).performClick()
        assertEquals("₹24", price.text.toString())

        home.findViewById<View>(R.id.add_to_cart_product_detail).performClick()
        waitFor("cart stepper") { home.findViewById<View>(R.id.cart_view).visibility == View.VISIBLE }
        assertEquals("1", home.findViewById<TextView>(R.id.count_cart_qty).text.toString())
        // The !! fails the test if the guest cart has no row for this product and option; its
        // count must match the stepper's "1".
        val row = guestCart().getProductCartInfoAdapter("1", "107", "1071")!!
        assertEquals(1, row.cart_count)

        val images = home.findViewById<ViewPager>(R.id.product_detail_viewpager)
        find(images, R.id.product_image)!!.performClick()
        // single() fails unless exactly one details fragment is attached; the zoom dialog is
        // looked for in that fragment's child manager under the tag "dialog".
        val detail = home.supportFragmentManager.fragments.filterIsInstance<ProductDetailsFragment>().single()
        waitFor("zoomed images") { detail.childFragmentManager.findFragmentByTag("dialog") as? ZoomImageFragment }

        val again = openHome() // a product without a description: the page opens without its About section
        findInList(feed(again), R.id.tv_bestseller_name, "Parle-G Biscuits").performClick()
        // The name check makes sure Parle-G's data is bound before the hidden About section
        // counts, so a layout not yet filled cannot pass.
        waitFor("Parle-G's page") { again.findViewById<View>(R.id.ll_about_product)?.takeIf { !it.isShown && again.findViewById<TextView>(R.id.tv_product_detail_name).text == "Parle-G Biscuits" } }
    }

    @Test
    fun signedInCustomersCartIsOnTheServerAndTheBadgeComesBackFromIt() {
        // The sign-up goes through the view model of a home opened only for this purpose.
        Shopper.signUp(Shopper.homeViewModel(openHome()), "9876500711")
        val home = openHome() // signed in from its start
        // Going up to the card keeps the click on this product's Add button and not on another
        // card's.
        val card = around(findInList(feed(home), R.id.tv_bestseller_name, "Nandini Toned Milk"), R.id.card_bestseller)
        find(card, R.id.add_to_cart_bestseller)!!.performClick()
        val badge = home.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // find with "1" matches the badge only once it reads 1; the wait then also requires it to
        // be visible.
        waitFor("badge 1") { find(badge, R.id.badge, "1")?.takeIf { it.visibility == View.VISIBLE } }

        val again = openHome() // the cart count and active orders come from the server at start
        // This waits and does not assert at once, because the count arrives only after the new
        // home has started.
        waitFor("badge 1 again") { find(again.findViewById(R.id.bottomNavigationView), R.id.badge, "1")?.takeIf { it.visibility == View.VISIBLE } }
    }
}
