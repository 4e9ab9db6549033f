package com.vallevik

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewRootImpl
import com.vallevik.ui.activities.HomePageActivity
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.utilities.SharedPreferencesHelper.set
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

    /**
     * Runs the main looper, and its clock, while the app's background work (server calls, loaders) answers, until
     * [probe] finds something (not null, not false); [seen] tells what there was instead.
     */
    fun <T : Any> waitFor(what: String, seen: () -> Any = { "" }, probe: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            probe()?.takeIf { it != false }?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("still waiting: $what; seen: ${seen()}")
    }

    fun waitUntil(what: String, seen: () -> Any = { "" }, done: () -> Boolean) {
        waitFor(what, seen) { done().takeIf { it } }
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

    /**
     * In the login prompt [activity] shows (LoginSignupDialog), a new customer enters [phone] and the OTP the
     * server sent, and is signed up.
     */
    fun signUpInPrompt(activity: FragmentActivity, phone: String) {
        enterInPrompt(activity, phone)
        waitUntil("the sign-up") { Helper.customer.auth_token.isNotEmpty() }
    }

    /** Enters [phone] in the login prompt [activity] shows, asks for the OTP and types it ([otp] of the one the server sent); gives the prompt's view. */
    fun enterInPrompt(activity: FragmentActivity, phone: String, otp: (String) -> String = { it }): View {
        var prompt: DialogFragment? = null
        waitUntil("the login prompt") {
            prompt = activity.supportFragmentManager.findFragmentByTag("LoginSignupDialog") as DialogFragment?
            prompt?.view != null
        }
        val view = prompt!!.requireView()
        view.findViewById<EditText>(R.id.etMobileNumber).setText(phone)
        view.findViewById<View>(R.id.btNext).performClick()
        waitUntil("the OTP boxes") { view.findViewById<TextView>(R.id.dialogHeading).text.toString() == "Enter OTP" }
        val code = otp(TestServer.server.lastOtp(phone))
        listOf(R.id.otp_et_1, R.id.otp_et_2, R.id.otp_et_3, R.id.otp_et_4).forEachIndexed { i, id ->
            view.findViewById<EditText>(id).setText(code.substring(i, i + 1))
        }
        view.findViewById<View>(R.id.proceedBtn).let { if (it.isShown) it.performClick() }
        return view
    }
}
