/*
 * Collects app-wide static helpers in Helper's companion object: customer and server settings kept
 * in SharedPreferences, analytics events sent to Firebase, the Facebook logger, Adjust, MoEngage
 * and OneSignal, serviceability checks, dialogs, price formatting and small Android utilities.
 * Most members read the shared prefs object or the static context. So context must be assigned
 * before calls that use it: while it is null the customer getter yields empty fields, and members
 * using context!! throw. Customer data is written by saveCustomer to the customer_sp file and
 * re-read on every customer access. Settings go through saveBasicSettings and come back through
 * the basicSetting getter, which uses mostly the same fallback texts. Event helpers build Bundle,
 * Properties and map forms of the same keys, so one user action can be reported to several
 * analytics libraries, as nonServiceableAreaPopupEvent does.
 */
package com.vallevik.utilities

import android.animation.Animator
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Typeface
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.moe.pushlibrary.MoEHelper
import com.moengage.core.Properties
import com.onesignal.OneSignal
import com.vallevik.R
import com.vallevik.retrofit.response.AddressListResponse
import com.vallevik.retrofit.response.BasicSetting
import com.vallevik.retrofit.response.Customer
import com.vallevik.retrofit.response.GuestCartProductDB
import com.vallevik.retrofit.response.LatLngAndArea
import com.vallevik.room.AddToCartTable
import com.vallevik.ui.dialog.RevampDialog
import com.vallevik.utilities.SharedPreferencesHelper.set
import com.vallevik.viewmodel.RecommendedShopsViewModel

import androidx.fragment.app.FragmentActivity

import dagger.hilt.android.internal.managers.ViewComponentManager


import java.io.File
import java.io.IOException
import java.math.BigDecimal
import java.math.BigInteger
import java.security.MessageDigest
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.runBlocking

import okio.Buffer

import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no instance state; everything lives in the companion object or in the nested
 * SafeClickListener.
 */
