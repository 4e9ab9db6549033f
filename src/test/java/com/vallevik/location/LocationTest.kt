/*
 * Drives manual location entry end to end. Typing a landmark lists places from the test server.
 * Picking one starts the map screen with the place's position, pincode and area as extras. The
 * map's confirm opens the store list, which then starts Home for the nearest store. Started
 * activities are read one at a time from the application's shadow queue, so each check consumes
 * the intent it looks at.
 */
package com.vallevik.location

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.vallevik.AppTestRunner
import com.vallevik.Phone
import com.vallevik.Phone.app
import com.vallevik.Phone.waitUntil
import com.vallevik.R
import com.vallevik.ui.activities.RecommendedShopsActivity
import com.vallevik.ui.activities.SetLocationManually
import com.vallevik.ui.activities.UseMyLocationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J2: picking the delivery location by typing it on SetLocationManually. */
@RunWith(AppTestRunner::class)
class LocationTest {
    @Before
    fun phone() = Phone.start()

    @Test
    fun typedLandmarkListsPlacesAndPickingOneOpensTheMapWithIt() {
        val screen = Robolectric.buildActivity(SetLocationManually::class.java,
            Intent(app, SetLocationManually::class.java)).setup().get()
        screen.findViewById<EditText>(R.id.searchView).setText("Koramangala")
        val list = screen.findViewById<RecyclerView>(R.id.rec_area_list)
        // Waits for both an item count and a bound first row, because the adapter can report items
        // before a view holder for position 0 is laid out.
        waitUntil("places found") { (list.adapter?.itemCount ?: 0) > 0 && list.findViewHolderForAdapterPosition(0) != null }

        assertEquals("Results showing for Landmark Koramangala", screen.findViewById<TextView>(R.id.tvResultShowingText).text.toString())
        assertEquals(2, list.adapter!!.itemCount)
        assertTrue(screen.findViewById<View>(R.id.search_layout).bottom <= list.top) // the search box stays above the places
        assertFalse(screen.findViewById<View>(R.id.include_saved_addresses).isShown) // a guest has no saved addresses to show
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Koramangala 4th Block, Koramangala, Bengaluru, Karnataka 560034, India",
            first.findViewById<TextView>(R.id.area_name).text.toString())

        first.performClick()
        var next: Intent? = null
        // nextStartedActivity removes what it returns, so the loop keeps the first non-null intent
        // in next instead of reading the queue again.
        waitUntil("map screen started") { next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals(UseMyLocationActivity::class.java.name, next!!.component!!.className)
        // The 1e-6 delta compares the doubles; a missing extra would fall back to 0.0 and fail.
        assertEquals(12.9340, next!!.getDoubleExtra("latitude", 0.0), 1e-6)
        assertEquals(77.6260, next!!.getDoubleExtra("longitude", 0.0), 1e-6)
        assertEquals("560034", next!!.getStringExtra("pincode"))
        assertEquals("Koramangala 4th Block", next!!.getStringExtra("area"))
        // the map screen opens on the place (its map needs Google Play services, which the host has not)
        val map = Robolectric.buildActivity(UseMyLocationActivity::class.java, next).setup().get()
        assertEquals("Set Delivery Location", map.supportActionBar!!.title.toString())
        // The manual-entry link starts SetLocationManually, and that intent is the next one in the
        // app's queue.
        map.findViewById<TextView>(R.id.tvSetLOcationManually).run { assertEquals("Enter location manually", text.toString()); performClick() }
        assertEquals(SetLocationManually::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // the map's part once it is ready: the place's address shows; Confirm location opens the store list there
        map.setEditTextWithFullAddress(LatLng(12.9340, 77.6260), next!!.getStringExtra("address"))
        // Confirm passes the position on as strings, and 12.9340 arrives as "12.934" because
        // converting the double to a string drops the trailing zero.
        map.findViewById<View>(R.id.confirmLocation).performClick()
        val stores = shadowOf(app).nextStartedActivity
        assertEquals("12.934" to "77.626", stores.getStringExtra("store_lat") to stores.getStringExtra("store_lng"))
        // The store list is only set up. Its intent has no auto-select false extra, so it picks a
        // store by itself.
        Robolectric.buildActivity(RecommendedShopsActivity::class.java, stores).setup()
        // Each poll takes one intent off the queue and discards it unless it carries vendor id 1.
        waitUntil("the nearest store's Home") { shadowOf(app).nextStartedActivity?.getStringExtra("vendor_id") == "1" }
        // Use my current location asks for the position
        screen.findViewById<ViewGroup>(R.id.current_location_layout).run { assertEquals("Use my current location", (getChildAt(0) as TextView).text.toString()); performClick() }
        // The first SetLocationManually screen is still live, so the tap is checked through that
        // screen's own shadow.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(screen).lastRequestedPermission.requestedPermissions[0])
    }
}
