package com.vallevik

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.ViewRootImpl
import com.vallevik.ui.activities.HomePageActivity
import com.vallevik.utilities.Constants
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.utilities.SharedPreferencesHelper.set
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the tests through the app's screens share: the phone before the app starts, its windows, and waiting while the app works. */
object Phone {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** The replacement server up and the phone's ANDROID_ID set (Robolectric's settings start without one). */
    fun start() {
        TestServer.server
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5ca1ab1e0ddba11")
    }

    /**
     * Robolectric attaches an activity's window but never tells it the app is visible, as a phone's window
     * manager does; views that animate only while shown (the splash's Lottie animation) wait for that.
     */
    fun showWindow(activity: Activity) {
        (activity.window.decorView.parent as ViewRootImpl).dispatchAppVisibility(true)
    }

    /** Runs the main looper, and its clock, while the app's background work (server calls, loaders) answers, until [done]. */
    fun waitUntil(what: String, done: () -> Boolean) {
        repeat(80) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (done()) return
            Thread.sleep(100)
        }
        fail("still waiting: $what")
    }

    /** HomePageActivity as RecommendedShopsActivity opens it once store 1 is chosen, the phone started. */
    fun home(intent: (Intent) -> Unit = {}): HomePageActivity {
        start()
        storeChosen()
        val start = Intent(app, HomePageActivity::class.java).putExtra("vendor_id", "1")
        intent(start)
        return Robolectric.buildActivity(HomePageActivity::class.java, start).setup().get()
    }

    /** The prefs a store chosen before leaves (RecommendedShopsActivity and Home save them): Fresh Basket Koramangala. */
    fun storeChosen() {
        val prefs = SharedPreferencesHelper.defaultPrefs()
        prefs[Constants.VENDOR_ID] = "1"
        prefs[Constants.SHOP_NAME] = "Fresh Basket Koramangala"
        prefs[Constants.VENDOR_LATITUDE] = "12.9352"
        prefs[Constants.VENDOR_LONGITUDE] = "77.6245"
        prefs[Constants.REC_SHOPS_LAT] = "12.9352"
        prefs[Constants.REC_SHOPS_LONG] = "77.6245"
        prefs[Constants.USER_POSTCODE] = "560034"
    }
}
