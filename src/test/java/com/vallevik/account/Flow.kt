package com.vallevik.account

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.vallevik.R
import com.vallevik.Phone
import com.vallevik.TestServer
import com.vallevik.di.DbModule
import com.vallevik.retrofit.request.AddAddressRequest
import com.vallevik.retrofit.request.PlaceOrderRequest
import com.vallevik.room.AddToCartTable
import com.vallevik.ui.activities.HomePageActivity
import com.vallevik.utilities.Helper
import com.vallevik.viewmodel.CheckoutViewModel
import org.robolectric.Shadows.shadowOf

/** Steps the account tests share: the home screen with a store chosen, waiting, the OTP login dialog. */
object Flow {
    /** Phone.waitUntil. */
    fun waitFor(what: String, done: () -> Boolean) = Phone.waitUntil(what, done = done)

    /** A guest taps the wallet icon, enters [phone], asks for the OTP and types it ([otp] of the one the server sent). */
    fun login(home: HomePageActivity, phone: String, otp: (String) -> String = { it }): View {
        home.findViewById<View>(R.id.iv_wallet).performClick()
        return Phone.enterInPrompt(home, phone, otp)
    }

    /** The home screen after [phone] signed up through the login dialog (wallet icon). */
    fun signedIn(phone: String): HomePageActivity {
        val home = Phone.home()
        login(home, phone)
        waitFor("login") { Helper.customer.auth_token.isNotEmpty() }
        return home
    }

    /** [phone] signed in with one cash order placed through the app's checkout calls (guest cart synced at login, an address, express delivery); gives Home and the order id. */
    fun ordered(phone: String): Pair<HomePageActivity, String> {
        DbModule().run { provideCartDbRepo(providesCartDao(provideAppDatabase(Phone.app))) }.insert(AddToCartTable(0, "101", 0, 2, "1011", "1", "1"))
        val home = signedIn(phone)
        waitFor("guest cart sync") { TestServer.server.cart(phone, "1").isNotEmpty() }
        return home to placeOrder(home, phone)
    }

    /** The cart of the signed-in [phone] ordered for express delivery, cash, to a new home address, through the app's checkout calls; gives the order id. */
    fun placeOrder(home: HomePageActivity, phone: String): String {
        val checkout = ViewModelProvider(home)[CheckoutViewModel::class.java]
        checkout.addAddress(AddAddressRequest().apply {
            name = "Asha Rao"; address_1 = "12 Rose Apartments"; landmark = "Near Forum Mall"; city = "Bengaluru"
            state = "Karnataka"; postcode = "560034"; area = "Koramangala 4th Block"; addressType = "Home"; mobile = phone
        })
        waitFor("address") { checkout.addAddressLiveData.value != null }
        checkout.placeOrder(PlaceOrderRequest().apply {
            vendorId = "1"; deviceId = Helper.deviceId; shippingMethod = "express"; payment_code = "cod"
            addressId = checkout.addAddressLiveData.value!!.data.allAddress!![0].addressId
        })
        waitFor("order placed") { checkout.placeOrderLiveData.value != null }
        return checkout.placeOrderLiveData.value!!.data.orderId
    }

    /** Taps the toolbar's hamburger; Robolectric draws no frames, so the drawer's slide runs on computeScroll, as a frame would. */
    fun openDrawer(home: HomePageActivity) {
        val toolbar = home.findViewById<Toolbar>(R.id.toolbar_home)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it is ImageButton && it.contentDescription == toolbar.navigationContentDescription }.performClick()
        waitFor("drawer open") { home.drawer.computeScroll(); home.drawer.isDrawerOpen(Gravity.START) }
    }

    /** Waits until [from] starts an activity of class [cls] (passing over others it started) and gives its intent. */
    fun started(from: Activity, cls: Class<out Activity>, frame: () -> Unit = {}): Intent {
        var next: Intent? = null
        waitFor("${cls.simpleName} started") {
            frame()
            generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }?.let { next = it }
            next != null
        }
        return next!!
    }
}
