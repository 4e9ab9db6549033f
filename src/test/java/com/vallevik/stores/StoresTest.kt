/*
 * Covers the store list for a delivery position or a typed area, product search across it, the
 * clear-the-cart prompt when changing store with items in the cart, and the closed-store popup on
 * Home. Each test builds RecommendedShopsActivity or HomePageActivity directly with the extras
 * their callers send. It then waits on the test server's answers and reads started activities from
 * shadow queues. Picking a store saves the position and pincode to preferences and starts Home
 * with that store's vendor id. Without auto-select set to false, the list picks the nearest open
 * store itself.
 */
package com.vallevik.stores

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.vallevik.AppTestRunner
import com.vallevik.Phone
import com.vallevik.Phone.app
import com.vallevik.Phone.waitUntil
import com.vallevik.R
import com.vallevik.Shop
import com.vallevik.Shopper
import com.vallevik.TestServer
import com.vallevik.retrofit.response.LatLngAndArea
import com.vallevik.ui.activities.HomePageActivity
import com.vallevik.ui.activities.RecommendedShopsActivity
import com.vallevik.utilities.Constants
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.utilities.SharedPreferencesHelper.set
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Clock
import java.time.Duration

/** J3, J4, J6: the store list for a delivery position, product search across it, and the store-closed popup on Home. */
@RunWith(AppTestRunner::class)
class StoresTest {
    @Before
    fun phone() = Phone.start()

    /**
     * RecommendedShopsActivity as UseMyLocationActivity's confirm opens it; with [userPicks] it also carries
     * "auto-select", as Home's change store sends, which leaves the pick to the user.
     */
    private fun storeList(lat: String, lng: String, userPicks: Boolean = true): RecommendedShopsActivity {
        // The extras mirror a confirmed map position: string coordinates, area and pincode, plus a
        // LatLngAndArea under the delivery location name key.
        val intent = Intent(app, RecommendedShopsActivity::class.java)
            .putExtra("source", Constants.SOURCE_LATLNG_LOCATION)
            .putExtra("store_lat", lat).putExtra("store_lng", lng)
            .putExtra("area_title", "Koramangala 4th Block").putExtra("pincode", "560034")
            .putExtra(Constants.DELIVERY_LOCATION_NAME, LatLngAndArea(lattitude = lat, longitude = lng, area = "Koramangala",
                pincode = "560034", city = "Bengaluru", formattedAddress = "Koramangala 4th Block, Bengaluru 560034"))
        // Only an explicit false leaves the choice to the user; without it the screen picks a
        // store itself, as the empty-cart test shows.
        if (userPicks) intent.putExtra("auto-select", false)
        return Robolectric.buildActivity(RecommendedShopsActivity::class.java, intent).setup().get()
    }

