package com.vallevik

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.vallevik.di.DbModule
import com.vallevik.repository.ICartDbRepository
import com.vallevik.retrofit.ValleVikApiBase
import com.vallevik.retrofit.request.OtpGenerateRequest
import com.vallevik.retrofit.request.SignupRequest
import com.vallevik.retrofit.request.TokenGenerateRequest
import com.vallevik.ui.activities.HomePageActivity
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.utilities.SharedPreferencesHelper.set
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The phone the tests drive: a store chosen (Koramangala, id 1) and HomePageActivity opened as the app
 * opens it, a guest unless signed in first; and ways to find what its lists show.
 */
object Shop {
    /** The server up and the phone's ANDROID_ID (the app's device id) set. */
    private fun phone(): Application {
        TestServer.server
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5ca1ab1e0ddba11")
        return app
    }

    /** The last home page opened, to hand it new intents as the system does. */
    lateinit var home: ActivityController<HomePageActivity>

    fun openHome(): HomePageActivity = openHome { }

    fun openHome(intent: (Intent) -> Unit): HomePageActivity {
        val app = phone()
        val prefs = SharedPreferencesHelper.defaultPrefs()
        prefs[Constants.VENDOR_ID] = "1"
        prefs[Constants.SHOP_NAME] = "Fresh Basket Koramangala"
        prefs[Constants.VENDOR_LATITUDE] = "12.9352"
        prefs[Constants.VENDOR_LONGITUDE] = "77.6245"
        prefs[Constants.REC_SHOPS_LAT] = "12.9352"
        prefs[Constants.REC_SHOPS_LONG] = "77.6245"
        prefs[Constants.USER_POSTCODE] = "560034"
        val start = Intent(app, HomePageActivity::class.java).putExtra("vendor_id", "1")
        intent(start)
        home = Robolectric.buildActivity(HomePageActivity::class.java, start).setup()
        return home.get()
    }

    /**
     * A customer signed up with the server (OTP sign-up through the app's own API service) and saved
     * as the app saves one after its login dialog; the phone is then signed in.
     */
    fun signIn(phone: String) = runBlocking {
        phone()
        val api = ValleVikApiBase.vallevikApi(Constants.BASE_WEB_URL)
        val otpToken = api.generateTokenForOtp(TokenGenerateRequest(phone)).data.token
        api.generateOtp(OtpGenerateRequest(phone, "sms"), "Bearer $otpToken").await()
        val body = api.signup(SignupRequest(phone, TestServer.server.lastOtp(phone), Helper.deviceId)).await().body()!!.string()
        val c = JsonParser.parseString(body).asJsonObject.getAsJsonObject("data")
        Helper.saveCustomer(RuntimeEnvironment.getApplication(), c["customer_id"].asString, c["firstname"].asString,
            c["lastname"].asString, c["email"].asString, phone, c["auth_token"].asString)
    }

    /**
     * Runs the main looper (its clock 100 ms a turn) while Retrofit answers on its threads, until
     * [probe] gives a value other than null or false (20 s at most).
     */
    fun <T> waitFor(what: String, probe: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val got = probe()
            if (got != null && got != false) return got
            if (System.currentTimeMillis() > deadline) fail("waited in vain for $what")
            Thread.sleep(100)
        }
    }

    /** Runs the main looper for [ms] of real time, for what should not happen. */
    fun idle(ms: Long = 300) {
        val end = System.currentTimeMillis() + ms
        do { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } while (System.currentTimeMillis() < end)
    }

    /** The home feed once its first page is in. */
    fun feed(home: HomePageActivity): RecyclerView = waitFor("home feed") {
        home.findViewById<RecyclerView>(R.id.rec_home_page)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
    }

    /**
     * The first view with [id] (and [text], if given) in [list]'s rows, scrolling through them. The
     * lists are set to a fixed size, so a new page only shows at their next layout pass: asked for here.
     */
    fun findInList(list: RecyclerView, id: Int, text: String? = null): View =
        waitFor("view ${list.resources.getResourceEntryName(id)} ${text ?: ""}") {
            (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { p ->
                list.scrollToPosition(p)
                relayOut(list)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                find(list, id, text)
            }
        }

    /** The texts with [id] in [list]'s rows. */
    fun shown(list: RecyclerView, id: Int): List<String> {
        relayOut(list)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        return texts(list, id)
    }

    /** The nearest view around [view] (itself included) with [id]. */
    fun around(view: View, id: Int): View {
        var v: View = view
        while (v.id != id) v = v.parent as View
        return v
    }

    /** The row of [list] that holds [view]. */
    fun rowOf(list: RecyclerView, view: View): View {
        var v: View = view
        while (v.parent !== list) v = v.parent as View
        return v
    }

    /** The guest cart the app keeps in Room, opened as DbModule opens it. */
    fun guestCart(): ICartDbRepository = DbModule().let {
        it.provideCartDbRepo(it.providesCartDao(it.provideAppDatabase(RuntimeEnvironment.getApplication())))
    }

    private fun relayOut(view: View) {
        if (view is RecyclerView) view.requestLayout()
        if (view is ViewGroup) for (i in 0 until view.childCount) relayOut(view.getChildAt(i))
    }

    /** The first view under [root] with [id] (and [text], if given). */
    fun find(root: View, id: Int, text: String? = null): View? {
        if (root.id == id && (text == null || (root as? TextView)?.text?.toString() == text)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), id, text)?.let { return it }
        return null
    }

    /** The texts of the views under [root] with [id]. */
    fun texts(root: View, id: Int): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.id == id && v is TextView) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }
}
