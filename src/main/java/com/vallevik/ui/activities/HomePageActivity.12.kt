package com.vallevik.ui.activities

import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import com.vallevik.R
import com.vallevik.listeners.HomePageCallbacks
import com.vallevik.listeners.ValleVikListener
import com.vallevik.retrofit.response.LatLngAndArea
import com.vallevik.retrofit.response.VendorDataResponse
import com.vallevik.ui.fragments.HomeFragmentBottom
import com.vallevik.ui.fragments.dialogfragment.RateUsDialog
import com.vallevik.utilities.Constants.Companion.DELIVERY_LOCATION_NAME
import com.vallevik.utilities.Constants.Companion.FCM_TOKEN
import com.vallevik.utilities.Constants.Companion.HEADER_LABEL_CLICKS
import com.vallevik.utilities.Constants.Companion.MAIN_CITY
import com.vallevik.utilities.Constants.Companion.MOENGAGE_STORE_STATUS
import com.vallevik.utilities.Constants.Companion.REC_SHOPS_AREA
import com.vallevik.utilities.Constants.Companion.REC_SHOPS_DEEPLINK_AREA
import com.vallevik.utilities.Constants.Companion.REC_SHOPS_DEEPLINK_CITY
import com.vallevik.utilities.Constants.Companion.REC_SHOPS_DEEPLINK_LAT
import com.vallevik.utilities.Constants.Companion.REC_SHOPS_DEEPLINK_LONG
import com.vallevik.utilities.Constants.Companion.REC_SHOPS_DEEPLINK_POSTCODE
import com.vallevik.utilities.Constants.Companion.REC_SHOPS_LAT
import com.vallevik.utilities.Constants.Companion.REC_SHOPS_LONG
import com.vallevik.utilities.Constants.Companion.REC_SHOP_PAYMENT_AVAILABLE
import com.vallevik.utilities.Constants.Companion.REC_SHOP_SERVICEABILITY_POPUP
import com.vallevik.utilities.Constants.Companion.SAVE_DEEPLINK
import com.vallevik.utilities.Constants.Companion.SELECTED_ADDRESS
import com.vallevik.utilities.Constants.Companion.SHOPE_PHONE
import com.vallevik.utilities.Constants.Companion.SHOP_ADDRESS
import com.vallevik.utilities.Constants.Companion.SHOP_NAME
import com.vallevik.utilities.Constants.Companion.SLUG
import com.vallevik.utilities.Constants.Companion.TOKEN_UPDATED_SERVER
import com.vallevik.utilities.Constants.Companion.USER_POSTCODE
import com.vallevik.utilities.Constants.Companion.VENDOR_ID
import com.vallevik.utilities.Constants.Companion.VENDOR_LATITUDE
import com.vallevik.utilities.Constants.Companion.VENDOR_LONGITUDE
import com.vallevik.utilities.Constants.Companion.VENDOR_PINCODE
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.viewmodel.HomePageViewModel
import dagger.hilt.android.AndroidEntryPoint
import f.k.b.u

