package com.vallevik.utilities

import com.vallevik.BuildConfig

/**
 * App-wide URLs, API parameters, request and result codes, intent extras and preference keys.
 */
class Constants {

    /**
     * Section names sent with a banner or slider click. They are the server's home page sub_type
     * values, the same ones HomePageDataSource matches.
     */
    object BannerSections {
        const val sliderTypeOne = "slider_one"
        const val sliderTypeTwo = "slider_two"
        const val sliderTypeThree = "slider_three"
        const val staticImagesDynamic = "static_image_dynamic"
        const val staticBasketImage = "static_image_smartbasket"
        const val staticImagesBlock = "static_image"
        const val staticImageOffer = "static_image_offers"
        const val webViewBlock = "native_static_block"
        const val popularBrands = "popular_brands"
    }

    /**
     * Source strings handed to the login dialog, which reports them with its events.
     */
    object LoginSourcesParam {
        const val CHECKOUT = "checkout"
        const val deeplinkForMyAccount = "deeplink_my_account"
        const val HOME_HAMBURGER_PROFILE_ICON = "home_hamburger_profile_icon"
    }

    /**
     * My Account options. The name travels as the "accountSource" extra.
     */
    enum class MyAccountOptions {
        NOTHING,
        PERSONAL_DETAILS,
        DELIVERY_ADDRESS,
        CUSTOMER_SERVICE,
        ACTIVE_ORDERS,
        ORDER_DETAIL;

        /**
         * MyAccountActivity names three options differently from AccountFragment, which sends
         * them. These aliases keep both spellings on the same entry.
         */
        companion object {
            val PERSONAL_DETAIL = PERSONAL_DETAILS
            val DELIVERY_ADDRESSES = DELIVERY_ADDRESS
            val SUPPORT = CUSTOMER_SERVICE
        }
    }

    /**
     * Which list OrdersFragment and OrdersAdapter show.
     */
    enum class OrderScreen {
        ACTIVE_ORDERS,
        MY_ORDERS
    }

