package com.vallevik.ui.activities

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.vallevik.R
import com.vallevik.listeners.HomePageCallbacks
import com.vallevik.listeners.ValleVikListener
import com.vallevik.ui.fragments.SmartBasketFragment
import com.vallevik.ui.fragments.dialogfragment.LoginSignupDialog
import com.vallevik.ui.fragments.dialogfragment.RateUsDialog
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import com.vallevik.viewmodel.HomePageViewModel
import dagger.hilt.android.AndroidEntryPoint
import f.n.a.d_2
import javax.inject.Inject
import l.l0
import org.json.JSONException
import org.json.JSONObject

@AndroidEntryPoint
class HomePageActivity : ParentActivity(), NavigationView.a, BottomNavigationView.b_2, HomePageCallbacks,
    ValleVikListener.setToolbarListener, ValleVikListener.CommonFragmentToActivityListeners,
    ValleVikListener.LoginSignupListener,
    ValleVikListener.ShoppingCartFragmentListener,
    ValleVikListener.CategoryFragmentListener,
    RateUsDialog.RatingDialogListener {


    lateinit var viewModel: HomePageViewModel
    private var loginSource: String? = null
    lateinit var navigator: d_2

    @Inject
    lateinit var prefs: SharedPreferences

    companion object {
        /**
         * Held in the companion object, so the flag is shared by every instance and outlives
         * activity recreation.
         */
        var isHideFilterMenuItem = false
    }

    /**
     * Each field is added only when it has a value, so an absent vendor, postcode or empty
     * argument leaves its key out of the event. The event name is sent in lower case.
     */
    private fun logContactFirebaseEvent(contact_method: String, section: String) {

        var eventBasicParams = Bundle()
        val cId = Helper.getLongData(Constants.CUSTOMER_ID)
        // Only a positive customer id is sent. Zero or below is treated as no customer.
        if (cId > 0L) {
            eventBasicParams.putString("customer_id", "" + Helper.getLongData(Constants.CUSTOMER_ID))
        }
        val vId = prefs.getString(Constants.VENDOR_ID, "")
        if (!vId.isNullOrEmpty()) {
            eventBasicParams.putString("vendor_id", "" + prefs.getString(Constants.VENDOR_ID, ""))
        }
        val vendorName = prefs.getString(Constants.SHOP_NAME, "")
        if (!vendorName.isNullOrEmpty()) {
            eventBasicParams.putString("vendor_name", "" + prefs.getString(Constants.SHOP_NAME, ""))
        }
        val pincode = prefs.getString(Constants.USER_POSTCODE, "")
        if (!pincode.isNullOrEmpty()) {
            eventBasicParams.putString("pincode", "" + prefs.getString(Constants.USER_POSTCODE, ""))
        }
        if (contact_method.length > 0) {
            eventBasicParams.putString("contact_method", "" + contact_method)
        }
        if (section.length > 0) {
            eventBasicParams.putString("section", "" + section)
        }
        Helper.sendFirebaseEvent("Contact".toLowerCase(), eventBasicParams)
    }

    /**
     * One hamburger click is reported to Firebase, MoEngage and Adjust. Unlike the contact event,
     * vendor_name and vendor_id are always put here, even as empty strings.
     */
    internal fun menuItemEvent(menu_item_clicked: Boolean, section_name: String) {

        var eventBasicParams = Bundle()
        // The section is lower-cased for every tracker, so "Change Store" and "change store"
        // report alike.
        eventBasicParams.putString("section", "" + section_name.toLowerCase())
        eventBasicParams.putString("vendor_name", "" + prefs.getString(Constants.SHOP_NAME, ""))
        val pincode = prefs.getString(Constants.USER_POSTCODE, "")
        if (!pincode.isNullOrEmpty()) {
            eventBasicParams.putString("pincode", "" + prefs.getString(Constants.USER_POSTCODE, ""))
        }
        val cId = Helper.getLongData(Constants.CUSTOMER_ID)
        if (cId > 0L) {
            eventBasicParams.putString("customer_id", "" + Helper.getLongData(Constants.CUSTOMER_ID))
        }
        eventBasicParams.putString("vendor_id", "" + prefs.getString(Constants.VENDOR_ID, ""))
        Helper.sendFirebaseEvent(
            "hamburger_menu_clicked",
            eventBasicParams
        )
        val commonAttributes = commonAttributes
        commonAttributes.a("Screen Name", "Home Page")
        commonAttributes.a("section", section_name.toLowerCase())
        commonAttributes.a(
            "Store status",
            if (prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close"
        )
        Helper.addMoEngageEvent(this, "hamburger_menu", commonAttributes)

        val adjustEventParams = Helper.adjustBasicParams
        adjustEventParams.put(
            "store_status",
            if (prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close"
        )
        adjustEventParams.put("section_name", section_name.toLowerCase())
        Helper.logAdjustEvents("aqynbe", adjustEventParams)
    }

    /**
     * loginSource records which entry point asked for login, so later steps can tell where the
     * user came from.
     */
    internal fun openLoginDialog(source: String) {

        val loginSignupDialog = LoginSignupDialog()
        loginSignupDialog.sourceEventParamUpdate(source)
        loginSignupDialog.show(supportFragmentManager, "LoginSignupDialog")
        loginSource = source
        loginSignupDialog.setListenerAndSource(object : LoginSignupDialog.LoginNextStepCtaListener {
            override fun openCheckoutActivity() {

            }

            override fun openApplyCouponScreen() {

            }

            // After a login, the cart count and wallet amount are fetched again so the home screen
            // reflects the signed-in account.
            override fun loggedIn() {
                getCartCount()
                getWalletAmount()
            }

            // Routes the user to the screen they were trying to open before the login prompt. An
            // unknown source only prints and opens nothing.
            override fun openMenuScreen(source: String) {

                when (source) {
                    LoginSignupDialog.referNearn -> {
                        navigator.k(R.id.refer)
                    }
                    LoginSignupDialog.sourceMyOrders -> {
                        var intent = Intent(this@HomePageActivity, MyAccountActivity::class.java)
                        intent.putExtra("accountSource", Constants.MyAccountOptions.ACTIVE_ORDERS.name)
                        // Both MyAccountActivity launches request a result with RESULT_BACK.
                        // ACTIVE_ORDERS preselects the orders section.
                        startActivityForResult(intent, Constants.RESULT_BACK)
                    }
                    LoginSignupDialog.myaccount -> {
                        var intent = Intent(this@HomePageActivity, MyAccountActivity::class.java)
                        startActivityForResult(intent, Constants.RESULT_BACK)
                    }
                    LoginSignupDialog.smartBasket -> {
                        navigator.a(SmartBasketFragment.getInstance(null, this@HomePageActivity, this@HomePageActivity), true)
                    }
                    LoginSignupDialog.support -> {
                        startActivity(Intent(this@HomePageActivity, CustomerSupportActivity::class.java))
                    }
                    else -> {
                        print("not implemented")
                    }
                }
            }

            override fun cartLoggedIn() {

            }
        }, source)
    }

    /**
     * sendKeyboardNotification travels as the "showKeyboard" extra. "auto-select" is always false,
     * so the shop list never picks a store by itself.
     */
    private fun openRecShopsWithIntentParams(section: String, sendKeyboardNotification: Boolean = false) {

        val recommendedAreaIntent = Intent(this, RecommendedShopsActivity::class.java)
        val adjustEventParams: MutableMap<String, String> = Helper.adjustBasicParams

        recommendedAreaIntent.putExtra("showKeyboard", sendKeyboardNotification)
        // Prefer the saved location, then the saved postcode, then the deep link location
        if (!prefs.getString(Constants.REC_SHOPS_LAT, "").isNullOrEmpty()) {
            recommendedAreaIntent.putExtra("store_lat", prefs.getString(Constants.REC_SHOPS_LAT, ""))
            recommendedAreaIntent.putExtra("store_lng", prefs.getString(Constants.REC_SHOPS_LONG, ""))
            recommendedAreaIntent.putExtra("area_title", prefs.getString(Constants.REC_SHOPS_AREA, ""))
            recommendedAreaIntent.putExtra("pincode", prefs.getString(Constants.USER_POSTCODE, ""))
            recommendedAreaIntent.putExtra("source", Constants.SOURCE_LATLNG_LOCATION)
        } else {
            if (!prefs.getString(Constants.USER_POSTCODE, "").isNullOrEmpty()) {
                recommendedAreaIntent.putExtra("area_store", prefs.getString(Constants.REC_SHOPS_AREA, ""))
                recommendedAreaIntent.putExtra("pincode", prefs.getString(Constants.USER_POSTCODE, ""))
                recommendedAreaIntent.putExtra("source", Constants.SOURCE_MANUAL_LOCATION)
            } else {
                recommendedAreaIntent.putExtra("store_lat", prefs.getString(Constants.REC_SHOPS_DEEPLINK_LAT, ""))
                recommendedAreaIntent.putExtra("store_lng", prefs.getString(Constants.REC_SHOPS_DEEPLINK_LONG, ""))
                recommendedAreaIntent.putExtra("pincode", prefs.getString(Constants.REC_SHOPS_DEEPLINK_POSTCODE, ""))
                recommendedAreaIntent.putExtra("source", Constants.SOURCE_LATLNG_LOCATION)
                recommendedAreaIntent.putExtra("area_title", prefs.getString(Constants.REC_SHOPS_DEEPLINK_AREA, ""))
            }
        }

        recommendedAreaIntent.putExtra("auto-select", false)
        startActivityForResult(recommendedAreaIntent, Constants.RESULT_BACK)
        // The MoEngage and Adjust events are sent after the activity is started, so they fire
        // whatever the user picks there.
        val basicParams = Helper.commonProperties
        basicParams.a("Section", section)
        basicParams.a("Screen Name", "Home Page")
        Helper.addMoEngageEvent(this@HomePageActivity, "Change Store", basicParams)
        // A missing store-status preference counts as "open".
        adjustEventParams.put("store_status", if (prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close")
        adjustEventParams.put("section_cta", section)
        adjustEventParams.put("Previous_screen_name", "Home Page")
        Helper.logAdjustEvents("1phbh2", adjustEventParams)
    }

    private fun openSearchCatalogueFragment() {

        // "Change store" from the menu logs the menu click first, then opens the shop list with
        // the keyboard shown.
        menuItemEvent(true, "change store")
        openRecShopsWithIntentParams("Hamburger", true)
    }

    /**
     * A null body is ignored. The local cart database is cleared and the count set to 0 only when
     * the JSON reports "success" true. A malformed body is logged and leaves the cart as it was.
     */
    private fun parseEmptyCartResponse(responseBody: l0?) {
        if (responseBody != null) {
            val respone = responseBody.string()
            Log.d("HomePageActivity", "parseEmptyCartResponse: $respone")
            try {
                val json = JSONObject(respone)
                if (json.getBoolean("success")) {
                    viewModel.deleteDatabase()
                    // postValue rather than setValue, so this can run off the main thread.
                    viewModel.cartCountLiveData.postValue(0)
                }
            } catch (e: JSONException) {
                Log.e("HomePageActivity", "ParseEmptyCartResponse: ", e)
            }
        }
    }

}
