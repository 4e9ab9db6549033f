/*
 * Launches the splash as the launcher would, with an ACTION_MAIN intent and a shown window, and
 * follows where it leads. Without a saved shop name it requests fine location, and on denial it
 * shows a toast and starts manual location entry. With a shop name saved it starts Home instead.
 * In both cases the splash finishes itself.
 */
package com.vallevik.start

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import com.vallevik.AppTestRunner
import com.vallevik.Phone
import com.vallevik.Phone.app
import com.vallevik.Phone.waitUntil
import com.vallevik.ui.activities.HomePageActivity
import com.vallevik.ui.activities.SetLocationManually
import com.vallevik.ui.activities.SplashScreenActivity
import com.vallevik.utilities.Constants
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.utilities.SharedPreferencesHelper.set
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * J1, the start path: the launcher splash plays its animation, waits a second, then asks for the location
 * on a first launch, or opens Home when a store was chosen before.
 */
@RunWith(AppTestRunner::class)
class SplashTest {
    @Before
    fun phone() = Phone.start()

    private fun launch(): SplashScreenActivity =
        Robolectric.buildActivity(SplashScreenActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
            .also { Phone.showWindow(it) }

    @Test
    fun firstLaunchAsksForLocationAndDenialOpensManualEntry() {
        val splash = launch()
        // The request comes only after the splash's animation and delay, so it is polled for
        // rather than read at once.
        waitUntil("location permission request") { shadowOf(splash).lastRequestedPermission != null }
        val request = shadowOf(splash).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions)

        // the user taps "Don't allow"
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // Idling the main looper runs what the denial handler queued before the toast and the
        // started screen are checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("GPS is unavailable.Permission Denied", ShadowToast.getTextOfLatestToast())
        assertEquals(SetLocationManually::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun returnWithAStoreChosenOpensHome() {
        // This test sets only the shop name, and that is enough for the splash to treat the launch
        // as a return.
        SharedPreferencesHelper.defaultPrefs()[Constants.SHOP_NAME] = "Fresh Basket Koramangala"
        val splash = launch()
        var next: Intent? = null
        waitUntil("next screen") { next = shadowOf(app).nextStartedActivity; next != null }

        assertEquals(HomePageActivity::class.java.name, next!!.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