@AndroidEntryPoint
class HomePageActivity : BaseActivity(), NavigationView.a, BottomNavigationView.b_2,
    HomePageCallbacks,
    ValleVikListener.setToolbarListener,
    ValleVikListener.CommonFragmentToActivityListeners,
    ValleVikListener.LoginSignupListener,
    ValleVikListener.ShoppingCartFragmentListener,
    RateUsDialog.RatingDialogListener, ValleVikListener.CategoryFragmentListener {

    lateinit var navigator: f.n.a.d_2
    private lateinit var viewModel: HomePageViewModel
    private var activeOrderMenu: MenuItem? = null
    private lateinit var navigationView: NavigationView
    private var currentFragment: Fragment? = null

    var vendor_id : String? = null
    private var vendorName : String?=null
    var isDeepLink = false
    private lateinit var shopName : TextView
    private lateinit var prefs: SharedPreferences

    enum class Page {
        HOME, LOGIN_SIGNUP, ORDERS, CATEGORY, WALLET, REFERRALS, OFFER_DEALS, CHANGE_STORE,
        SETTINGS, RATE_US, APPLY_COUPON, PLACE_ORDER, PRODUCT_DETAIL, SEARCH,CART,
        SUBCAT_WITH_PRODUCT_LIST, FILTER, ACCOUNT, PERSONAL_DETAILS,
        REFER, BANNER_LANDING, SMART_BASKET
    }

    /**
     * Switching store empties the cart first: a logged-in customer's cart is cleared on the server
     * and a guest's by deleting the local database. In both cases the badge count is reset to 0
     * before any store data is saved.
     */
    override fun saveStoreRelatedDataAndRefreshHomePageAndCart(vendorInfo: VendorDataResponse.VendorInfo) {

        if (Helper.isUserLogin() > 0) {
            val authorization: MutableMap<String, String> = HashMap()
            authorization["Authorization"] = "Bearer " + Helper.customer.auth_token
            authorization["Content-Type"] = "application/json"
            viewModel.clearCustomerCart(authorization)

        } else {
            viewModel.deleteDatabase()
        }
        viewModel.cartCountLiveData.postValue(0)
        SharedPreferencesHelper.set(prefs,SHOPE_PHONE, vendorInfo.vendorPhone ?: "")
        SharedPreferencesHelper.set(prefs,SHOP_NAME, vendorInfo.vendorName)
        // For example, locality "Indiranagar" and postcode "560038" are stored as
        // "Indiranagar-560038".
        SharedPreferencesHelper.set(prefs,SHOP_ADDRESS, vendorInfo.locality + "-" + vendorInfo.postcode)
        SharedPreferencesHelper.set(prefs,REC_SHOPS_DEEPLINK_AREA, vendorInfo.area)
        SharedPreferencesHelper.set(prefs,VENDOR_ID, vendorInfo.vendorId)


        //deeplink
        if (prefs.contains(SLUG) && (prefs.getString(SLUG, "")?.length ?: 0) > 0) {
            if (intent.data ==null){
                intent.data = Uri.parse(prefs.getString(SLUG, ""))
                processDynamicLinks(intent)
            }

        }



        vendor_id = vendorInfo.vendorId
        // Only for a deep link does the store's own location become the delivery location.
        // SELECTED_ADDRESS is removed so an earlier chosen address is not used in its place.
        if(isDeepLink){
            SharedPreferencesHelper.set(prefs,REC_SHOPS_LAT, vendorInfo.latitude)
            SharedPreferencesHelper.set(prefs,REC_SHOPS_LONG, vendorInfo.longitude)
            SharedPreferencesHelper.set(prefs,REC_SHOPS_AREA, vendorInfo.area)
            SharedPreferencesHelper.set(prefs,USER_POSTCODE, vendorInfo.postcode)
            val latLngAndArea: LatLngAndArea = vendorInfo.toLatLongArea()
            val deliveryLocation = Gson().toJson(latLngAndArea)
            prefs.edit().remove(SELECTED_ADDRESS).apply()
            SharedPreferencesHelper.set(prefs,DELIVERY_LOCATION_NAME, deliveryLocation)
            setupBottonNavigationPandora()
        }

        SharedPreferencesHelper.set(prefs,VENDOR_LATITUDE, vendorInfo.latitude)
        SharedPreferencesHelper.set(prefs,VENDOR_LONGITUDE, vendorInfo.longitude)

        //Deeplink Data
        SharedPreferencesHelper.set(prefs,REC_SHOPS_DEEPLINK_LAT, vendorInfo.latitude)
        SharedPreferencesHelper.set(prefs,REC_SHOPS_DEEPLINK_LONG, vendorInfo.longitude)
        SharedPreferencesHelper.set(prefs,REC_SHOPS_DEEPLINK_POSTCODE, vendorInfo.postcode)
        SharedPreferencesHelper.set(prefs,REC_SHOPS_DEEPLINK_CITY, vendorInfo.city)


        // toInt() cannot parse an empty string, so an empty value is stored as 0.
        if (vendorInfo.paymentAvailability.length==0){
            SharedPreferencesHelper.set(prefs,REC_SHOP_PAYMENT_AVAILABLE,0)
        }else{
            SharedPreferencesHelper.set(prefs,
                REC_SHOP_PAYMENT_AVAILABLE,
                vendorInfo.paymentAvailability.toInt()
            )
        }



        vendorName = vendorInfo.vendorName
        shopName.text = this.vendorName

        // If the home fragment is already attached it refetches in place. Otherwise navigation is
        // left alone when a link is being handled.
        if (currentFragment is HomeFragmentBottom && currentFragment!!.isAdded) {
            (currentFragment as HomeFragmentBottom?)!!.fetchHomeData()
        } else {
            if (intent.data ==null){
                navigator.d()
                navigator.i(R.id.home, true)
            }
        }

        if (intent.data ==null) {
            setUpNavigationDrawer()
            changeToolbar(Page.HOME)
        }

        // A saved deeplink is routed instead of finishing here: the early return skips the store
        // status check and leaves REC_SHOP_SERVICEABILITY_POPUP unchanged.
        if (prefs.contains(SAVE_DEEPLINK) && (prefs.getString(SAVE_DEEPLINK, "")?.length ?: 0) > 0){

                if (intent.data ==null){
                    routeToSpecificScreen(prefs.getString(SAVE_DEEPLINK, ""))
                    return
                }

        }
        Log.e("save_deeplink","empty or null")
        checkStoreOpenCloseAndServiceStatus()
        // The serviceability popup flag is cleared only after the status check has run.
        SharedPreferencesHelper.set(prefs,REC_SHOP_SERVICEABILITY_POPUP, false)
    }

    /**
     * The same fields go to Firebase and to MoEngage, so both lists must be kept in sync.
     * Store_rating is sent as a string to Firebase and as a float to MoEngage.
     */
    fun sendFirebaseEvent(section: String) {
        val params = Bundle()
        val eventParams = u()
        params.putString("User_Pincode", prefs.getString(USER_POSTCODE, ""))
        params.putString("vendor_pincode", prefs.getString(VENDOR_PINCODE, ""))
        params.putString("User_city", if (prefs.getString(MAIN_CITY, "") != null) prefs.getString(MAIN_CITY,"") else "")
        params.putString("vendor_id", prefs.getString(VENDOR_ID, ""))
        params.putString("vendor_name", prefs.getString(SHOP_NAME, ""))
        // When MOENGAGE_STORE_STATUS has never been saved, the store is reported as "open".
        params.putString("Store status", if (prefs.getBoolean(MOENGAGE_STORE_STATUS, true)) "open" else "close")
        params.putString("customer_id", Helper.customer.customer_id)
        params.putString("Store_rating", prefs.getFloat("vendor_rating", 0.0f).toString())
        params.putString("Order_fulfilled_number", prefs.getString("order_delivered", ""))
        params.putString("Delivery time slot", prefs.getString("delivery_time_range", ""))

        params.putString("Screen name", "Home Page")
        params.putString("Section click", section)
        Helper.sendFirebaseEvent("Header_label_clicks", params)

        eventParams.a("User_Pincode", prefs.getString(USER_POSTCODE, ""))
        eventParams.a("vendor_pincode", prefs.getString(VENDOR_PINCODE, ""))
        eventParams.a("User_city", if (prefs.getString(MAIN_CITY, "") != null) prefs.getString(MAIN_CITY,"") else "")
        eventParams.a("vendor_id", prefs.getString(VENDOR_ID, ""))
        eventParams.a("vendor_name", prefs.getString(SHOP_NAME, ""))
        eventParams.a("Store status", if (prefs.getBoolean(MOENGAGE_STORE_STATUS, true) ) "open" else "close")
        eventParams.a("customer_id", Helper.customer.customer_id)
        eventParams.a("Store_rating", prefs.getFloat("vendor_rating", 0.0f))
        eventParams.a("Order_fulfilled_number", prefs.getString("order_delivered", ""))
        eventParams.a("Delivery time slot", prefs.getString("delivery_time_range", ""))
        eventParams.a("Screen name", "Home Page")
        eventParams.a("Section click", section)
        Helper.addMoEngageEvent(this, HEADER_LABEL_CLICKS, eventParams)

    }

    /**
     * Each token registration is guarded by its own flag and is skipped while no FCM token is
     * stored. "token-moengage" is set only after the token is handed over, so a call made before a
     * token exists will try again next time.
     */
    fun sendFirebaseTokenUpdateOnServer() {
        if (!prefs.getBoolean(TOKEN_UPDATED_SERVER, false)) {
            if (!prefs.getString(FCM_TOKEN, "").isNullOrEmpty()) {
                viewModel.sendRegistrationTokenToServer()
            }
        }

        if (!prefs.getBoolean("token-moengage", false)) {
            if (!prefs.getString(FCM_TOKEN, "").isNullOrEmpty()) {
                // Lazily create the shared MoEngage Firebase helper instance
                if (f.k.e.a.a_4 == null) {
                    // The second null check inside the lock ensures that two threads passing the
                    // first check together still create only one instance.
                    synchronized(f.k.e.a::class.java) {
                        if (f.k.e.a.a_4 == null) {
                            f.k.e.a.a_4 = f.k.e.a(null)
                        }
                    }
                }
                val moEFireBaseHelper = f.k.e.a.a_4 as f.k.e.a
                moEFireBaseHelper.a(applicationContext, prefs.getString(FCM_TOKEN, "")!!)
                SharedPreferencesHelper.set(prefs,"token-moengage", true)
            }
        }
    }


    fun setActiveOrderMenu(activeOrderMenu: MenuItem?) {
        this.activeOrderMenu = activeOrderMenu
    }


    fun setActiveOrdersBadgeCount(counter: String, hideBadge: Boolean) {

        //For Drawer
        val navMenu = navigationView.menu
        val menuItem = navMenu.findItem(R.id.nav_active_orders)
        val count = menuItem.actionView.findViewById<TextView>(R.id.active_orders_count)
        // The badge is hidden when hideBadge is set or counter is exactly "0". The text is updated
        // either way.
        if (!hideBadge && counter != "0") {
            count.visibility = View.VISIBLE
        } else {
            count.visibility = View.GONE
        }
        count.text = counter
    }

    private var clickable = false

    fun setClickable(clickable: Boolean) {
        this.clickable = clickable
    }

    fun setCurrentFragment(currentFragment: Fragment?) {
        this.currentFragment = currentFragment
    }


}
