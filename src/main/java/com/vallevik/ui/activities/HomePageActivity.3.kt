package com.vallevik.ui.activities

import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.vallevik.R
import com.vallevik.listeners.HomePageCallbacks
import com.vallevik.listeners.ValleVikListener
import com.vallevik.retrofit.request.CartCountRequest
import com.vallevik.ui.fragments.dialogfragment.RateUsDialog
import com.vallevik.utilities.Constants.Companion.MAIN_CITY
import com.vallevik.utilities.Constants.Companion.MOENGAGE_STORE_STATUS
import com.vallevik.utilities.Constants.Companion.ONLINE_PAYMENT_AVAILABLE
import com.vallevik.utilities.Constants.Companion.REC_SHOPS_AREA
import com.vallevik.utilities.Constants.Companion.REC_SHOPS_LAT
import com.vallevik.utilities.Constants.Companion.REC_SHOPS_LONG
import com.vallevik.utilities.Constants.Companion.RESULT_BACK
import com.vallevik.utilities.Constants.Companion.SHOP_NAME
import com.vallevik.utilities.Constants.Companion.USER_ID
import com.vallevik.utilities.Constants.Companion.USER_POSTCODE
import com.vallevik.utilities.Constants.Companion.VENDOR_ID
import com.vallevik.utilities.Constants.Companion.VENDOR_PINCODE
import com.vallevik.utilities.Constants.LoginSourcesParam
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper.set
import com.vallevik.viewmodel.HomePageViewModel

import f.e.a.g.a.a.b_2
import f.e.a.g.a.a.w
import f.e.a.g.a.i.e_2

