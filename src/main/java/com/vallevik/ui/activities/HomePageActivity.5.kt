package com.vallevik.ui.activities

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.vallevik.R
import com.vallevik.listeners.HomePageCallbacks
import com.vallevik.listeners.ValleVikListener
import com.vallevik.ui.fragments.SmartBasketFragment
import com.vallevik.ui.fragments.dialogfragment.RateUsDialog
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper.set
import com.vallevik.utilities.SimpleTimerThreshold
import dagger.hilt.android.AndroidEntryPoint

import f.n.a.d_2

@AndroidEntryPoint
class HomePageActivity : ValleVikBaseActivity(), NavigationView.a, BottomNavigationView.b_2, HomePageCallbacks, ValleVikListener.setToolbarListener, ValleVikListener.CommonFragmentToActivityListeners, ValleVikListener.LoginSignupListener, ValleVikListener.ShoppingCartFragmentListener, ValleVikListener.CategoryFragmentListener, RateUsDialog.RatingDialogListener {


    private lateinit var prefs: SharedPreferences
    lateinit var navigator: d_2
    private lateinit var drawer: DrawerLayout
    private var addresstimerThreshold: SimpleTimerThreshold? = null
    private var vendorName: String? = null

    private var productCatSlug: String? = null

    private fun processDynamicLinks(intent: Intent?, isFromVendorCheck: Boolean = false) {
        // Null data still yields a Uri here, because a null `data` becomes the text "null" before
        // parsing.
        val deepLinkUri = Uri.parse(intent?.data.toString())
        if (deepLinkUri != null) {
            // Dynamic links component of the default Firebase app
            val dynamicLinks = synchronized(f.e.b.j.a::class.java) {
                val firebaseApp = f.e.b.c_2.b()
                synchronized(f.e.b.j.a::class.java) {
                    firebaseApp.a()
                    firebaseApp.g.a(f.e.b.j.a::class.java)
                }
            }
            dynamicLinks.a(deepLinkUri)
                    .h(this) {
                        Log.d("akt", "getDynamicLink:onSuccess")
                        var deepLink: Uri? = null
                        if (it != null) {
                            // Clears any slug saved by an earlier link before this one is handled.
                            prefs.set(Constants.SLUG, "")
                            val uri = it.a()

                            // Shopper feedback is handled only for a logged-in user. Without a
                            // saved vendor id, the whole link is saved as the slug and the app
                            // restarts at the splash screen.
                            if (Helper.isUserLoggedIn() > 0 && uri?.getQueryParameter("mode") == "shopper_feedback") {
                                val vendorId = prefs.getString(Constants.VENDOR_ID, "")
                                if (vendorId.isNullOrEmpty()) {
                                    saveAndRouteToAddressScreen(deepLinkUri.toString())
                                    // Leaving the lambda here skips the analytics, route and slug
                                    // steps below, since this activity is already finishing.
                                    return@h
                                } else {
                                    Log.d("akt", "checked last order status")
                                    checkLastOrderDeliveryRatingStatus()
                                }
                            } else if (uri?.getQueryParameter("mode") == "refer_n_earn") {
                                val vendorId = prefs.getString(Constants.VENDOR_ID, "")
                                if (vendorId.isNullOrEmpty()) {
                                    saveAndRouteToAddressScreen(deepLinkUri.toString())
                                    return@h
                                } else {
                                    if (Helper.isUserLoggedIn() > 0)
                                        startActivity(Intent(this, WalletActivity::class.java))
                                }
                            } else if (uri?.getQueryParameter("mode") == "refer_and_earn") {
                                val vendorId = prefs.getString(Constants.VENDOR_ID, "")
                                if (vendorId.isNullOrEmpty()) {
                                    saveAndRouteToAddressScreen(deepLinkUri.toString())
                                    return@h
                                } else {
                                    navigator.k(R.id.refer)
                                }

                            } else if (uri?.getQueryParameter("mode") == "home") {
                                navigator.k(R.id.home)
                            } else {
                                // Only a link with no mode match and no route, reached from the
                                // vendor check, writes the resolved uri back into the intent
                                // before getVendor.
                                if (uri?.getQueryParameter("route").isNullOrEmpty() && isFromVendorCheck) {
                                    intent?.data = uri
                                    getVendor(intent)
                                }
                            }
                            Helper.sendUtmParametersToFirebaseAnalytics(uri)
                            setDeepLink(true)
                            // A "route" parameter takes precedence. When it is present, vendorName
                            // and productCatSlug keep whatever values they held before this link.
                            if (!uri?.getQueryParameter("route").isNullOrEmpty()) {
                                routeToSpecificScreen(uri?.getQueryParameter("route"))
                            } else if (uri != null) {
                                // For a path "/category/rice", vendorName becomes "rice" and
                                // productCatSlug "/category/rice".
                                vendorName = uri.lastPathSegment.toString()
                                productCatSlug = uri.path.toString()
                            }
                            // With a vendor id and a non-empty slug, the slug details are fetched.
                            // Without a vendor id, the app restarts at the splash screen. A vendor
                            // id with an empty slug does nothing.
                            if (prefs.getString(Constants.VENDOR_ID, "").isNullOrEmpty().not() && !TextUtils.isEmpty(productCatSlug)) {
                                getSlugDetail(productCatSlug!!, prefs.getString(Constants.VENDOR_ID, "")!!)

                            } else if (prefs.getString(Constants.VENDOR_ID, "").isNullOrEmpty())
                                saveAndRouteToAddressScreen(productCatSlug)
                            deepLink = uri

                        } else {
                            // When the callback value is null, the raw intent link's path serves
                            // as the slug.
                            if (deepLinkUri.toString().isNotEmpty()) {
                                productCatSlug = deepLinkUri.path.toString()
                                if (prefs.getString(Constants.VENDOR_ID, "").isNullOrEmpty().not() && !TextUtils.isEmpty(productCatSlug)) {
                                    getSlugDetail(productCatSlug!!, prefs.getString(Constants.VENDOR_ID, "")!!)
                                } else if (prefs.getString(Constants.VENDOR_ID, "").isNullOrEmpty())
                                    saveAndRouteToAddressScreen(productCatSlug)
                            }
                        }
                        Log.d("akt", "Deep Link URL is : $deepLink")
                    }
                    .e(this) {
                        Log.w("akt", "getDynamicLink:onFailure", it)
                    }
        }
    }

