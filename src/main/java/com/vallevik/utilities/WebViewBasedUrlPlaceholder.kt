/*
 * Builds the checkout and account page URLs for a web view from Constants.BASE_API_URL, the
 * customer's auth token, the device id and the saved postcode, shop name and vendor id. Preference
 * values pass through enc before joining the query. The getters return these fixed strings, so
 * later preference or login changes appear only in a new instance.
 */
package com.vallevik.utilities

import android.content.Context
import android.content.SharedPreferences
import java.net.URLEncoder

class WebViewBasedUrlPlaceholder(context: Context) {

    private val domain = "shop-server.example"
    private val BASE_URL = "http://$domain/index.php?"
    private var checkout_url: String? = null
    private var my_account_url: String? = null

    private val prefs = SharedPreferencesHelper.defaultPrefs()

    // both URLs are built once, when the placeholder is created
    init {
        // The auth token is sent only when the cart total is above zero; otherwise the parameter
        // is left empty.
        checkout_url =
            Constants.BASE_API_URL + "checkout/checkout&cart=Y&mapp=2&" + (if (Helper.getCartTotal() > 0) "auth_token=" + Helper.customer.auth_token else "auth_token=") +  "&device_id=" + Helper.deviceId +
                    "&pincode=" +
                    enc(prefs.getString(Constants.USER_POSTCODE, "")) +
                    "&vendor_name=" + enc(prefs.getString(Constants.SHOP_NAME, "")) +
                    "&vendor_id=" + enc(prefs.getString(Constants.VENDOR_ID, "")) + "&cart=Y&vallevik_app=1&version=3"
        my_account_url = Constants.BASE_API_URL + "/account/account&auth_token=" + Helper.customer.auth_token +
                "&pincode=" +
                enc(prefs.getString(Constants.USER_POSTCODE, "")) +
                "&vendor_name=" + enc(prefs.getString(Constants.SHOP_NAME, "")) +
                "&vendor_id=" + enc(prefs.getString(Constants.VENDOR_ID, "")) + "&mapp=2"
    }

    /**
     * A null value becomes an empty parameter, and spaces encode as plus, so Oslo Sentrum becomes
     * Oslo+Sentrum.
     */
    private fun enc(value: String?): String {
        return URLEncoder.encode(value ?: "", "UTF-8")
    }

    fun getPrefs(): SharedPreferences {
        return prefs
    }

    fun getCheckoutUrl(): String? {
        return checkout_url
    }

    fun getMyAccountUrl(): String? {
        return my_account_url
    }
}