class HomePageActivity : Hilt_HomePageActivity(), NavigationView.a, BottomNavigationView.b_2, HomePageCallbacks,
    ValleVikListener.setToolbarListener, ValleVikListener.CommonFragmentToActivityListeners,
    ValleVikListener.LoginSignupListener, ValleVikListener.ShoppingCartFragmentListener,
    ValleVikListener.CategoryFragmentListener, RateUsDialog.RatingDialogListener {

    private var vendorName: String? = null
    private var isDeepLink = false

    lateinit var viewModel: HomePageViewModel
    private lateinit var prefs: SharedPreferences
    private lateinit var drawer: DrawerLayout
    private lateinit var appUpdateManager: b_2


    // Uses the stored shop coordinates when both are present, otherwise the area and pincode
    private fun checkStoreOpenCloseAndServiceStatus() {
        // Both coordinates must be non-empty before parsing. The `?: 0.0` fallback only covers a
        // null read, so a stored value must be numeric text.
        if (!prefs.getString(REC_SHOPS_LAT, "").isNullOrEmpty() && !prefs.getString(REC_SHOPS_LONG, "").isNullOrEmpty()) {
            viewModel.getStoreServiceDistanceRange(
                prefs.getString(REC_SHOPS_LAT, "")?.toDouble() ?: 0.0,
                prefs.getString(REC_SHOPS_LONG, "")?.toDouble() ?: 0.0,
            )
        } else {
            // Missing area or pincode is sent as an empty string rather than skipped.
            viewModel.getStoreServiceDistanceRange(
                area = prefs.getString(REC_SHOPS_AREA, "") ?: "",
                pincode = prefs.getString(USER_POSTCODE, "") ?: ""
            )

        }
    }

    private fun customerClick(activity: HomePageActivity) {
        activity.drawer.c(Gravity.START)
        // Lets the drawer close before opening the next screen
        val handler = Looper.myLooper()?.let { Handler(it) }
        handler?.postDelayed({
            // Only a positive id counts as signed in. A missing key reads as 0 and leads to the
            // login dialog.
            if (prefs.getInt(USER_ID, 0) > 0) {
                activity.myAccountArrow.isEnabled = false
                activity.startActivityForResult(
                    Intent(
                        activity,
                        MyAccountActivity::class.java
                    ), RESULT_BACK
                )
                activity.myAccountArrow.isEnabled = true
                activity.menuItemEvent(true, "my account")
            } else {
                activity.openLoginDialog(LoginSourcesParam.HOME_HAMBURGER_PROFILE_ICON)
            }
        }, 200)
    }

    private fun getCartCount() {
        // A signed-out user gets the locally held cart total and a zero orders badge instead of a
        // network request.
        if (prefs.getInt(USER_ID, 0) > 0) {
            // The read uses an empty-string default, so the `!!` only fails if a null was stored
            // under this key.
            val cartCountRequest = CartCountRequest(prefs.getString(VENDOR_ID, "")!!)
            viewModel.getCartCounterAndActiveOrders(cartCountRequest)
        } else {
            viewModel.cartCountLiveData.postValue(viewModel.totalCartCount)
            setActiveOrdersBadgeCount("0", true)
        }
    }

    /**
     * Missing preferences are sent as empty strings rather than omitted from the attributes.
     */
    private fun getCommonAttributes() =
        f.k.b.u().apply {
            a("User_Pincode", prefs.getString(USER_POSTCODE, "") ?: "")
            a("User_city", prefs.getString(MAIN_CITY, "") ?: "")
            a("vendor_id", prefs.getString(VENDOR_ID, "") ?: "")
            a("vendor_name", prefs.getString(SHOP_NAME, "") ?: "")
            a("vendor_pincode", prefs.getString(VENDOR_PINCODE, "") ?: "")
        }


    private fun getReviewData() {
        val orderDelivered = prefs.getString("order_delivered", "0")
        // Both requests below need a non-blank vendor id. Without one, nothing is fetched and the
        // toolbar keeps its current values.
        if (!prefs.getString(VENDOR_ID, "").isNullOrBlank()) {
            val vendorId = prefs.getString(VENDOR_ID, "")!!
            // The observer is tied to this activity's lifecycle, so updates stop when it is
            // destroyed.
            viewModel.getReviewData(vendorId).observe(this, { reviewResponse ->
                reviewResponse?.data?.let { reviewData ->
                    prefs.set("order_delivered", reviewResponse.data.order_delivered)
                    prefs.set("vendor_rating", reviewResponse.data.store_rating)
                    prefs.set("total_reviews", reviewResponse.data.total_reviews)
                    prefs.set("reviews", reviewResponse.data.reviews)
                    binding.homeToolbarLayout.ratings
                        .setRating(reviewResponse.data.reviews.toFloat())
                    binding.homeToolbarLayout.tvTotalRatings.text = "${
                        reviewResponse.data
                            .reviews
                    } Reviews"
                }
            })
            val vendorIdExpress = prefs.getString(VENDOR_ID, "")!!

            viewModel.getExpressTypeData(vendorIdExpress).observe(this, { expressTypeResponse ->
                expressTypeResponse?.data?.let { data ->
                    prefs.set("delivery_time_string", expressTypeResponse.data.delivery_time)
                    // A null or empty range is stored as "" so a value from a previous vendor does
                    // not linger.
                    if (expressTypeResponse.data.deliveryTimeRange.isNullOrEmpty()) {
                        prefs.set("delivery_time_range", "")
                    } else {
                        prefs.set(
                            "delivery_time_range",
                            expressTypeResponse.data.deliveryTimeRange
                        )
                    }
                    binding.homeToolbarLayout.tvHomeEta.setText(expressTypeResponse.data.eta)
                }
            })
        }
    }

    private fun getSlugDetail(slugType: String, slug: String) {
        viewModel.getSlugDetail(slugType, bySlug = slug)
    }

    private fun getVendor(intent: Intent?) {
        // This is set before any check, so it stays true even when the intent carries no data or
        // no vendor is loaded.
        isDeepLink = true
        Log.d("akt", "getVendor $isDeepLink")
        val appLinkData = intent?.data
        if (appLinkData != null) {
            // A link with a "route" parameter leaves vendorName unchanged, possibly holding a
            // value from an earlier intent.
            if (appLinkData.getQueryParameter("route").isNullOrEmpty()) {
                vendorName = appLinkData.lastPathSegment.toString()
            }

            if (!TextUtils.isEmpty(vendorName)) {
                loadVendor(vendorName.toString(), intent)
            }
        }
    }

    private fun handlerToolBarBackClick() {

        if (supportFragmentManager.X()) {
            val curFrag = supportFragmentManager.H(R.id.bottom_nav_host_fragment)
            changeToolbarTest(curFrag, null)

        } else {
            this.onBackPressed()
        }
    }

    private fun homePageEvent() {

        getCommonAttributes().apply {
            a("Screen Name", "Home Page")
            a("Store Rating", prefs.getFloat("vendor_rating", 0.0F))
            a(
                "Online_payment_available",
                if (prefs.getString(ONLINE_PAYMENT_AVAILABLE, "0")
                        .equals("1")
                ) "Yes" else "No"
            )
            a("Store_assortment_count", prefs.getInt("Store_assortment_count", 0))
            // A missing status key defaults to open in both this event and the map below.
            a(
                "Store status",
                if (prefs.getBoolean(MOENGAGE_STORE_STATUS, true)) "open" else "close"
            )

            Helper.addMoEngageEvent(this@HomePageActivity, "Homepage_view", this)

            val adjustEventMap = Helper.adjustBasicParams.apply {
                put("store_status", if (prefs.getBoolean(MOENGAGE_STORE_STATUS, true)) "open" else "close")
                put(
                    "assortment_count",
                    prefs.getInt("Store_assortment_count", 0).toString()
                )
                put(
                    "review_count",
                    prefs.getInt("total_reviews", 0).toString()
                )
                put(
                    "store_rating",
                    prefs.getFloat("vendor_rating", 0f).toString()
                )
                put(
                    "store_payment_status", if (
                        prefs.getString(ONLINE_PAYMENT_AVAILABLE, "0")
                            .equals("1")
                    ) "online" else "COD"
                )
            }
            Helper.logAdjustEvents("h9xps0", adjustEventMap)

        }
    }

    private fun inAppUpdate() {
        // The update component is created once and shared
        val updateComponent = synchronized(f.e.a.f.a::class.java) {
            if (f.e.a.f.a.a_4 == null) {
                // Falls back to the activity itself when applicationContext is null.
                val updateContext = f.e.a.g.a.a.h_2(applicationContext ?: this)
                f.e.a.f.a.t(updateContext, f.e.a.g.a.a.h_2::class.java)
                f.e.a.f.a.a_4 = w(updateContext)
            }
            f.e.a.f.a.a_4
        }
        appUpdateManager = updateComponent.f_3.a()
        val appUpdateInfoTask = appUpdateManager.b()
        appUpdateInfoTask.a(e_2.a) {
            // Redirects only when the configured minimum is strictly greater than the installed
            // version. For example, minimum 42 and installed 40 redirects, while 42 and 42 does
            // not.
            if (Helper.GetBasicSettingMinimumAppVersion > Helper.getCurrentAppVersion(this)
            ) {
                redirectToPlaystore()
            }
        }
        appUpdateInfoTask.b(e_2.a) {
            // This is the same check as in the other callback, so whichever of the two runs can
            // trigger the redirect.
            if (Helper.GetBasicSettingMinimumAppVersion > Helper.getCurrentAppVersion(this)
            ) {
                redirectToPlaystore()
            }
        }
    }

    private fun loadVendor(vendorName: String, intent: Intent?) {
        // Empty names never reach the view model, even from callers that skip the check in
        // getVendor.
        if (!TextUtils.isEmpty(vendorName)) {
            viewModel.getVendorByVendorName(vendorName, intent)
        }
    }

    enum class Page {
        HOME, LOGIN_SIGNUP, ORDERS, CATEGORY, WALLET,
        REFERRALS, OFFER_DEALS, CHANGE_STORE, SETTINGS, RATE_US,
        APPLY_COUPON, PLACE_ORDER, PRODUCT_DETAIL, SEARCH, CART,
        SUBCAT_WITH_PRODUCT_LIST, FILTER, ACCOUNT, PERSONAL_DETAILS,
        REFER, BANNER_LANDING, SMART_BASKET
    }

    companion object {
        /**
         * This is held in the companion object, so one value is shared by every instance for the
         * life of the process.
         */
        private var isHideFilterMenuItem: Boolean = false
        fun isHideFilterMenuItem(): Boolean {
            return isHideFilterMenuItem
        }

        fun setHideFilterMenuItem(isHideFilterMenuItems: Boolean) {
            isHideFilterMenuItem = isHideFilterMenuItems
        }
    }

}
