/*
 * Shows a customer support screen that offers email, a care-line call, a call to the user's store,
 * chat and feedback, and hides each contact option whose data is missing. Store contact details
 * are fetched through the view model for the vendor id held in shared preferences. They are
 * written back into those preferences, where the click handlers and the hours check read them
 * again. The store-call row appears only when a promoter mobile is cached and the current time
 * falls inside the stored opening hours. This check runs once in onCreate from earlier cached
 * values and again whenever fresh data arrives, and each contact tap logs analytics events before
 * handing off to another app.
 */
package com.vallevik.ui.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.facebook.appevents.AppEventsConstants
import com.vallevik.R
import com.vallevik.databinding.FragmentCustomerSupportBinding
import com.vallevik.ui.fragments.dialogfragment.FeedbackDialogFragment
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Constants.Companion.PROMOTER_MOBILE
import com.vallevik.utilities.Constants.Companion.PROMOTER_NAME
import com.vallevik.utilities.Constants.Companion.REC_SHOP_CLOSING_TIME
import com.vallevik.utilities.Constants.Companion.REC_SHOP_OPENING_TIME
import com.vallevik.utilities.Constants.Companion.SHOPE_PHONE
import com.vallevik.utilities.Constants.Companion.SHOP_NAME
import com.vallevik.utilities.Constants.Companion.USER_POSTCODE
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.viewmodel.LoginSignupViewModel

import dagger.hilt.android.AndroidEntryPoint

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

@AndroidEntryPoint
class CustomerSupportActivity : Hilt_CustomerSupportActivity() {

    /**
     * Shared preferences are the cache between the network observer and the click handlers: the
     * observer writes promoter and hours values here, and the handlers and timeBetween10to7 read
     * them back.
     */
    val prefs = SharedPreferencesHelper.defaultPrefs()

    private lateinit var accountViewModel: LoginSignupViewModel

