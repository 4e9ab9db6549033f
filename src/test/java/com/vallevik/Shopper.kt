package com.vallevik

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.vallevik.retrofit.Status
import com.vallevik.retrofit.request.OtpGenerateRequest
import com.vallevik.retrofit.request.SignupRequest
import com.vallevik.retrofit.request.TokenGenerateRequest
import com.vallevik.retrofit.response.Customer
import com.vallevik.ui.activities.HomePageActivity
import com.vallevik.utilities.Helper
import com.vallevik.viewmodel.HomePageViewModel
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Steps the cart and checkout tests share: the shopper's phone with a store chosen (Fresh Basket
 * Koramangala, store 1), sign-up by OTP through the app's login calls and login save path, and
 * waiting while the app's repositories talk to the replacement server on background threads.
 */
object Shopper {
    val app get() = RuntimeEnvironment.getApplication()

    /** HomePageActivity as RecommendedShopsActivity opens it once store 1 is chosen. */
    fun home(): HomePageActivity = Phone.home()

    fun homeViewModel(home: HomePageActivity) = ViewModelProvider(home)[HomePageViewModel::class.java]

    /**
     * A new customer signs up the way LoginSignupDialog does it (OTP token, OTP, signup with the
     * OTP the server made) and is saved with Helper.saveCustomer, as the dialog saves it.
     */
    fun signUp(vm: HomePageViewModel, phone: String): Customer {
        val token = await(vm.getTokenForOtp(TokenGenerateRequest(phone))) { it.status != Status.LOADING }
        await(vm.loginWithOtpGenerate(OtpGenerateRequest(phone, "login"), "Bearer ${token.data?.data?.token}"))
        val otp = TestServer.server.lastOtp(phone)
        val customer = await(vm.signup(SignupRequest(phone, otp, Helper.deviceId))).data
        Helper.saveCustomer(app, customer)
        return customer
    }

    /** Adds [quantity] of the product's option the way a product list does (addToCartV2), and waits for the answer. */
    fun add(home: HomePageActivity, product: String, option: String, quantity: Int) {
        val vm = homeViewModel(home)
        vm.lastAddedToCartId.value = null
        vm.addToCartV2(product, quantity, product, option, 0, Helper.customer.auth_token, "1", Helper.deviceId,
            "", "", "Cart Test", home, HashMap())
        until("the add") { vm.lastAddedToCartId.value == product || Helper.customer.auth_token.isEmpty() }
    }

    /** The first value [live] gets that passes [ok]. */
    fun <T> await(live: LiveData<T>, ok: (T) -> Boolean = { true }): T {
        var got: T? = null
        val watch = Observer<T> { if (it != null && got == null && ok(it)) got = it }
        live.observeForever(watch)
        until("a value of $live") { got != null }
        live.removeObserver(watch)
        return got!!
    }

    /** Phone.waitFor and Phone.waitUntil. */
    fun <T : Any> found(what: String, seen: () -> Any = { "" }, probe: () -> T?): T = Phone.waitFor(what, seen, probe)

    fun until(what: String, seen: () -> Any = { "" }, done: () -> Boolean) = Phone.waitUntil(what, seen, done)

    /** The intent with which [from] started a [screen] (activities started before it are passed over). */
    fun started(from: android.app.Activity, screen: Class<*>): Intent =
        found("${screen.simpleName} to start", { dialogTexts() + listOfNotNull(ShadowToast.getTextOfLatestToast()) }) {
            generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }
        }

    /** The texts of the shown TextViews (buttons too) under [view], top to bottom. */
    fun texts(view: View, shownOnly: Boolean = true): List<String> = when {
        shownOnly && !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), shownOnly) }
        else -> emptyList()
    }

    /** The texts of each row of [list], each row made and bound by the list's own adapter (for a list the screen leaves no room). */
    @Suppress("UNCHECKED_CAST")
    fun rowTexts(list: androidx.recyclerview.widget.RecyclerView): List<String> {
        val adapter = list.adapter as? androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> ?: return emptyList()
        return (0 until adapter.itemCount).flatMap { p ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(p))
            adapter.bindViewHolder(holder, p)
            texts(holder.itemView, false)
        }
    }

    /** The texts of every dialog shown so far (timed dialogs close themselves). */
    fun dialogTexts(): List<String> = ShadowDialog.getShownDialogs().flatMap { texts(it.window!!.decorView, false) }

    /** The bill row's value shown after [title]. */
    fun billRow(view: View, title: String): String? = texts(view).zipWithNext().firstOrNull { it.first == title }?.second

    /** The view [id] in the innermost row that shows [name] (a cart line, a bill row). */
    fun inRow(root: View, name: String, id: Int): View {
        fun walk(v: View): View? {
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))?.let { return it }
            return if (texts(v).contains(name)) v.findViewById(id) else null
        }
        return walk(root) ?: throw AssertionError("no row shows $name")
    }

    /** Taps the bottom navigator's cart tab and returns the screen it shows. */
    fun cartTab(home: HomePageActivity): View {
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.cart
        until("the cart tab") { home.navigator.currentFragment() is com.vallevik.ui.fragments.ShoppingCartFragment }
        return home.navigator.currentFragment()!!.requireView()
    }
}
