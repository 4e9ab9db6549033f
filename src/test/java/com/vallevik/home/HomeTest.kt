package com.vallevik.home

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.recyclerview.widget.RecyclerView
import com.vallevik.AppTestRunner
import com.vallevik.R
import com.vallevik.TestServer
import com.vallevik.ui.activities.HomePageActivity
import com.vallevik.utilities.Constants
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.utilities.SharedPreferencesHelper.set
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J5: with a store chosen, the home tab shows the store's feed from the server. */
@RunWith(AppTestRunner::class)
class HomeTest {
    @Test
    fun homeTabShowsTheChosenStoresFeed() {
        TestServer.server
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5ca1ab1e0ddba11")
        val prefs = SharedPreferencesHelper.defaultPrefs()
        prefs[Constants.VENDOR_ID] = "1"
        prefs[Constants.SHOP_NAME] = "Fresh Basket Koramangala"
        prefs[Constants.VENDOR_LATITUDE] = "12.9352"
        prefs[Constants.VENDOR_LONGITUDE] = "77.6245"
        prefs[Constants.REC_SHOPS_LAT] = "12.9352"
        prefs[Constants.REC_SHOPS_LONG] = "77.6245"
        prefs[Constants.USER_POSTCODE] = "560034"

        val home = Robolectric.buildActivity(HomePageActivity::class.java,
            Intent(app, HomePageActivity::class.java).putExtra("vendor_id", "1")).setup().get()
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