    companion object {

        // URLs

        /**
         * Site root without a trailing slash. The system property vallevik.base.url, when set,
         * replaces BuildConfig.BASE_WEB_URL.
         */
        val BASE_WEB_URL: String =
            (System.getProperty("vallevik.base.url")?.takeIf { it.isNotBlank() }
                ?: BuildConfig.BASE_WEB_URL).trimEnd('/')

        /**
         * Callers append the route, e.g. "checkout/checkout&cart=Y".
         */
        val BASE_API_URL: String = "$BASE_WEB_URL/index.php?route="

        /**
         * Callers append an image path such as a vendor_image.
         */
        val IMAGE_BASE_URL: String = "$BASE_WEB_URL/image/"

        // API parameters

        const val KEY = "YOUR_API_KEY"
        const val AJAX = "1"
        const val api_version = "1"
        const val MAX_CATEGORY_LEVEL = 3
        const val DATEFORMAT_YEAR_MONTH_DATE = "yyyy-MM-dd"

        // Request codes

        const val RESULT_BACK = 101
        const val ADDRESS_ADDED = 102
        const val ADDRESS_EDITED = 103

        /**
         * Used both as the request code and as the result code of SetLocationManually.
         */
        const val SWIGGY_RESULT_RECEIVED = 104

        // Result codes (kept clear of RESULT_OK, RESULT_CANCELED and RESULT_FIRST_USER)

        const val ADD_ADDRESS_RESULT = 201
        const val EDIT_ADDRESS_RESULT = 202
        const val ADDRESS_NOT_ADDED = 203
        const val USER_LOGGED_IN = 204
        const val USER_LOGGED_OUT = 205
        const val REFRESH_HOME_PAGE = 206
        const val OPEN_CART = 207

        // Paging network states

        const val NETWORK_LOADING = 1
        const val NETWORK_FIRST_PAGE_LOADED = 2
        const val NETWORK_SUBSEQUENT_PAGE_LOADING = 3
        const val NETWORK_SUBSEQUENT_PAGE_LOADED = 4
        const val NETWORK_FAILURE = 5
        const val NETWORK_FAILURE_FIRST_PAGE = 6
        const val NO_DATA = 7

        // Intent extras

        const val ACTION_URL_VALUE = "action_url_value"
        const val ITEM_COUNT = "item_count"
        const val LOCATION = "location"
        const val MAP_AREA = "map_area"
        const val ORDER_ID = "order_id"
        const val REFER_AND_EARN_BUNDLE_KEY = "refer_and_earn_bundle_key"
        const val VALLEVIK_CASH_BUNDLE_KEY = "vallevik_cash_bundle_key"
        const val RELOAD_HOME_AND_OPEN_CART = "reload_home_and_open_cart"
        const val SWIGGY_CHANGE = "swiggy_change"
        const val WALLET_AMAOUNT_USED = "wallet_amaount_used"
        const val WEBVIEW_TITLE = "webview_title"
        const val WEBVIEW_URL = "webview_url"
        const val WEB_ACTIVITY_URL_PARAM = "web_activity_url_param"

        // Values of the "source" extra read by RecommendedShopsActivity
        const val SOURCE_LATLNG_LOCATION = "latlng_location"
        const val SOURCE_MANUAL_LOCATION = "manual_location"

        // Event name and remote config keys

        const val HEADER_LABEL_CLICKS = "header_label_clicks"
        const val FORCE_UPDATE_ENABLED = "force_update_enabled"
        const val LATEST_VERSION_CODE = "latest_version_code"

        // Preference keys (DELIVERY_LOCATION_NAME is also an intent extra)

        // Plain vals, not const: Java reads these through Constants.Companion.getX()
        val VENDOR_ID: String = "vendor_id"
        val PARENT_CATEGORY_ID: String = "parent_category_id"
        val PARENT_CATEGORY_NAME: String = "parent_category_name"
        val SUB_CATEGORY_ID: String = "sub_category_id"
        val SUB_CATEGORY_NAME: String = "sub_category_name"

        const val ADDRESS_CUSTOMER_DISTANCE = "address_customer_distance"
        const val CUSTOMER_ID = "customer_id"
        const val DELIVERY_LOCATION_NAME = "delivery_location_name"
        const val FCM_TOKEN = "fcm_token"
        const val IMAGE_CACHE_TIME = "image_cache_time"
        const val IS_FILTER_APPLIED = "is_filter_applied"
        const val MAIN_CITY = "main_city"
        const val MOENGAGE_STORE_STATUS = "moengage_store_status"
        const val ONLINE_PAYMENT_AVAILABLE = "online_payment_available"
        const val PLAYSTORE_REDIRECTED = "playstore_redirected"
        const val PREF_VERSION_CODE_KEY = "pref_version_code_key"
        const val PROMOTER_MOBILE = "promoter_mobile"
        const val PROMOTER_NAME = "promoter_name"
        const val RATING_DATE_SAVED = "rating_date_saved"
        const val RATING_QUESTIONAIRRE_DATA = "rating_questionairre_data"
        const val REC_SHOPS_AREA = "rec_shops_area"
        const val REC_SHOPS_LAT = "rec_shops_lat"
        const val REC_SHOPS_LONG = "rec_shops_long"
        const val REC_SHOPS_DEEPLINK_AREA = "rec_shops_deeplink_area"
        const val REC_SHOPS_DEEPLINK_CITY = "rec_shops_deeplink_city"
        const val REC_SHOPS_DEEPLINK_LAT = "rec_shops_deeplink_lat"
        const val REC_SHOPS_DEEPLINK_LONG = "rec_shops_deeplink_long"
        const val REC_SHOPS_DEEPLINK_POSTCODE = "rec_shops_deeplink_postcode"
        const val REC_SHOP_OPENING_TIME = "rec_shop_opening_time"
        const val REC_SHOP_CLOSING_TIME = "rec_shop_closing_time"
        const val REC_SHOP_PAYMENT_AVAILABLE = "rec_shop_payment_available"
        const val REC_SHOP_SERVICEABILITY_POPUP = "rec_shop_serviceability_popup"
        const val REFER_AND_EARN = "refer_and_earn"
        const val SAVE_DEEPLINK = "save_deeplink"
        const val SELECTED_ADDRESS = "selected_address"
        const val SELECTED_BRANDS_LIST = "selected_brands_list"
        const val SHOPE_PHONE = "shope_phone"
        const val SHOP_ADDRESS = "shop_address"
        const val SHOP_NAME = "shop_name"
        const val SHOW_RATING = "show_rating"
        const val SLUG = "slug"
        const val STORE_CUSTOMER_DISTANCE = "store_customer_distance"
        const val STORE_VENDOR_DISTANCE = "store_vendor_distance"
        const val TAB_POSITION = "tab_position"
        const val TOKEN_UPDATED_SERVER = "token_updated_server"
        const val USER_ID = "user_id"
        const val USER_POSTCODE = "user_postcode"
        const val VENDOR_LATITUDE = "vendor_latitude"
        const val VENDOR_LONGITUDE = "vendor_longitude"
        const val VENDOR_PINCODE = "vendor_pincode"
        const val WELCOME_SLIDER_SHOWN = "welcome_slider_shown"

        // The store name is only ever saved under SHOP_NAME; these two read the same key
        const val STORE_NAME = SHOP_NAME
        const val VENDOR_NAME = SHOP_NAME

        // The user's pincode is only ever saved under USER_POSTCODE; PINCODE reads the same key
        const val PINCODE = USER_POSTCODE

        // Other

        /**
         * Option position passed with add-to-cart and update-cart calls.
         */
        const val SELECTED_SPINNER_POSITION = 0
    }
}