class Helper {
    companion object {
        private const val TAG = "HELPER"
        /**
         * Default preferences, created once when the companion is first used; the event, settings
         * and serviceability helpers read vendor, city, postcode and location values from it.
         */
        val prefs = SharedPreferencesHelper.defaultPrefs()
        /**
         * Static context read by most helpers. While it is null, customer returns all-empty
         * fields, sendFirebaseEvent skips logging, and members that use context!! throw
         * NullPointerException.
         */
        var context: Context? = null

        /**
         * Writes every field to customer_sp in one asynchronous apply, putting the token into both
         * auth_token and new_auth_token. A null context writes nothing, and a null field value
         * removes that key.
         */
        fun saveCustomer(context: Context?, id: String?, firstName: String?, lastName: String?, email: String?, phone: String?, authToken: String?) {
            val sharedPreferences = context?.getSharedPreferences("customer_sp", Context.MODE_PRIVATE)
            val editor = sharedPreferences?.edit()
            editor?.putString("customer_id",id)
            editor?.putString("firstname",firstName)
            editor?.putString("lastname",lastName)
            editor?.putString("email",email)
            editor?.putString("telephone",phone)
            editor?.putString("auth_token",authToken)
            editor?.putString("new_auth_token",authToken)
            editor?.apply()
        }

        /**
         * Does nothing for a null customer; otherwise stores its fields through the overload
         * above.
         */
        fun saveCustomer(context: Context?, customer: Customer?) {
            customer?.let {
                saveCustomer(context, it.customer_id, it.firstname, it.lastname, it.email, it.telephone, it.auth_token)
            }
        }

        /**
         * Clears every key in customer_sp, so afterwards customer yields empty strings and
         * getCustomerId returns 0.
         */
        fun removeCustomer(context: Context) {
            val sharedPreferences = context.getSharedPreferences("customer_sp", Context.MODE_PRIVATE)
            sharedPreferences.edit().clear().apply()
        }

        /**
         * Replaces only auth_token and leaves new_auth_token as it was. commit writes
         * synchronously, so the value is stored when the call returns. Uses the static context and
         * does nothing while it is null.
         */
        fun updateAuthToken(authToken: String) {
            val context = context
            val sharedPreferences = context?.getSharedPreferences("customer_sp", Context.MODE_PRIVATE)
            val editor = sharedPreferences?.edit()
            editor?.putString("auth_token",authToken)
            editor?.commit()
        }

        /**
         * Same as updateAuthToken but also sets new_auth_token, keeping both token keys equal as
         * saveCustomer does.
         */
        fun updateCustomerToken(authToken: String) {
            val context = context
            val sharedPreferences = context?.getSharedPreferences("customer_sp", Context.MODE_PRIVATE)
            val editor = sharedPreferences?.edit()
            editor?.putString("auth_token",authToken)
            editor?.putString("new_auth_token",authToken)
            editor?.commit()
        }

        /**
         * Builds a new Customer from customer_sp on every access, so repeated reads
         * (adjustBasicParams makes several) each go back to the preferences. Missing keys or a
         * null context give empty strings. new_auth_token is passed as the sixth constructor
         * argument and auth_token as the seventh.
         */
        @JvmStatic
        val customer: Customer
            get() {
                val sharedPreferences = context?.getSharedPreferences("customer_sp", Context.MODE_PRIVATE)
                return Customer(
                        sharedPreferences?.getString("customer_id", "") ?: "",
                        sharedPreferences?.getString("firstname", "") ?: "",
                        sharedPreferences?.getString("lastname", "") ?: "",
                        sharedPreferences?.getString("email", "") ?: "",
                        sharedPreferences?.getString("telephone", "") ?: "",
                        sharedPreferences?.getString("new_auth_token", "") ?: "",
                        sharedPreferences?.getString("auth_token", "") ?: ""
                )
            }

        /**
         * The signed-in customer's id as a number, 0 for a guest (or an id that is not a number).
         * Callers test "logged in" as > 0 under the names below.
         */
        fun getCustomerId(): Int = customer.customer_id.toIntOrNull() ?: 0
        /**
         * Each of the following members returns getCustomerId unchanged, so all of them yield the
         * same number.
         */
        fun isUserLoggedIn() = getCustomerId()
        fun isUserLogin() = getCustomerId()
        fun loggedInCount() = getCustomerId()
        fun getLoginState() = getCustomerId()
        fun getId() = getCustomerId()
        fun getApplicationId() = getCustomerId()
        fun getCartTotal() = getCustomerId()
        fun zeroIsEightInteger() = getCustomerId()
        fun getNotificationReadCount() = getCustomerId()
        val loginState @JvmName("loginState") get() = getCustomerId()
        val CustomerId @JvmName("CustomerId") get() = getCustomerId()

        /**
         * A customer_sp value read as a number, 0 when absent or not a number.
         */
        fun getLongData(key: String): Long =
            context?.getSharedPreferences("customer_sp", Context.MODE_PRIVATE)?.getString(key, "")?.toLongOrNull() ?: 0L

        /**
         * Rebuilds BasicSetting from the default preferences on each access, using the fallback
         * texts saveBasicSettings writes when the server sends empty values. Only the keys passed
         * here are read back: cod_text, online_text, address_time, the search keys and other keys
         * written by saveBasicSettings are not read by this getter. The twelfth constructor
         * argument is always null.
         */
        val basicSetting: BasicSetting
            get() {
                val sp = SharedPreferencesHelper.defaultPrefs()
                // getInt throws ClassCastException when the stored value is not an Int; any
                // throwable is logged and the weight falls back to 20.
                val maxOrderWeight = try {
                    sp?.getInt("max_order_weight", 20)!!
                } catch (e: Throwable) {
                    Log.e("classCastEXception", e.toString())
                    20
                }
                return BasicSetting(maxOrderWeight,sp?.getString("express_delivery_eta_hrs", "") ?: "", sp?.getString("customer_care_number", "") ?: "",sp?.getString("new_customer_care_number", "") ?: "",
                        sp?.getString("customer_care_email", "") ?: "",
                        sp?.getInt("add_to_cart_limit", 10)!!,
                        sp?.getString("payment_available_msg", "You can pay online via Google Pay / Paytm directly to the assigned delivery executive") ?: "",
                        sp?.getString("customer_support_timing", "( 9 AM to 9 PM )") ?: "( 9 AM to 9 PM )",
                        sp?.getBoolean("show_call_email", true)!!,
                        sp?.getString("store_not_serviceable_heading", "Delivering only nearby orders") ?: "",
                        sp?.getString("store_not_serviceable_msg","Due to lock down restrictions, store is not delivering to your location temporarily.PLease try another store.") ?: "",
                        null,
                   sp?.getString("config_store_non_serviceable_action_heading2","Change Store")?:"",
                        sp?.getString("config_store_non_serviceable_action_heading1","Change Address")?:"",
                        sp?.getString("config_rate_us_tracking_text","We would love to hear your shopping experiences from you")?:"",
                        sp?.getString("config_pay_online_text","Online Payment Available")?:"",
                        sp?.getString("signup_promotions_text","I want to avail personalized coupons and receive related examplestore communications")?:""
                ,isPrepaidDefault = sp?.getBoolean("isPrepaidDefault",false)!!)
            }

        /**
         * Stores server settings in the default preferences and applies them all at once at the
         * end. Keys follow three patterns. Some are written only when the server value is
         * non-empty or positive, so the previous value stays otherwise (cod_text, address_time,
         * max_order_weight, customer_care_email). Some are reset to a built-in fallback text when
         * empty. A few are always overwritten, such as express_delivery_eta_hrs, isPrepaidDefault
         * and isBannerSort.
         */
        fun saveBasicSettings(basicSetting: BasicSetting) {
            val sp = SharedPreferencesHelper.defaultPrefs()
            val editor = sp?.edit()
            if (!basicSetting.codText.isNullOrEmpty()) {
                editor?.putString("cod_text", basicSetting.codText)
            }
            if (!basicSetting.onlineText.isNullOrEmpty()) {
                editor?.putString("online_text", basicSetting.onlineText)
            }
            if (basicSetting.addressTime > 0) {
                editor?.putInt("address_time", basicSetting.addressTime)
            }
            // A non-positive limit rewrites the limit already stored, or 10 when none was stored,
            // so the key exists after every save.
            if (basicSetting.addToCartLimit > 0) {
                editor?.putInt("add_to_cart_limit", basicSetting.addToCartLimit)
            }else{
                editor?.putInt("add_to_cart_limit", sp.getInt("add_to_cart_limit", 10))
            }
            if (basicSetting.paymentAvailabilityMsg.length > 0) {
                editor?.putString("payment_available_msg", basicSetting.paymentAvailabilityMsg)
            }else{
                editor?.putString("payment_available_msg", "You can pay online via Google Pay / Paytm directly to the assigned delivery executive")
            }
            if (basicSetting.storePagePayOnlineText.length > 0) {
                editor?.putString("config_pay_online_text", basicSetting.storePagePayOnlineText)
            }else{
                editor?.putString("config_pay_online_text","Online Payment Available")
            }
            if (basicSetting.storeNotServiceableHeading.length > 0){
                editor?.putString("store_not_serviceable_heading", basicSetting.storeNotServiceableHeading)
            }else{
                editor?.putString("store_not_serviceable_heading","Delivering only nearby orders")
            }
            if (basicSetting.storeNotServiceableMsg.length > 0){
                editor?.putString("store_not_serviceable_msg", basicSetting.storeNotServiceableMsg)
            }else{
                editor?.putString("store_not_serviceable_msg","Due to lock down restrictions, store is not delivering to your location temporarily.PLease try another store.")
            }
            if (basicSetting.customerSupportTiming.isNotEmpty()){
                editor?.putString("customer_support_timing", basicSetting.customerSupportTiming)
            }else{
                editor?.putString("customer_support_timing", "( 9 AM to 9 PM )")
            }
            // A null showCallEmail is stored as true, matching the getter's default.
            if (basicSetting.showCallEmail != null) {
                editor?.putBoolean("show_call_email", basicSetting.showCallEmail ?: true)
            }else{
                editor?.putBoolean("show_call_email", true)
            }
            if (basicSetting.maxOrderWeight > 0) {
                editor?.putInt("max_order_weight", basicSetting.maxOrderWeight)
            }
            editor?.putString("express_delivery_eta_hrs", basicSetting.expressDeliveryEtaHrs)
            // An empty or null care number is stored as an empty string rather than left alone, so
            // any earlier number is cleared.
            if(basicSetting.customerCareNumber.isNullOrEmpty()) {
                editor?.putString("customer_care_number", "")
            }else {
                editor?.putString("customer_care_number", basicSetting.customerCareNumber)
            }

            if(basicSetting.newCustomerCareNumber.isNullOrEmpty()){
                editor?.putString("new_customer_care_number", "")
            }else{
                editor?.putString("new_customer_care_number", basicSetting.newCustomerCareNumber)
            }

            if (basicSetting.customerCareEmail.isNotEmpty()) {
                editor?.putString("customer_care_email", basicSetting.customerCareEmail)
            }

            if (basicSetting.serviceabilityPositiveBtnText.length > 0) {
                editor?.putString("config_store_non_serviceable_action_heading2", basicSetting.serviceabilityPositiveBtnText)
            }else{
                editor?.putString("config_store_non_serviceable_action_heading2", "Change store")
            }
            if (basicSetting.serviceabilityNegativeBtnText.length > 0){
                editor?.putString("config_store_non_serviceable_action_heading1", basicSetting.serviceabilityNegativeBtnText)
            }else{
                editor?.putString("config_store_non_serviceable_action_heading1", "Change address")
            }
            // The search hint, suggestion list and heading are each written only when searchData
            // exists and that part is present; the list is stored as its toString() text.
            val lSearchData = basicSetting.searchData
            if (lSearchData != null && !TextUtils.isEmpty(lSearchData.placeholderHint)) {
                editor?.putString("search_hint", lSearchData.placeholderHint)
            }

            if (lSearchData != null && lSearchData.suggetionList != null) {
                editor?.putString("search_suggetion_list", lSearchData.suggetionList.toString())
            }
            if (lSearchData != null && !lSearchData.heading.isNullOrBlank()) {
                editor?.putString("search_suggetion_heading", lSearchData.heading)
            }
            if (basicSetting.rateUsTrackingText.isNotEmpty()) {
                editor?.putString("config_rate_us_tracking_text", basicSetting.rateUsTrackingText)
            }else{
                editor?.putString("config_rate_us_tracking_text","We would love to hear your shopping experiences from you")
            }
            if (basicSetting.configSignupPromotionsText.isNotEmpty()) {
                editor?.putString("signup_promotions_text", basicSetting.configSignupPromotionsText)
            }
            if (basicSetting.configHdNotAvailableText.isNotEmpty()) {
                editor?.putString("config_hd_not_available_text", basicSetting.configHdNotAvailableText)
            }
            if (basicSetting.configPickupNotAvailableText.isNotEmpty()) {
                editor?.putString("config_pickup_not_available_text", basicSetting.configPickupNotAvailableText)
            }
            if (basicSetting.configStandardDeliveryNotAvailableText.isNotEmpty()) {
                editor?.putString("config_standard_delivery_not_available_text", basicSetting.configStandardDeliveryNotAvailableText)
            }
            if (basicSetting.cartNoteHint?.isNotEmpty() == true){
                editor?.putString("config_cart_note_hint", basicSetting.cartNoteHint)
            }
            if (basicSetting.cartNoteInfo?.isNotEmpty() == true){
                editor?.putString("config_cart_note_info", basicSetting.cartNoteInfo)
            }
            // minimum_version is written only for positive values;
            // getBasicSettingMinimumAppVersion reads it and returns 0 when it was never stored.
            if(basicSetting.minimum_version_api > 0){
                editor?.putLong("minimum_version", basicSetting.minimum_version_api)
            }
            editor?.putBoolean("isPrepaidDefault", basicSetting.isPrepaidDefault)
            editor?.putBoolean("isBannerSort", basicSetting.isBannerSort)
            editor?.apply()
        }


        /**
         * Formats the current instant in UTC, using the pattern in
         * Constants.DATEFORMAT_YEAR_MONTH_DATE and the default locale.
         */
        fun getUTCdatetimeAsString(): String {
                val df: DateFormat = SimpleDateFormat(Constants.DATEFORMAT_YEAR_MONTH_DATE)
                df.timeZone = TimeZone.getTimeZone("UTC")
                return df.format(Date())
            }

        fun getTextWithRupeeSymbol(text: String?, textFont: Typeface = Typeface.createFromAsset(context?.assets,"fonts/poppins_regular.ttf"), isBold:Boolean = false, mrpStartIndex: Int = 0, mrpLastIndex: Int = 0): SpannableStringBuilder {
            val googleSansFont: Typeface
            googleSansFont = if(!isBold) {
                Typeface.createFromAsset(context?.assets,"fonts/GoogleSans-Regular.ttf")
            }else {
                Typeface.createFromAsset(context?.assets,"fonts/GoogleSans-Bold.ttf")
            }

            var isPriceMoreThanOne = false
            if(text != null)
                isPriceMoreThanOne = text.contains(context?.getString(R.string.rupee_symbol).toString())
            var textValue = if(!isPriceMoreThanOne) {
                val actualString = if(text != null) context?.getString(R.string.rupee_symbol) + text.formatDecimal() else context?.getString(R.string.rupee_symbol) + "null"
                actualString
            }else {

                val actualString = text!!
                val searchText = context?.getString(R.string.rupee_symbol)
                // indexesOf treats the symbol as a regex, matches it ignoring case and returns the
                // start of each occurrence.
                val indexes = actualString.indexesOf(searchText!!)
                // Get numeric value
                val strPrice = actualString.split("\u20B9").joinToString("").formatDecimal()

                if(indexes.size > 1) {
                    // Prepend rupee symbol
                    actualString.split("\u20B9").joinToString("" + searchText)
                }else {
                    val stringBuilder = StringBuilder()
                    stringBuilder.append(strPrice.substring(0, indexes.get(0)))
                    stringBuilder.append(context?.getString(R.string.rupee_symbol))
                    stringBuilder.append(strPrice.substring(indexes.get(0)))
                    stringBuilder.toString()
                }

            }
            textValue = textValue.split("\u20B9").joinToString("\u20B9 ")
            val searchText = context?.getString(R.string.rupee_symbol)
            val indexes = textValue.indexesOf(searchText!!)
            var rupeeText = SpannableStringBuilder(textValue)

            // Text before the first symbol gets textFont; a symbol at position 0 leaves nothing to
            // cover.
            if (indexes[0]!=0){
                val str1 = CustomTypeFaceSpan("", textFont)
                rupeeText.setSpan(
                        str1,
                        0,
                        indexes[0],
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }

            // The single character at the first symbol's position gets the Google Sans face.
            val str2 = CustomTypeFaceSpan("", googleSansFont)
            rupeeText.setSpan(
                    str2,
                    indexes[0],
                    indexes.get(0)+1,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )

             try {
                 if(indexes.size > 1) {

                     val str1 = CustomTypeFaceSpan("", textFont)
                     rupeeText.setSpan(
                             str1,
                             0,
                             indexes[0],
                             Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                     )
                     indexes.withIndex().forEach {
                         if(it.index != indexes.lastIndex) {
                             val str1 = CustomTypeFaceSpan("", textFont)
                             rupeeText.setSpan(
                                     str1,
                                     it.value+1,
                                     indexes[it.index+1],
                                     Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                             )

                             val str = CustomTypeFaceSpan("", googleSansFont)
                             rupeeText.setSpan(
                                     str,
                                     indexes[it.index+1],
                                     indexes[it.index+1]+1,
                                     Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                             )
                         }
                     }
                     val str3 = CustomTypeFaceSpan("", textFont)
                     rupeeText.setSpan(
                             str3,
                             indexes[indexes.lastIndex]+1,
                             textValue.length,
                             Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                     )
                 }else {
                     val str1 = CustomTypeFaceSpan("", textFont)
                     rupeeText.setSpan(
                             str1,
                             indexes[0]+1,
                             textValue.length,
                             Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                     )
                 }
             }catch (e: Exception) {
             }

            // Strikethrough covers mrpStartIndex up to (not including) mrpLastIndex, and the black
            // colour runs from mrpLastIndex+1 to the end; passing 0 for both skips this block.
            if(mrpStartIndex != 0 || mrpLastIndex != 0) {
                rupeeText?.setSpan(StrikethroughSpan(), mrpStartIndex,mrpLastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
             rupeeText?.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.black)),
                     mrpLastIndex+1, textValue.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            }

            return rupeeText
        }

        /**
         * Adds the user pincode, city and lat/long to params only when they are stored, and always
         * adds store status and the fixed screen name "Checkout Page", which also go into props
         * and bundle. Works on the containers already on the passed EventHelper, such as those
         * addMaxOrdersParams creates, and returns that same object.
         */
        fun addExtraParams(eventHelper: EventHelper): EventHelper {
            var event: EventHelper = eventHelper
            if (prefs.getString(Constants.USER_POSTCODE, "")!!.isNotEmpty()) {
                event.params["User_Pincode"] = prefs.getString(Constants.USER_POSTCODE, "")!!
            }
            if (prefs.getString(Constants.MAIN_CITY, "")!!.isNotEmpty()) {
                event.params.put("User_city", prefs.getString(Constants.MAIN_CITY, "")!!)
            }

            // User_latlong is written as "lat, long" from the stored values, and only when a
            // latitude is stored.
            if (!prefs.getString(Constants.REC_SHOPS_LAT, "").isNullOrEmpty()) {
                event.params.put ("User_latlong", "${prefs.getString(Constants.REC_SHOPS_LAT, "")}, ${prefs.getString(Constants.REC_SHOPS_LONG, "")}")
            }
            event.params.put ("Store status", if(prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close")
            event.params.put ("Screen Name", "Checkout Page")

            event.props.addAttribute("Screen Name", "Checkout Page")
            event.props.addAttribute("Store status",       if(prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close")

            event.bundle.putString("Screen Name", "Checkout Page")
            event.bundle.putString("Store status",    if(prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close")
            return event
        }

        /**
         * Reads the device's ANDROID_ID through the static context on every access.
         */
        @JvmStatic
        val deviceId: String
            get() {
                return Settings.Secure.getString(context?.contentResolver, Settings.Secure.ANDROID_ID)
            }

        /**
         * Creates a fresh EventHelper with a new Bundle, Properties and map, and writes each key
         * into all three. user_id is written only for a non-empty customer id, mk_device_id
         * always, and vendor_id only when a vendor is stored.
         */
        fun addMaxOrdersParams(): EventHelper {
            val event = EventHelper()
            event.bundle = Bundle()
            event.props = Properties()
            event.params = LinkedHashMap()

            if(customer.customer_id.isNotEmpty()) {
                event.bundle.putString("user_id", customer.customer_id)
                event.params["user_id"] = customer.customer_id
                event.props.addAttribute("user_id", customer.customer_id)
            }
            event.bundle.putString("mk_device_id", deviceId)
            event.params.put("mk_device_id", deviceId)
            event.props.addAttribute("mk_device_id", deviceId)

            if (prefs.getString(Constants.VENDOR_ID, "")?.isNotEmpty() == true) {
                event.bundle.putString("vendor_id",  prefs.getString(Constants.VENDOR_ID, ""))
                event.params["vendor_id"] = prefs.getString(Constants.VENDOR_ID, "")!!
                event.props.addAttribute("vendor_id", prefs.getString(Constants.VENDOR_ID, ""))
            }

            return event
        }

        /**
         * Set only through setAddressTimeThreshold; it stays null until that is called.
         */
        var addressTimerThreshold: SimpleTimerThreshold? = null
            private set
        /**
         * Replaces the threshold with SimpleTimerThreshold.getInstance for this interval, passing
         * the static context.
         */
        fun setAddressTimeThreshold(interval: Int) {
            addressTimerThreshold = SimpleTimerThreshold.getInstance(interval, context)
        }



        /**
         * Does nothing for a null view or a null or empty message; otherwise shows a Snackbar,
         * long by default.
         */
        @JvmOverloads
        fun showSnackBar(view: View?, msg: String?, len: Int = Snackbar.LENGTH_LONG) {
            if (view == null || msg == null || msg.isEmpty()) return
            Snackbar.make(view,msg, len).show()
        }

        /**
         * Returns a new "dd MM yyyy" English formatter on each call, so callers never share one
         * SimpleDateFormat.
         */
        fun getRatingDateFormat(): SimpleDateFormat {
            return SimpleDateFormat("dd MM yyyy", Locale.ENGLISH)
        }

        /**
         * Today's date in that format, in the default time zone: day, month and year as two, two
         * and four digits separated by spaces.
         */
        val currentDate: String
            get() {
                val calendar = Calendar.getInstance()
                val currentDate = calendar.time
                return getRatingDateFormat().format(currentDate)
            }

        /**
         * Shows the soft keyboard for the view that has focus; with no focused view nothing
         * happens, and exceptions are only printed.
         */
        fun showKeyboard(activity: Activity) {
            try {
                val view = activity.currentFocus
                if (view != null) {
                    val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Hides the keyboard using the focused view's window token; a null activity or no focused
         * view does nothing.
         */
        fun hideKeyboard(activity: Activity?) {
            try {
                val view = activity?.currentFocus
                if (view != null) {
                    val inputMethodManager = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Shows viewIn over viewOut by animating both alphas with a duration of 0, so the swap
         * completes on the next animation frame. viewOut becomes GONE when its animation ends.
         */
        fun crossfade(viewIn: View, viewOut: View, playListener: Boolean = true) {
            // Set the content view to 0% opacity but visible, so that it is visible
            // (but fully transparent) during the animation.
            viewIn.alpha = 0f
            viewIn.visibility = View.VISIBLE
            viewIn.bringToFront()
            // The listener is cleared because a ViewPropertyAnimator keeps its listener across
            // animations: a view that was viewOut in an earlier crossfade would otherwise be set
            // GONE again when this fade-in ends.
            viewIn.animate().alpha(1f).setDuration(0).setListener(null)
            // Animate the loading view to 0% opacity. After the animation ends,
            // set its visibility to GONE as an optimization step (it won't
            // participate in layout passes, etc.)
            viewOut.animate().alpha(0f).setDuration(0)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {
                            viewOut.visibility = View.GONE
                        }

                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationStart(animation: Animator) {

                        }
                    })
        }

        /**
         * Builds a new Bundle on each access with user pincode, city, vendor id, name and pincode,
         * using "" for missing values; User_latlong is added only when a latitude is stored.
         */
        val commonBundle: Bundle
            get() {
                val info = Bundle()
                info.putString("User_Pincode", prefs.getString(Constants.USER_POSTCODE, "") ?: "")
                info.putString("User_city", prefs.getString(Constants.MAIN_CITY, "") ?: "")
                info.putString("vendor_id", prefs.getString(Constants.VENDOR_ID, "") ?: "")
                info.putString("vendor_name", prefs.getString(Constants.SHOP_NAME, "") ?: "")
                info.putString("vendor_pincode", prefs.getString(Constants.VENDOR_PINCODE, "") ?: "")
                if(!prefs.getString(Constants.REC_SHOPS_LAT, "").isNullOrEmpty())
                    info.putString("User_latlong", "${prefs.getString(Constants.REC_SHOPS_LAT, "")}, ${prefs.getString(
                        Constants.REC_SHOPS_LONG, "")}")
                return info
            }

        /**
         * Same keys as commonBundle in MoEngage Properties form. Each access returns a new object,
         * so callers such as nonServiceableAreaPopupEvent can add attributes without affecting
         * others.
         */
        val commonProperties: Properties
            get() {
                val params = Properties()
                params.addAttribute("User_Pincode", prefs.getString(Constants.USER_POSTCODE, "") ?: "")
                params.addAttribute("User_city", prefs.getString(Constants.MAIN_CITY, "") ?: "")
                params.addAttribute("vendor_id",  prefs.getString(Constants.VENDOR_ID, "") ?: "")
                params.addAttribute("vendor_name", prefs.getString(Constants.SHOP_NAME, "") ?: "")
                params.addAttribute("vendor_pincode", prefs.getString(Constants.VENDOR_PINCODE, "") ?: "")
                if (!prefs.getString(Constants.REC_SHOPS_LAT, "").isNullOrEmpty()) {
                    params.addAttribute("User_latlong", "${prefs.getString(Constants.REC_SHOPS_LAT, "")}, ${prefs.getString(
                        Constants.REC_SHOPS_LONG, "")}")
                }
                return params
            }

        /**
         * Builds a new insertion-ordered map on each access and adds a key only when its value is
         * non-empty; a string compares greater than "" exactly when it is non-empty. vendor_city
         * comes from the MAIN_CITY preference. Callers may change the returned map freely.
         */
        val adjustBasicParams: MutableMap<String, String>
            get() {
                val eventParamValueMap = LinkedHashMap<String, String>()
                if(customer.customer_id.isNotEmpty()) {
                    eventParamValueMap["user_id"] = customer.customer_id
                }
                if (customer.telephone > "") {
                    eventParamValueMap["user_mobile_no"] = customer.telephone
                }
                if (customer.email > "") {
                    eventParamValueMap["user_email_id"] = customer.email
                }
                if (customer.firstname > "") {
                    eventParamValueMap["user_first_name"] = customer.firstname
                }
                if (customer.lastname > "") {
                    eventParamValueMap["user_last_name"] = customer.lastname
                }
                if (prefs.getString(Constants.VENDOR_ID, "")!!.isNotEmpty()) {
                    eventParamValueMap["vendor_id"] = prefs.getString(Constants.VENDOR_ID, "")!!
                }
                if (prefs.getString(Constants.SHOP_NAME, "")!!.isNotEmpty()) {
                    eventParamValueMap["vendor_name"] = prefs.getString(Constants.SHOP_NAME, "")!!
                }
                if (prefs.getString(Constants.MAIN_CITY, "")!!.isNotEmpty()) {
                    eventParamValueMap["vendor_city"] = prefs.getString(Constants.MAIN_CITY, "")!!
                }
                if (prefs.getString(Constants.VENDOR_PINCODE, "")!!.isNotEmpty()) {
                    eventParamValueMap["vendor_pincode"] = prefs.getString(Constants.VENDOR_PINCODE, "")!!
                }
                if (deviceId.isNotEmpty()){
                    eventParamValueMap["mk_device_id"] = deviceId
                }

                return eventParamValueMap
            }

        /**
         * Tracks an Adjust event with the cart amount as revenue in INR, the given order id (which
         * may be null), and every map entry as a callback parameter.
         */
        fun logAdjustEvents(eventName: String, eventParamValueMap: Map<String, String>, totalCartAmount: Double, orderId: String?) {
            val adjustEvent = AdjustEvent(eventName)
            adjustEvent.setOrderId(orderId)
            adjustEvent.setRevenue(totalCartAmount, "INR")
            for ((key, value) in eventParamValueMap){
                adjustEvent.addCallbackParameter(key, value)
            }
            Adjust.trackEvent(adjustEvent)
        }

        /**
         * Same as above, but without revenue or order id.
         */
        fun logAdjustEvents(eventName: String, eventParamValueMap: Map<String, String>) {
            val adjustEvent = AdjustEvent(eventName)
            for ((key, value) in eventParamValueMap){
                adjustEvent.addCallbackParameter(key, value)
            }
            Adjust.trackEvent(adjustEvent)
        }

        /**
         * Adds device_type to the caller's bundle in place before logging; a null bundle is passed
         * through unchanged.
         */
        fun logFBPixelEvent(event: String?, bundle: Bundle?) {
            bundle?.putString("device_type", "android")

            val logger = AppEventsLogger.newLogger(context)
            logger.logEvent(event, bundle)
        }

        fun logFBPixelEvent(event: String?, amount: Double) {
            val logger = AppEventsLogger.newLogger(context)
            logger.logEvent(event, amount)
        }

        /**
         * With a null amount, falls back to the bundle-only call, so no value is attached.
         */
        fun logFBPixelEvent(event: String?, amount: Double?, bundle: Bundle?) {
            bundle?.putString("device_type", "android")
            val logger = AppEventsLogger.newLogger(context)
            if(amount != null)
                logger.logEvent(event, amount, bundle)
            else logger.logEvent(event, bundle)
        }

        fun logFBPixelEvent(event: String?) {
            val logger = AppEventsLogger.newLogger(context)
            logger.logEvent(event)
        }

        /**
         * Strips every character except digits, dots and ^ (along with any "Rs" prefix) before
         * parsing; for example, "Rs. 1,234.50" becomes "1234.50". A null, empty or unparsable
         * amount logs a purchase of zero in INR.
         */
        fun logFBPixelPurchase(totalAmount: String?, bundle: Bundle?) {
            bundle?.putString("device_type", "android")
            val amountDigits = totalAmount?.replace("(Rs.)*[^0-9^.]".toRegex(), "")
            var orderTotal = BigDecimal.ZERO
            try {
                orderTotal = if(amountDigits != null) { BigDecimal(amountDigits) }else BigDecimal.ZERO
            } catch (e: NumberFormatException) {}
            val logger = AppEventsLogger.newLogger(context)
            val currency = Currency.getInstance("INR")
            logger.logPurchase(orderTotal, currency, bundle)
        }

        /**
         * Adds device_type to the caller's bundle, maps a null name to "", and skips logging while
         * the static context is null.
         */
        fun sendFirebaseEvent(eventName: String?, bundle: Bundle?) {
            bundle?.putString("device_type", "android")
            context?.let { FirebaseAnalytics.getInstance(it).logEvent(eventName.orEmpty(), bundle) }
        }

        /**
         * Logs LeadReceived to Firebase and to the Facebook logger only when the deep link carries
         * at least one of the six utm parameters; absent ones are put into the bundle as null.
         * Needs the static context to be set.
         */
        fun sendUtmParametersToFirebaseAnalytics(deepLink: Uri?) {
            if(deepLink != null) {
            val utmSource = deepLink.getQueryParameter("utm_source")
            val utmMedium = deepLink.getQueryParameter("utm_medium")
            val utmTerm = deepLink.getQueryParameter("utm_term")
            val utmContent = deepLink.getQueryParameter("utm_content")
            val utmCampaign = deepLink.getQueryParameter("utm_campaign")
            val utmAnId = deepLink.getQueryParameter("utm_anid")
            if(utmSource != null || utmMedium != null || utmTerm != null || utmContent != null || utmCampaign != null || utmAnId != null) {
                val bundle = Bundle()
                bundle.putString("device_type", "android")
                bundle.putString("utm_source", utmSource)
                bundle.putString("utm_medium", utmMedium)
                bundle.putString("utm_term", utmTerm)
                bundle.putString("utm_content", utmContent)
                bundle.putString("utm_campaign", utmCampaign)
                bundle.putString("utm_anid", utmAnId)
                Log.d("sendingUTMS", "$utmSource$utmMedium$utmTerm$utmContent$utmCampaign$utmAnId")

                FirebaseAnalytics.getInstance(context!!).logEvent("LeadReceived", bundle)
                logFBPixelEvent("LeadReceived", bundle)
            }
            }
        }

        /**
         * Asks the view model whether the vendor delivers to the location: by address fields when
         * latitude or longitude is empty, otherwise by coordinates. With a null location or
         * vendor, no request is made and the result counts as serviceable. Both outcomes dismiss
         * the progress bar and post false to progressLiveData.
         */
        suspend fun checkServiceabilityCoroutine(
            location: LatLngAndArea?,
            vendorId: String?,
            viewModel: RecommendedShopsViewModel,
            showDialog: Boolean,
            context: Context,
            progressBar: CustomProgressBar,
        ): Boolean {
            val serviceabilityResponse = when {
                location != null && vendorId != null -> when {
                    location.lattitude.isEmpty() || location.longitude.isEmpty() -> {
                        viewModel.checkDeliveryServiceability(location.area,
                            location.pincode,
                            address1 = location.route,
                            city = location.city,
                            state = location.state,
                            vendorID = vendorId)
                    }
                    else -> {
                        viewModel.checkDeliveryServiceabilityAuto(location.lattitude,
                            location.longitude,
                            vendorId)
                    }
                }
                else -> null
            }

            // Serviceable when there is no response, or when success is true and data is null or
            // says serviceable; for example, success true with data.serviceability false returns
            // false. On success the returned distances are stored, as null when absent.
            return if ((serviceabilityResponse == null || serviceabilityResponse.success) && (serviceabilityResponse == null ||
                        serviceabilityResponse.data == null || serviceabilityResponse.data.serviceability)
            ) {
                prefs.set(Constants.STORE_CUSTOMER_DISTANCE,
                    serviceabilityResponse?.data?.customerDistance)
                prefs.set(Constants.STORE_VENDOR_DISTANCE,
                    serviceabilityResponse?.data?.vendorDistance)
                progressBar.dismiss()
                viewModel.progressLiveData.postValue(false)
                true
            } else {
                // The dialog shows the server message, or the saved not-serviceable text when the
                // message is null.
                if (showDialog) {
                    showStoreNoteServiceableAlertDialog(context, serviceabilityResponse?.message)
                }
                progressBar.dismiss()
                viewModel.progressLiveData.postValue(false)
                false
            }
        }

        /**
         * Shows progress, then blocks the calling thread with runBlocking until the suspend check
         * returns.
         */
        fun checkServiceability(viewModel: RecommendedShopsViewModel, context: Context, pinCode: String?, progressBar: CustomProgressBar, latLngAndArea: LatLngAndArea?, showcheckoutToast: Boolean) : Boolean{
            progressBar.show()
            viewModel.progressLiveData.postValue(true)
            return runBlocking { checkServiceabilityCoroutine(latLngAndArea, pinCode, viewModel, showcheckoutToast,
                    context, progressBar) }
        }

        /**
         * context must be an Activity, or one wrapped in Hilt's FragmentContextWrapper; anything
         * else fails the Activity cast with ClassCastException.
         */
        fun getDeviceHeight(context: Context): Int {
            val displaymetrics = DisplayMetrics()
            (activityContext(context) as Activity).windowManager.defaultDisplay.getMetrics(displaymetrics)
          return displaymetrics.heightPixels
        }
        /**
         * Unwraps one level of Hilt's fragment context wrapper to reach its base context; other
         * contexts are returned as they are.
         */
        fun activityContext(context: Context): Context {
            return when (context) {
                is ViewComponentManager.FragmentContextWrapper -> {
                    context.baseContext
                }
                else -> context
            }

        }
        /**
         * Width counterpart of getDeviceHeight, with the same Activity requirement.
         */
        fun getDeviceWidth(context: Context): Int {
            val displaymetrics = DisplayMetrics()
            (activityContext(context) as Activity).windowManager.defaultDisplay.getMetrics(displaymetrics)
            return displaymetrics.widthPixels
        }

        /**
         * Emits a Pair only once both sources have delivered a non-null value, and after that on
         * every change of either, paired with the latest value of the other. Example: a emits 1
         * (nothing is emitted), b emits "x" (emits 1 with "x"), a emits 2 (emits 2 with "x"). A
         * null from either source clears its slot, so nothing is emitted until that source sends a
         * non-null value again. Sources are observed only while the result has active observers.
         */
        fun <A, B> zipLiveData(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A, B>> {
            return MediatorLiveData<Pair<A, B>>().apply {
                var lastA: A? = null
                var lastB: B? = null

                fun combineAndCompute() {
                    val localLastA = lastA ?: return
                    val localLastB = lastB ?: return
                    this.value = Pair(localLastA, localLastB)
                }

                addSource(a) {
                    lastA = it
                    combineAndCompute()
                }
                addSource(b) {
                    lastB = it
                    combineAndCompute()
                }
            }
        }

        /**
         * Sends each map entry as a separate OneSignal tag.
         */
        fun sendOneSignalEvents(eventParamValueMap: Map<String, String>) {
            for ((key, value) in eventParamValueMap) {
                OneSignal.sendTag(key, value)
            }
        }

        /**
         * Builds, but does not show, a "Location is too far" dialog. The button actions set here
         * only log nonServiceableAreaPopupEvent with their label.
         */
        fun promptAlertDialog(chosenAddress: AddressListResponse.Address, msg: String, totalCartAmount: Double, productCOunt: String, context: Context, activity: FragmentActivity): RevampDialog.Builder {
            val dialog = RevampDialog.Builder()
                    .setTitle("Location is too far")
                    .setMessage(msg)

            dialog.setRightButton("Change Address") {
                nonServiceableAreaPopupEvent("Change Address", totalCartAmount, productCOunt, context)
            }

            dialog.setLeftButton("Change Store") {
                nonServiceableAreaPopupEvent("Change Store", totalCartAmount, productCOunt, context)
            }
            return dialog
        }

        /**
         * Reports one popup action to three libraries. Firebase gets nonserviceable_area_popup
         * with the lower-cased action, customer, vendor, pincode and, if stored, city. MoEngage
         * gets No Service popup with commonProperties plus CTA, screen and store status. Adjust
         * gets adjustBasicParams plus store status, cart value, item count and CTA. "Add New
         * Address" is Yes when the action contains "change address" in any case or when
         * setdefaultBtn is true.
         */
        fun nonServiceableAreaPopupEvent(action: String, totalCartAmount: Double, productCOunt: String, context: Context, setdefaultBtn: Boolean = false) {
            val extraParams = Bundle()
            val params = commonProperties
            params.addAttribute("Screen Name", "Checkout Page")
            params.addAttribute("CTA_click", action)
            extraParams.putString("popup_action", action.lowercase())
            params.addAttribute("Add New Address", if(action.contains("change address", true) || setdefaultBtn) "Yes " else "No")
            if (customer.customer_id.isNotEmpty())
                extraParams.putString("customer_id", customer.customer_id)
            extraParams.putString("vendor_id", prefs.getString(Constants.VENDOR_ID, ""))
            extraParams.putString("pincode", prefs.getString(Constants.USER_POSTCODE, ""))
            extraParams.putString("vendor_name", prefs.getString(Constants.SHOP_NAME, ""))
            if (!prefs.getString(Constants.REC_SHOPS_DEEPLINK_CITY, "").isNullOrEmpty()) {
                extraParams.putString("city", prefs.getString(Constants.REC_SHOPS_DEEPLINK_CITY, ""))
            }
            Helper.sendFirebaseEvent("nonserviceable_area_popup", extraParams)

            params.addAttribute("Store status", if(prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close")
            Helper.addMoEngageEvent(context, "No Service popup", params)

            val adjustEvenParams = adjustBasicParams.toMutableMap()
            adjustEvenParams["store_status"] = if(prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close"
            adjustEvenParams["total_cart_value"] = totalCartAmount.toString()
            adjustEvenParams["item_in_cart"] = productCOunt
            adjustEvenParams["cta"] = action

            Helper.logAdjustEvents("h0xjfy", adjustEvenParams)
        }


        /**
         * Maps each cart row to a GuestCartProductDB, taking components 2, 4, 5 and 6 of
         * AddToCartTable's destructuring order as store id, entity id, quantity and product id;
         * store id, product id and quantity are converted with toInt.
         */
        fun convertCartDBForNetworkRequest(cartItemsList: List<AddToCartTable>): ArrayList<GuestCartProductDB> {
            Log.d("array", cartItemsList.toString())
            val guestProducts = ArrayList<GuestCartProductDB>()
            guestProducts.clear()
            for ((_, storeId, _, entityId, qty, productId) in cartItemsList) {
                val product = GuestCartProductDB(storeId.toInt(), productId.toInt(), qty.toInt(), entityId)
                guestProducts.add(product)
            }
            return guestProducts
        }

        /**
         * The title always comes from the saved not-serviceable heading; the message is msg, or
         * the saved not-serviceable text when msg is null.
         */
        fun showStoreNoteServiceableAlertDialog(context: Context, msg: String?) {
            val alertDialogBuilder = AlertDialog.Builder(context)
            alertDialogBuilder.setTitle(basicSetting.storeNotServiceableHeading)
            if(msg == null)
                alertDialogBuilder.setMessage(basicSetting.storeNotServiceableMsg)
            else alertDialogBuilder.setMessage(msg)
            alertDialogBuilder.setNegativeButton("OK") { dialogInterface, _ -> dialogInterface.dismiss() }
            alertDialogBuilder.show()
        }

        /**
         * Reads both times as today's date plus a 12-hour English time such as "09:00 AM", and
         * checks that now lies strictly between them. At 02:30 PM with "09:00 AM" and "09:00 PM"
         * it returns true. Exactly at the start it returns false, and a closing time earlier than
         * the start never matches. Badly formatted times throw ParseException.
         */
        @Throws(ParseException::class)
        fun matchTimeRange(startTime: String, closingTime: String): Boolean {
            val dateTimeFormat = SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.ENGLISH)
            val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
            val today = dateFormat.format(Calendar.getInstance().time)
            val start = dateTimeFormat.parse("$today $startTime")
            val closing = dateTimeFormat.parse("$today $closingTime")
            val now = Calendar.getInstance().time
            return now.after(start) && now.before(closing)
        }

        /**
         * Does nothing for a null context; the button only closes the dialog.
         */
        fun showWillInvestigateDialog(context: Context?) {
            context?:return
            val builder = androidx.appcompat.app.AlertDialog.Builder(context, R.style.MkAlertDialogTheme)
            builder.setTitle("")
            val msg = context.getString(R.string.will_investigate_message)
            builder.setMessage(msg)
            builder.setPositiveButton(context.getString(R.string.ok_sure)) { _, _ -> }
            builder.show()
        }

        /**
         * Shown only for a non-null activity. Because setCancelable(false) is set, back presses
         * and outside taps do not close it; only the button does.
         */
        fun showMaxOrdersDialog(address: AddressListResponse.Address?, activity: Activity?, string: String) {
            if(activity != null)  {
                val builder = androidx.appcompat.app.AlertDialog.Builder(activity, R.style.MkAlertDialogTheme)
                builder.setTitle("")
                builder.setMessage(string)
                builder.setPositiveButton(activity.getString(R.string.ok_sure)) { dialog, _ -> dialog.dismiss() }
                builder.setCancelable(false)
                builder.show()
            }
        }

        /**
         * Sets the customer id as MoEngage's unique id, then name, email and store and location
         * attributes. The mobile number is sent only when non-empty, and missing store values are
         * sent as empty strings.
         */
        fun trackUserAttributeOnLogin(context: Context, customerInfo: Customer) {
            val moEHelper = MoEHelper.getInstance(context)
            moEHelper.setUniqueId(customerInfo.customer_id)
            moEHelper.setUserAttribute("USER_ATTRIBUTE_USER_FIRST_NAME", customerInfo.firstname)
            moEHelper.setUserAttribute("USER_ATTRIBUTE_USER_LAST_NAME", customerInfo.lastname)
            moEHelper.setUserAttribute("USER_ATTRIBUTE_USER_NAME", "${customerInfo.firstname} ${customerInfo.lastname}")
            moEHelper.setUserAttribute("USER_ATTRIBUTE_USER_EMAIL", customerInfo.email)
            if (!TextUtils.isEmpty(customerInfo.telephone)) {
                moEHelper.setUserAttribute("USER_ATTRIBUTE_USER_MOBILE", customerInfo.telephone)
            }
            moEHelper.setUserAttribute("Store Code", prefs.getString(Constants.VENDOR_ID, "") ?: "")
            moEHelper.setUserAttribute("Store name", prefs.getString(Constants.SHOP_NAME, "") ?: "")
            moEHelper.setUserAttribute("Pin Code", prefs.getString(Constants.USER_POSTCODE, "") ?: "")
            moEHelper.setUserAttribute("City", prefs.getString(Constants.MAIN_CITY, "") ?: "")
        }

        /**
         * Tracks Screen_view with commonProperties plus the screen name and store status; store
         * status counts as open when nothing is stored.
         */
        @JvmStatic
        fun moEngageScreenViewEvent(context: Context, screenName: String) {
            val params = commonProperties
            params.addAttribute("Screen Name", screenName)
            params.addAttribute("Store status", if(Constants.MOENGAGE_STORE_STATUS.let { prefs.getBoolean(it, true) }) "open" else "close")
            MoEHelper.getInstance(context).trackEvent("Screen_view", params)
        }

        /**
         * Always tracks through the MoEHelper instance for the application context, whichever
         * context is passed.
         */
        fun addMoEngageEvent(context: Context, eventName:String, properties: Properties){
            MoEHelper.getInstance(context.applicationContext).trackEvent(eventName, properties)
        }

        /**
         * Writes the body into an okio Buffer and reads it back as UTF-8; a null body or an
         * IOException yields "".
         */
        fun bodyToString(request: RequestBody?): String {
            return try {
                val e = Buffer()
                if (request != null)
                    request.writeTo(e)
                else
                    return ""
               e.readUtf8()
            } catch (e: IOException) {
                ""
            }
        }
         /**
          * True when either the GPS or the network provider is enabled; a provider check that
          * throws counts as disabled. Requires the static context.
          */
         fun checkLocationSettings():Boolean {
            val locationManager: LocationManager = context!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            var gps_enabled = false
            var network_enabled = false

            try {
                gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            } catch (ex: Exception) {
                Log.d("EXCEPTION SETTINGS","gps_enabled null")
            }

            try {
                network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                Log.d("EXCEPTION SETTINGS","network_enabled null")
            } catch (ex: Exception) {
                Log.d("EXCEPTION SETTINGS","gps_enabled null")
                return gps_enabled or network_enabled
            }
            return gps_enabled or network_enabled
        }
        /**
         * Below API 23, permissions are granted at install, so true is returned. From API 23 on,
         * only ACCESS_FINE_LOCATION is checked, so coarse permission alone gives false.
         */
        fun locationPermissionGranted(): Boolean {
            var permissionGranted = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val fineLocationPermission = ContextCompat.checkSelfPermission(context!!, android.Manifest.permission.ACCESS_FINE_LOCATION)
                permissionGranted = fineLocationPermission == PackageManager.PERMISSION_GRANTED
            }
            return permissionGranted
        }

        /**
         * Deletes files and folders under dir that were last modified more than numDays days ago,
         * and returns how many were deleted. Subfolders are processed first because File.delete
         * fails on a folder that is not empty. With numDays 7, the cutoff is now minus 604800000
         * ms, and the product is computed as a Long. A null listing or any other exception stops
         * the scan of that folder, is logged, and returns the count so far; a null dir or a
         * non-directory returns 0.
         */
        fun clearCacheFolder(dir: File?, numDays: Int): Int {
            var deletedFiles = 0
            if (dir != null && dir.isDirectory) {
                try {
                    for (child in dir.listFiles()!!) {
                        //first delete subdirectories recursively

                        if(child.isDirectory){
                            deletedFiles += clearCacheFolder(child, numDays)
                        }
                        //then delete the files and subdirectories in this dir
                        //only empty directories can be deleted, so subdirs have been done first
                        val isOldModifiedDate = child.lastModified() < Date().time - numDays * 86400000.toLong()
                        if (isOldModifiedDate) {
                            if (child.delete()) {
                                deletedFiles++
                            }
                        }

                    }
                } catch (e: Exception) {
                    Log.e(TAG, String.format("Failed to clean the cache, error %s", e.message))
                }
            }
            return deletedFiles
        }

        /**
         * Produces, for example, "lat/lng: (12.5,77.25)", with no space after the comma.
         */
        fun toLatLong(latlong: LatLng) : String {
            return StringBuilder(60).append("lat/lng: (").append(latlong.latitude).append(",").append(latlong.longitude)
                    .append(")").toString()
        }

        /**
         * The minimum_version saved by saveBasicSettings, or 0 if it was never stored.
         */
        val getBasicSettingMinimumAppVersion : Long
            get(){
                return SharedPreferencesHelper.defaultPrefs().getLong("minimum_version", 0)
            }
        /**
         * False unless both strings are non-empty. Otherwise both are parsed as doubles, and the
         * customer is outside when the distance is strictly greater than the radius; for example,
         * radius "5000" and distance "5000.5" give true. Non-numeric text throws
         * NumberFormatException.
         */
        fun isCustomerOutsideVendorServiceableArea(vendorServiceableRadius: String?, customerEstimatedDistanceInMeters: String?) : Boolean {
            if(vendorServiceableRadius != null && vendorServiceableRadius > "" && customerEstimatedDistanceInMeters != null && customerEstimatedDistanceInMeters > "") {
                val customerDistance: Double = customerEstimatedDistanceInMeters?.toDouble() ?: 0.0
                val radius: Double = vendorServiceableRadius.toDouble()
                return customerDistance > radius
            }
            return false
        }
        /**
         * Numbers the days from Monday = "1" through Sunday = "7", unlike Calendar, where Sunday
         * is 1.
         */
        val currentDayOfWeek : String
            get(){
                val calender = Calendar.getInstance()
                return when (calender.get(Calendar.DAY_OF_WEEK)) {
                    Calendar.SUNDAY -> "7"
                    Calendar.MONDAY -> "1"
                    Calendar.TUESDAY -> "2"
                    Calendar.WEDNESDAY -> "3"
                    Calendar.THURSDAY -> "4"
                    Calendar.FRIDAY -> "5"
                    Calendar.SATURDAY -> "6"
                    else -> ""
                }
            }

        /**
         * A 24-hour timestamp in the device's default time zone, unlike the 12-hour times
         * matchTimeRange parses.
         */
        val currentTimeStamp: String
            get() {
                val dateFormat: DateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH)
                val currentDate = Calendar.getInstance() // Get the current date
                return dateFormat.format(currentDate.time)
            }

        /**
         * From API 28, returns longVersionCode; before that, the int versionCode widened to Long.
         * Returns 0 if the package cannot be found.
         */
        fun getCurrentAppVersion(mActivity: Activity) : Long{
            return try {
                val pInfo: PackageInfo =
                    mActivity.packageManager.getPackageInfo(mActivity.applicationContext.packageName, 0)
                val version: Long = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pInfo.longVersionCode else pInfo.versionCode.toLong()
                version
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                0
            }
        }

        /**
         * A new RequestOptions on every access, with Glide caching both original and transformed
         * images on disk.
         */
        val glideRequestOptions: RequestOptions
            @JvmStatic get() = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)

        /**
         * Does nothing for a null context; the toast is long by default.
         */
        @JvmOverloads
        fun showToast(context: Context?, msg: String?, len: Int = Toast.LENGTH_LONG) {
            context ?: return
            Toast.makeText(context, msg, len).show()
        }

        /**
         * Splits on single spaces and upper-cases the first character of each part, so "hello
         * world" keeps its double space and gives "Hello  World".
         */
        fun capitalizeWords(sentence: String): String {
            return sentence.split(" ").map { it.capitalize() }.joinToString(" ")
        }

        /**
         * Multiplies by density; for example, 16 dp at density 2.0 gives 32 px.
         */
        fun convertDpToPixel(context: Context, dp: Float): Float {
            val resources = context.resources
            return dp * resources.displayMetrics.density
        }

        /**
         * Uses scaledDensity, which includes the user's font scale, so the same number can give
         * more pixels than convertDpToPixel.
         */
        fun convertSpToPixel(context: Context, sp: Float): Float {
            val resources = context.resources
            return sp * resources.displayMetrics.scaledDensity
        }

        /**
         * Uses the system display metrics instead of a context, so it can be called without one.
         */
        fun getToPx(number: Number): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, number.toFloat(), Resources.getSystem().displayMetrics)

        /**
         * Hex MD5 of the text's UTF-8 bytes. BigInteger.toString(16) drops leading zeros, so
         * padStart restores the fixed width of 32 characters.
         */
        fun md5(text: String): String {
            val md = MessageDigest.getInstance("MD5")
            return BigInteger(1, md.digest(text.toByteArray())).toString(16).padStart(32, '0')
        }

        /**
         * Opens the url only if some activity can handle the VIEW intent; otherwise shows a short
         * toast.
         */
        fun openUrl(context: Context, url: String?) {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            if (i.resolveActivity(context.packageManager) != null)
                context.startActivity(i)
            else {
                Toast.makeText(context, "No Client Found to Handle this request", Toast.LENGTH_SHORT).show()
            }
            return
        }

        /**
         * Tries the market scheme first, and falls back to the web store page when no app handles
         * that scheme.
         */
        fun openInPlayStore(context: Context) {
            val appPackageName = context.packageName
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
            } catch (anfe: ActivityNotFoundException) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
            }
        }

        /**
         * Slides the view up or down only when it sits in a CoordinatorLayout with
         * HideBottomViewOnScrollBehavior. Returns true only after sliding up; it returns false
         * after sliding down and when nothing was changed.
         */
        fun showButton(fab: FrameLayout, visible: Boolean) : Boolean {
            val  params = fab.layoutParams
            if (params is CoordinatorLayout.LayoutParams) {
                val behavior = params.behavior
                if (behavior is HideBottomViewOnScrollBehavior<*>) {
                    if(visible) {
                        (behavior as HideBottomViewOnScrollBehavior<FrameLayout>).slideUp(fab)
                        return true
                    }else {
                        (behavior as HideBottomViewOnScrollBehavior<FrameLayout>).slideDown(fab)
                        return false
                    }
                } else {
                    return false
                }
            }else return false
        }
    }

    /**
     * Drops clicks that arrive within defaultInterval ms of the last accepted click; with 1000,
     * clicks at 5000, 5600 and 6100 ms run, are dropped, and run. Time comes from elapsedRealtime,
     * which wall-clock changes do not affect, and it is updated only on accepted clicks.
     */
    class SafeClickListener(
        private var defaultInterval: Int = 1000,
        private val onSafeCLick: (View) -> Unit
    ) : View.OnClickListener {
        private var lastTimeClicked: Long = 0
        override fun onClick(v: View) {

            if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
                return
            }
            lastTimeClicked = SystemClock.elapsedRealtime()
            onSafeCLick(v)
        }
    }
}
