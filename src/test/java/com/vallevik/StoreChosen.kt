package com.vallevik

import android.content.Intent
import android.provider.Settings
import com.vallevik.ui.activities.HomePageActivity
import com.vallevik.utilities.Constants
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.utilities.SharedPreferencesHelper.set
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** HomePageActivity as RecommendedShopsActivity leaves it: store 1 chosen, the phone's ANDROID_ID set, the server up. */
object StoreChosen {
    fun home(): HomePageActivity {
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
        return Robolectric.buildActivity(HomePageActivity::class.java,
            Intent(app, HomePageActivity::class.java).putExtra("vendor_id", "1")).setup().get()
    }
}