    /**
     * With a vendor id, any saved deep link is cleared and the route is acted on, and an unmatched
     * route does nothing. Without a vendor id, the route is only saved for later, and a null route
     * saves nothing.
     */
    private fun routeToSpecificScreen(route: String?) {
        var intent: Intent

        if (!prefs.getString(Constants.VENDOR_ID, "").isNullOrEmpty()) {
            prefs.set(Constants.SAVE_DEEPLINK, "")
            when (route) {
                "refer_and_earn", "refer-earn" -> {
                    if (Helper.isUserLoggedIn() > 0) {
                        navigator.k(R.id.refer)
                    } else openLoginDialog("referNearn")
                }

                "product/bogo" -> {
                    viewAllProducts("Combo Offers")
                }
                "shopper_feedback" -> {
                    Log.d("akt", "checked last order status")
                    checkLastOrderDeliveryRatingStatus()

                }
                "checkout/cart" -> {
                    navigator.k(R.id.cart)
                }
                "smart-basket" -> {
                    if (Helper.isUserLoggedIn() > 0) {
                        drawer.c(Gravity.START)
                        navigator.a(SmartBasketFragment.getInstance(null, this@HomePageActivity, this@HomePageActivity), true)
                    } else {
                        openLoginDialog("basket")
                    }
                }
                "refer_n_earn" -> {
                    if (Helper.isUserLoggedIn() > 0) {
                        intent = Intent(this, WalletActivity::class.java)
                        startActivity(intent)
                    } else {
                        openLoginDialog("wallet")
                    }
                }
                "account/account" -> {
                    if (Helper.isUserLoggedIn() > 0) {
                        intent = Intent(this@HomePageActivity, MyAccountActivity::class.java)
                        intent.putExtra("accountSource", Constants.MyAccountOptions.ACTIVE_ORDERS.name)
                        startActivityForResult(intent, Constants.RESULT_BACK)
                    } else {
                        openLoginDialog(Constants.LoginSourcesParam.deeplinkForMyAccount)
                        // Saved again after the clear above, so the account route remains stored
                        // after login.
                        prefs.set(Constants.SAVE_DEEPLINK, route)
                    }
                }
                "home" -> {
                    navigator.k(R.id.home)
                }

            }
        } else {
            route?.let {
                prefs.set(Constants.SAVE_DEEPLINK, it)
                Log.e("saving_deeplink", "${it}not empty")
            }
        }
    }

    /**
     * The slug may be null. finish() takes this activity off the back stack, so back does not
     * return to it.
     */
    private fun saveAndRouteToAddressScreen(slug: String?) {
        Log.d("akt", "slug : $slug")
        prefs.set(Constants.SLUG, slug)

        startActivity(Intent(this, SplashScreenActivity::class.java))
        finish()
    }

    private fun setAddressTimeThreshold(delay: Int) {
        addresstimerThreshold = SimpleTimerThreshold.getInstance(delay, this)
    }


    /**
     * Held in the companion, so the flag is shared by every instance and outlives activity
     * recreation within the process.
     */
    companion object {
        private var isHideFilterMenuItem: Boolean = false
        fun isHideFilterMenuItem(): Boolean = isHideFilterMenuItem
        fun setHideFilterMenuItem(state: Boolean) {
            isHideFilterMenuItem = state
        }
    }
}