    /**
     * Waits until the row at the position is bound, then returns its item view; a position that
     * never gets a holder makes the wait time out.
     */
    private fun row(list: RecyclerView, position: Int): View {
        waitUntil("row $position laid out") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun storesNearThePositionListedAndPickingOneOpensHome() {
        val screen = storeList("12.9500", "77.6300") // 1.8 km from Koramangala, 2.7 km from Indiranagar: both deliver
        val list = screen.findViewById<RecyclerView>(R.id.rec_list_rec_shops)
        waitUntil("store list") { (list.adapter?.itemCount ?: 0) > 0 }
        // Three stores come back; one is out of reach and is still listed, but marked unavailable
        // further down.
        assertEquals(3, list.adapter!!.itemCount)
        // on a phone the toolbar and the product search stand above the stores
        assertTrue(screen.findViewById<View>(R.id.searchContainer).let { it.height > 0 && it.bottom <= list.top })
        val first = row(list, 0)
        assertEquals("Fresh Basket Koramangala", first.findViewById<TextView>(R.id.shop_name).text.toString())

        // The click goes to the card inside the row, not to the row view itself.
        first.findViewById<View>(R.id.cardView).performClick()
        var next: Intent? = null
        waitUntil("Home started") { next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals(HomePageActivity::class.java.name, next!!.component!!.className)
        assertEquals("1", next!!.getStringExtra("vendor_id"))
        val prefs = SharedPreferencesHelper.defaultPrefs()
        // The coordinates are kept as the strings given, so the saved value keeps the trailing
        // zeros of 12.9500.
        assertEquals("12.9500", prefs.getString(Constants.REC_SHOPS_LAT, ""))
        assertEquals("77.6300", prefs.getString(Constants.REC_SHOPS_LONG, ""))
        assertEquals("560034", prefs.getString(Constants.USER_POSTCODE, ""))
        assertTrue(screen.isFinishing)
        // findInList finds the name view among the rows, and findContainingItemView climbs from it
        // to its row.
        val closed = list.findContainingItemView(Shop.findInList(list, R.id.shop_name, "Green Mart HSR"))!! // 4.6 km: out of its reach
        assertEquals(listOf("Change", "Currently unavailable"), listOf(screen.findViewById<TextView>(R.id.editLocation).text.toString(), closed.findViewById<TextView>(R.id.heading_availablity).takeIf { it.isShown }?.text.toString()))

        // with milk in the cart, Home's "Change Store" to another store asks to clear the cart first
        val home = Robolectric.buildActivity(HomePageActivity::class.java, next).setup().get()
        // One item of product 107 makes the cart non-empty, which is what brings up the cart bar
        // and the clear-the-cart prompt.
        Shopper.add(home, "107", "1071", 1)
        home.findViewById<View>(R.id.change_store_btn).performClick()
        // Shopper.started returns the intent Home started; it is built into a real activity
        // because the shadow only records the start.
        val change = Robolectric.buildActivity(RecommendedShopsActivity::class.java, Shopper.started(home, RecommendedShopsActivity::class.java)).setup().get()
        val stores = change.findViewById<RecyclerView>(R.id.rec_list_rec_shops)
        assertEquals(listOf("Cart total ", "₹", "24.00", "Fresh Basket Koramangala", "View cart"), Phone.waitFor("the cart bar") { Shopper.texts(change.findViewById(R.id.cartContainer)).takeIf { it.isNotEmpty() } })
        stores.findContainingItemView(Shop.findInList(stores, R.id.shop_name, "Daily Needs Indiranagar"))!!.findViewById<View>(R.id.cardView).performClick()
        // waitFor returns the dialog once the fragment under the revamp_dialog tag has created it.
        val prompt = Phone.waitFor("the clear-the-cart prompt") { (change.supportFragmentManager.findFragmentByTag("revamp_dialog") as DialogFragment?)?.dialog }
        assertEquals("Your cart contains items from Fresh Basket Koramangala. Do you want to clear the cart and select Daily Needs Indiranagar?",
            prompt.findViewById<TextView>(R.id.tv_message).text.toString())
        // Reads a view's position in window coordinates; index 1 of the pair is y.
        val y = { id: Int -> IntArray(2).also { prompt.findViewById<View>(id).getLocationInWindow(it) }[1] }
        assertTrue(y(R.id.tv_message) < y(R.id.tv_left) && y(R.id.tv_left) == y(R.id.tv_right)) // the message, then Cancel and Yes in one row
        // tv_right is the Yes side; confirming makes the list start Home for store 2.
        prompt.findViewById<View>(R.id.tv_right).performClick()
        assertEquals("2", Shopper.started(change, HomePageActivity::class.java).getStringExtra("vendor_id"))
    }

    /** Opened for a typed-in area and pincode, with no delivery position saved: picking a store still opens Home. */
    @Test
    fun storePickedForAnAreaAndPincode() {
        // The manual source carries area_store and pincode but no coordinates, and auto-select
        // false leaves the pick to the tap.
        val screen = Robolectric.buildActivity(RecommendedShopsActivity::class.java, Intent(app, RecommendedShopsActivity::class.java)
            .putExtra("source", Constants.SOURCE_MANUAL_LOCATION).putExtra("area_store", "Koramangala")
            .putExtra("pincode", "560034").putExtra("auto-select", false)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rec_list_rec_shops)
        waitUntil("store list") { (list.adapter?.itemCount ?: 0) > 0 }
        row(list, 0).findViewById<View>(R.id.cardView).performClick()
        var next: Intent? = null
        waitUntil("Home started") { next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals("1", next!!.getStringExtra("vendor_id"))
    }

    @Test
    fun firstChoiceWithAnEmptyCartTakesTheNearestOpenStore() {
        // No tap follows: with auto-select left out, the list starts Home for store 1 and finishes
        // on its own.
        val screen = storeList("12.9352", "77.6245", userPicks = false)
        var next: Intent? = null
        waitUntil("Home started") { next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals(HomePageActivity::class.java.name, next!!.component!!.className)
        assertEquals("1", next!!.getStringExtra("vendor_id"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun positionNoStoreServesShowsTheEmptyView() {
        // Kempegowda airport, 30 km from the stores
        val screen = storeList("13.1986", "77.7066")
        // The empty view turns visible only after the server answers with no stores, so it is
        // waited on.
        waitUntil("empty view") { screen.findViewById<View>(R.id.emptyView).visibility == View.VISIBLE }
        assertEquals(0, screen.findViewById<RecyclerView>(R.id.rec_list_rec_shops).adapter!!.itemCount)
        // The product search is hidden when no store serves the position, not merely emptied.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.searchContainer).visibility)
        assertEquals(listOf("No stores deliver here yet", "Try another location"), Shopper.texts(screen.findViewById(R.id.emptyView)))
    }

    @Test
    fun productSearchShowsResultsByStore() {
        val screen = storeList("12.9352", "77.6245")
        val list = screen.findViewById<RecyclerView>(R.id.rec_list_rec_shops)
        waitUntil("store list") { (list.adapter?.itemCount ?: 0) > 0 }

        // Setting the text alone starts the search; no submit follows.
        screen.findViewById<EditText>(R.id.vendorProductSv).setText("atta")
        val results = screen.findViewById<RecyclerView>(R.id.rec_list_rec_shopsVendorProduct)
        waitUntil("search results") { (results.adapter?.itemCount ?: 0) > 0 }
        assertEquals(View.VISIBLE, results.visibility)
        val store = row(results, 0)
        assertEquals("Fresh Basket Koramangala", store.findViewById<TextView>(R.id.tv_rec_shop_name).text.toString())
        val products = store.findViewById<RecyclerView>(R.id.vendor_product_rv)
        // The check is for at least two rather than an exact count, so extra atta products on the
        // server still pass.
        assertTrue("atta products: ${products.adapter?.itemCount}", (products.adapter?.itemCount ?: 0) >= 2)
        assertEquals("Add", row(products, 0).findViewById<TextView>(R.id.add_to_cart_bestseller).text.toString())
        // clearing the box brings the store list back
        screen.findViewById<View>(R.id.vendorproduct_sv_close_icon).performClick()
        // Both visibilities are compared as one pair, so a failure reports them together.
        assertEquals(View.VISIBLE to View.GONE, list.visibility to results.visibility)
    }

    @Test
    fun homeResumingWhenTheStoreIsClosedShowsTheClosedPopup() {
        Phone.storeChosen()
        // The serviceability popup flag is set to true before Home opens.
        SharedPreferencesHelper.defaultPrefs()[Constants.REC_SHOP_SERVICEABILITY_POPUP] = true
        // 23:30 in Bengaluru: the store closes at 22:00
        TestServer.server.setClock(Clock.offset(TestServer.OPEN_HOURS, Duration.ofHours(13)))
        val home = Robolectric.buildActivity(HomePageActivity::class.java,
            Intent(app, HomePageActivity::class.java).putExtra("vendor_id", "1")).setup().get()
        // Among the shown dialogs, the popup is the one still showing that holds a change-store
        // button.
        fun popup() = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<View>(R.id.change_store_btn) != null }
        waitUntil("store-closed popup") { popup() != null }
        val popup = popup()!!
        assertEquals("Fresh Basket Koramangala is closed now. It opens at 07:00",
            popup.findViewById<TextView>(R.id.message).text.toString())
        assertEquals("Change Store", popup.findViewById<TextView>(R.id.change_store_btn).text.toString())
        popup.findViewById<View>(R.id.change_store_btn).performClick()
        // The tap starts the store list from Home, and that intent is built and waited on until
        // its rows load.
        val stores = Robolectric.buildActivity(RecommendedShopsActivity::class.java, Shopper.started(home, RecommendedShopsActivity::class.java)).setup().get()
        waitUntil("the store list") { (stores.findViewById<RecyclerView>(R.id.rec_list_rec_shops).adapter?.itemCount ?: 0) > 0 }
    }
}
