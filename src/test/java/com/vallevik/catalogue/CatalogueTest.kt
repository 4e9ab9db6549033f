/*
 * Walks from the home feed into catalogue screens, on a screen configured as 800 by 4000 dp, and
 * checks the product names the test server supplies. Each test starts from openHome, taps a feed
 * element found with the Shop helpers, then polls with waitFor until the target list has content.
 * A category tile leads to subcategory tabs and an option sheet; banners and the combo View all
 * lead to the banner-click list; the delivery time leads to the delivery-type landing images.
 */
package com.vallevik.catalogue

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.vallevik.AppTestRunner
import com.vallevik.R
import com.vallevik.ui.adapters.BrandImageAdapter
import com.vallevik.utilities.Constants
import com.vallevik.Shop.around
import com.vallevik.Shop.feed
import com.vallevik.Shop.find
import com.vallevik.Shop.findInList
import com.vallevik.Shop.idle
import com.vallevik.Shop.openHome
import com.vallevik.Shop.shown
import com.vallevik.Shop.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Catalogue jobs reached from the home page: promo product lists (J7) and the category listing (J8). */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w800dp-h4000dp")
class CatalogueTest {
    @Test
    fun shopByCategoryTileOpensSubcategoryTabsAndTheirProducts() {
        val home = openHome()
        findInList(feed(home), R.id.card_shop_by_category).performClick()

        // The tab layout is taken only once it holds tabs.
        val tabs = waitFor("subcategory tabs") {
            home.findViewById<TabLayout>(R.id.tabSubcategoriesProductList)?.takeIf { it.tabCount > 0 }
        }
        // Each tab's label lives in its custom view's tv_msg, not in the tab's own text.
        assertEquals(listOf("Atta & Flours", "Rice & Dals", "Edible Oils"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<android.widget.TextView>(R.id.tv_msg).text.toString() })
        val grid = home.findViewById<RecyclerView>(R.id.rec_subcategories_product_list)
        assertEquals(listOf("Aashirvaad Whole Wheat Atta", "Pillsbury Chakki Fresh Atta"),
            waitFor("atta products") { shown(grid, R.id.tv_bestseller_name).takeIf { it.isNotEmpty() } })
        assertFalse(home.findViewById<View>(R.id.no_product_text).isShown) // "No products found" only for an empty category
        assertTrue(tabs.height > 0 && tabs.bottom <= grid.top) // the tabs stand above the products

        // Tapping the second tab's view switches the grid; the wait keys on a name only that tab
        // has, so the first tab's names still on screen cannot satisfy it.
        tabs.getTabAt(1)!!.view.performClick()
        assertEquals(listOf("India Gate Basmati Rice", "Tata Sampann Toor Dal"),
            waitFor("rice products") { shown(grid, R.id.tv_bestseller_name).takeIf { "Tata Sampann Toor Dal" in it } })
        // Finds the named product's text, climbs to its enclosing card, and taps that card's
        // single-option control, which opens the sheet tagged "OptionDialog".
        find(around(findInList(grid, R.id.tv_bestseller_name, "India Gate Basmati Rice"), R.id.card_bestseller), R.id.single_option_best)!!.performClick()
        assertEquals("View product details", waitFor("the option sheet") { (home.supportFragmentManager.findFragmentByTag("OptionDialog") as? DialogFragment)?.view }.findViewById<TextView>(R.id.tvProductDetail).text.toString())
    }

    @Test
    fun bannerTapListsTheBannersProducts() {
        val home = openHome()
        val title = findInList(feed(home), R.id.image_banner_title, "Tea, coffee and biscuits")
        // The slider shares a parent with the banner title, so it is found from the title's
        // parent.
        find(title.parent as View, R.id.image_slider)!!.performClick()
        val list = waitFor("banner list") { home.findViewById<RecyclerView>(R.id.rec_banner_click_list) }
        assertEquals(listOf("Parle-G Biscuits", "Britannia Good Day Cashew", "Tata Tea Gold", "Nescafe Classic Coffee"),
            waitFor("banner products") { shown(list, R.id.tv_bestseller_name).takeIf { it.size == 4 } })
        assertFalse(listOf(R.id.product_text, R.id.errorText).any { (list.parent as View).findViewById<View>(it).isShown }) // empty, error: hidden

        // a category's banners carry its slug: "Oils" lists Edible Oils, the "Staples Week" slider Staples' products
        home.navigator.pop()
        // Back on the feed, the static image banner opens a fresh banner list.
        findInList(feed(home), R.id.row_one_static_image_one).performClick()
        // The new list must be a different view object from the earlier one, so the earlier list
        // cannot satisfy the wait.
        val oils = waitFor("oils list") { home.findViewById<RecyclerView>(R.id.rec_banner_click_list)?.takeIf { it !== list } }
        assertEquals(listOf("Fortune Sunflower Oil", "Saffola Gold Oil"), waitFor("oil products") { shown(oils, R.id.tv_bestseller_name).takeIf { it.isNotEmpty() } })
        home.navigator.pop()
        find(findInList(feed(home), R.id.image_banner_title, "Up to 15% off on staples").parent as View, R.id.image_slider)!!.performClick()
        val staples = waitFor("staples list") { home.findViewById<RecyclerView>(R.id.rec_banner_click_list)?.takeIf { it !== oils } }
        // For the staples slider only the count of shown products is checked: six.
        assertEquals(6, waitFor("staples products") { shown(staples, R.id.tv_bestseller_name).takeIf { it.isNotEmpty() } }.size)
        home.navigator.pop()
        idle()
        // a banner whose link the server no longer knows finds no products: it says so
        home.onSliderClick("ended-sale", "", "Ended sale", "", true, Constants.BannerSections.sliderTypeOne, 0)
        // The slider handler is called directly with a link the server does not know, and the
        // error text is searched for across the whole window.
        assertTrue(waitFor("the banner's error") { find(home.window.decorView, R.id.errorText, "No specific category found for this banner") }.isShown)
    }

    @Test
    fun comboViewAllListsEveryComboProduct() {
        val home = openHome()
        val title = findInList(feed(home), R.id.tv_title_list, "Combo Offers")
        // View all is found beside the "Combo Offers" title, under that title's parent.
        find(title.parent as View, R.id.tv_view_all)!!.performClick()
        val list = waitFor("view-all list") { home.findViewById<RecyclerView>(R.id.rec_banner_click_list) }
        assertEquals(listOf("Parle-G Biscuits", "Coca-Cola"),
            waitFor("combo products") { shown(list, R.id.tv_bestseller_name).takeIf { it.isNotEmpty() } })
    }

    @Test
    fun deliveryTimeOpensTheDeliveryTypeLanding() {
        val home = openHome()
        // The ETA text is tapped only after it has been filled in.
        waitFor("ETA") { home.findViewById<TextView>(R.id.tv_home_eta).takeIf { it.text.isNotEmpty() } }.performClick()
        val images = waitFor("landing images") { home.findViewById<RecyclerView>(R.id.image_banner_list)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        // Only the last path segment of each image address is compared, so the rest of the address
        // does not matter.
        assertEquals(listOf("express.png"), (images.adapter as BrandImageAdapter).list!!.map { it.substringAfterLast('/') })
        assertFalse(listOf(R.id.retryBtn, R.id.emptyText).any { (images.parent as View).findViewById<View>(it).isShown }) // loaded: no Retry, no blank line
    }
}