    private lateinit var binding: FragmentCustomerSupportBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentCustomerSupportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.customer_support)
        // The action bar's own title is hidden below and its text copied into the custom
        // toolbarTitle view, so the title has to be set before this copy.
        binding.toolbarTitle.text = binding.toolbar.title
        binding.toolbarTitle.visibility = View.VISIBLE
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        accountViewModel = ViewModelProvider(this).get(LoginSignupViewModel::class.java)

        binding.contactStore.text = String.format(getString(R.string.customer_call_support_text))

        // Observers are registered before handleClicks, but the response arrives later, so the
        // first visibility decision in handleClicks uses values cached earlier and is made again
        // in the observer.
        setUpObservers()
        handleClicks()
    }

    private fun handleClicks() {
        // A contact row is hidden when its basic-setting value is an empty string; its listener is
        // still attached below.
        if (Helper.basicSetting?.customerCareEmail?.isEmpty()!!) {
            binding.emailBtn.visibility = View.GONE
            binding.emailSubText.visibility = View.GONE
            binding.email.visibility = View.GONE
            binding.writeArrow.visibility = View.GONE
        }
        if (Helper.basicSetting?.newCustomerCareNumber?.isEmpty()!!) {
            binding.callBtn.visibility = View.GONE
            binding.callArrow.visibility = View.GONE
            binding.callUs.visibility = View.GONE
            binding.callUsSubText.visibility = View.GONE
        }
        // The && short-circuits, so when no promoter mobile is cached timeBetween10to7 never runs
        // and the timing text is not filled on this path.
        if (!prefs.getString(PROMOTER_MOBILE, "").isNullOrEmpty() && timeBetween10to7())
            binding.contactStoreVisiblity.visibility = View.VISIBLE
        else binding.contactStoreVisiblity.visibility = View.GONE

        binding.emailBtn.setOnClickListener {
            try {
                var bundle = Bundle()
                bundle.putString("fb_description", "EMAIL")
                // Analytics events are sent before startActivity, so they are logged even when no
                // app can handle the intent and the toast shows instead.
                Helper.logFBPixelEvent(AppEventsConstants.EVENT_NAME_CONTACT, bundle)
                logContactFirebaseEvent("email", "my account")
                // ACTION_SENDTO with a mailto URI narrows the choice to email apps and prefills
                // the recipient with the customer care address.
                startActivity(
                    Intent(
                        Intent.ACTION_SENDTO,
                        Uri.fromParts("mailto", Helper.basicSetting?.customerCareEmail, null)
                    )
                )
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, "No app found to handle Email activity", Toast.LENGTH_SHORT)
                    .show()
            }
        }

        binding.callStoreBtn.setOnClickListener {
            try {
                var bundle = Bundle()
                bundle.putString("fb_description", "TELEPHONE")
                bundle.putString("device_type", "android")
                Helper.logFBPixelEvent(AppEventsConstants.EVENT_NAME_CONTACT, bundle)
                logContactFirebaseEvent("contact number", "my account")
                // Both call buttons log the same call_to_retailer event; only the type attribute,
                // "store contact " here and "mk support" below, tells them apart.
                var cmnProperties = Helper.commonProperties
                cmnProperties.addAttribute("type", "store contact ")
                Helper.addMoEngageEvent(this, "call_to_retailer", cmnProperties)
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call.
                val dialIntent =
                    Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + prefs.getString(PROMOTER_MOBILE, "")))
                startActivity(dialIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, "No app found to handle Call activity", Toast.LENGTH_SHORT)
                    .show()
            }
        }

        binding.callBtn.setOnClickListener {
            try {
                var bundle = Bundle()
                bundle.putString("fb_description", "TELEPHONE")
                bundle.putString("device_type", "android")
                Helper.logFBPixelEvent(AppEventsConstants.EVENT_NAME_CONTACT, bundle)
                logContactFirebaseEvent("contact number", "my account")
                var cmnProperties = Helper.commonProperties
                cmnProperties.addAttribute("type", "mk support")
                Helper.addMoEngageEvent(this, "call_to_retailer", cmnProperties)
                val dialIntent =
                    Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Helper.basicSetting?.newCustomerCareNumber))
                startActivity(dialIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, "No app found to handle Call activity", Toast.LENGTH_SHORT)
                    .show()
            }
        }

        binding.chatBtn.setOnClickListener {
            val intent = Intent(this, ChatActivity::class.java)
            startActivity(intent)
        }

        binding.ctaFeedback.setOnClickListener {
            // The dialog is tagged with this activity's simple class name,
            // "CustomerSupportActivity".
            FeedbackDialogFragment.newInstance(null).show(supportFragmentManager, this.javaClass.simpleName)
        }
    }

    /**
     * Builds the "contact" Firebase event, adding each field only when it has a value: the
     * customer id only when positive, and vendor id, shop name and postcode only when non-empty in
     * preferences. For example, ("email", "my account") with customer id 0 and nothing stored
     * sends only contact_method and section.
     */
    private fun logContactFirebaseEvent(type: String, value: String) {
        var bundle = Bundle()
        if (Helper.getCustomerId() > 0) {
            bundle.putString("customer_id", Helper.getCustomerId().toString())
        }
        if (!prefs.getString(Constants.VENDOR_ID, "").isNullOrEmpty()) {
            bundle.putString("vendor_id", prefs.getString(Constants.VENDOR_ID, ""))
        }
        if (!prefs.getString(SHOP_NAME, "").isNullOrEmpty()) {
            bundle.putString("vendor_name", prefs.getString(SHOP_NAME, ""))
        }
        if (!prefs.getString(USER_POSTCODE, "").isNullOrEmpty()) {
            bundle.putString("pincode", prefs.getString(USER_POSTCODE, ""))
        }
        if (type.isNotEmpty()) {
            bundle.putString("contact_method", type)
        }
        if (value.isNotEmpty()) {
            bundle.putString("section", value)
        }
        Helper.sendFirebaseEvent("Contact".lowercase(), bundle)
    }

    /**
     * Every item is reported as handled by returning true; only Up does anything, and it acts as
     * Back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return true
    }

    private fun setUpObservers() {
        // The vendor id falls back to an empty string, so the request is made even when no vendor
        // is stored.
        accountViewModel.getSellerContactNumber(prefs.getString(Constants.VENDOR_ID, "")!!)
            .observe(this, Observer {
                if (it?.data != null) {
                    // A blank telephone keeps the earlier SHOPE_PHONE, whereas the promoter and
                    // hours values below are overwritten on every response, even with empty ones.
                    if (it.data.telephone.isNotBlank()) {
                        SharedPreferencesHelper.set(
                            prefs,
                            SHOPE_PHONE,
                            it.data.telephone
                        )
                    }

                    SharedPreferencesHelper.set(prefs, PROMOTER_MOBILE, it.data.promoterMobile)
                    SharedPreferencesHelper.set(prefs, PROMOTER_NAME, it.data.promoterName)
                    SharedPreferencesHelper.set(prefs, REC_SHOP_OPENING_TIME, it.data.openingTime)
                    SharedPreferencesHelper.set(prefs, REC_SHOP_CLOSING_TIME, it.data.closingTime)

                    // Running the check again here picks up the hours and promoter mobile just
                    // stored and refreshes the timing text.
                    if (!prefs.getString(PROMOTER_MOBILE, "").isNullOrEmpty() && timeBetween10to7())
                        binding.contactStoreVisiblity.visibility = View.VISIBLE
                    else binding.contactStoreVisiblity.visibility = View.GONE

                }
            })
    }

    // Shows the store's opening hours and tells whether the current IST time lies within them.
    private fun timeBetween10to7(): Boolean {

        val curTimeZone = TimeZone.getTimeZone("Asia/Kolkata")
        val simpleDateFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
        val sdf = SimpleDateFormat("h aa", Locale.ENGLISH)
        val sdfDate = SimpleDateFormat("h:mm aa", Locale.ENGLISH)
        // A missing opening or closing time falls back to "10:00:00" for both.
        val startTime24hr =
            simpleDateFormat.parse(prefs.getString(REC_SHOP_OPENING_TIME, "10:00:00"))
        val endTime24hr =
            simpleDateFormat.parse(prefs.getString(REC_SHOP_CLOSING_TIME, "10:00:00"))
        val tempCal = Calendar.getInstance(curTimeZone)
        tempCal.time = startTime24hr
        // Only hour, minute and second are copied onto a calendar for the current date in IST, so
        // the window is compared on today's date and the date from the parsed string is dropped.
        val startCal = Calendar.getInstance(curTimeZone)
        startCal.set(Calendar.HOUR_OF_DAY, tempCal.get(Calendar.HOUR_OF_DAY))
        startCal.set(Calendar.MINUTE, tempCal.get(Calendar.MINUTE))
        startCal.set(Calendar.SECOND, tempCal.get(Calendar.SECOND))

        val endCal = Calendar.getInstance(curTimeZone)
        tempCal.time = endTime24hr
        endCal.set(Calendar.HOUR_OF_DAY, tempCal.get(Calendar.HOUR_OF_DAY))
        endCal.set(Calendar.MINUTE, tempCal.get(Calendar.MINUTE))
        endCal.set(Calendar.SECOND, tempCal.get(Calendar.SECOND))

        // Whole hours use the shorter pattern: on a device set to IST, "19:00:00" shows as "7 PM"
        // and "10:30:00" as "10:30 AM".
        val storeStartTime =
            if (startCal.get(Calendar.MINUTE) == 0) sdf.format(startCal.time) else sdfDate.format(
                startCal.time
            )
        val storeEndTime =
            if (endCal.get(Calendar.MINUTE) == 0) sdf.format(endCal.time) else sdfDate.format(
                endCal.time
            )
        binding.timing.text = String.format(getString(R.string.available_from_store), storeStartTime, storeEndTime)
        val curCal = Calendar.getInstance(curTimeZone)
        // Both comparisons are strict, so a moment equal to the start or end counts as outside.
        // With a closing time at or before the opening time, as with the two equal defaults, the
        // result is always false.
        return  curCal.after(startCal) && curCal.before(endCal)
    }
}
