/*
 * Shows the order-confirmation screen after checkout. It reads the delivery type, COD flag,
 * consent flag and order id from the launching intent, picks a payment message from preferences,
 * and sends consent, and optionally a Smart Pick selection, through LoginSignupViewModel. From
 * this screen the user can open a tracking dialog, and from that a rating dialog; their results
 * come back through LiveData observers registered in onCreate. One onChanged handles both the
 * automatic consent call and the manual confirm tap, and confirmRequest tells them apart. The back
 * button, the back arrow and continue shopping all return to HomePageActivity in a cleared task.
 */
package com.vallevik.ui.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallevik.R
import com.vallevik.retrofit.request.SaveSmartPickRequest
import com.vallevik.retrofit.request.SubmitFeedbackRequest
import com.vallevik.retrofit.response.ConsentResponse
import com.vallevik.retrofit.response.LatLngAndArea
import com.vallevik.retrofit.response.OrderTracking
import com.vallevik.retrofit.response.RatingQuestionnaireData
import com.vallevik.retrofit.response.RatingQuestionnaireResponse
import com.vallevik.retrofit.response.ShowRatingForOrder
import com.vallevik.retrofit.response.TrackOrderResponse
import com.vallevik.ui.dialog.RevampDialog
import com.vallevik.ui.fragments.dialogfragment.RateUsDialog
import com.vallevik.ui.fragments.dialogfragment.TrackingOrderDialog2
import com.vallevik.utilities.Constants
import com.vallevik.utilities.FontText
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.viewmodel.CheckoutViewModel
import com.vallevik.viewmodel.LoginSignupViewModel

import dagger.hilt.android.AndroidEntryPoint

import java.lang.reflect.Type

/**
 * The activity implements the click, tracking-dialog, rating-dialog and consent-observer
 * interfaces itself, so `this` is passed wherever one of those callbacks is needed.
 */
@AndroidEntryPoint
class PlaceOrderActivity : Hilt_PlaceOrderActivity(), View.OnClickListener,
    TrackingOrderDialog2.TrackOrderCtaListener, RateUsDialog.RatingDialogListener,
    Observer<ConsentResponse?> {

    /**
     * Assigned in onCreate before any call uses it; the track-order click also checks
     * isInitialized before calling it.
     */
    lateinit var model: LoginSignupViewModel
    /**
     * Taken from the Constants.ORDER_ID extra; when null, no consent, tracking or confirm call is
     * made, and Smart Pick sends a null order id.
     */
    var orderIDData: String? = null
    /**
     * Only sendConfirmRequest sets this to true; until then onChanged ignores failures, so a
     * failing automatic consent call in onCreate shows nothing.
     */
    private var confirmRequest = false
    /**
     * Kept so questionnaire updates and feedback results can reach the dialog opened by
     * rateUsClicked; each new dialog replaces it.
     */
    private var ratingDialog: RateUsDialog? = null
    /**
     * Rating id of the last submitted feedback; after a successful submit, 4 or more may lead to
     * the Play Store prompt, and a failed submit resets it to 0.
     */
    private var currentRating = 0
    var prefs: SharedPreferences = SharedPreferencesHelper.defaultPrefs()

    /**
     * Asks the review API for a ReviewInfo and launches the review flow only if that request
     * succeeds; a failed request ends here with nothing logged.
     */
    private fun launchInAppReview() {
        val reviewManager = ReviewManagerFactory.create(this)
        val reviewInfoTask = reviewManager.requestReviewFlow()
        reviewInfoTask.addOnCompleteListener { reviewRequest ->
            if (reviewRequest.isSuccessful) {
                reviewRequest.result.let { reviewInfo ->
                    val flow = reviewManager.launchReviewFlow(this, reviewInfo)
                    flow.addOnCompleteListener {
                        Log.e(javaClass.simpleName, "Success")
                    }
                    flow.addOnFailureListener { ex ->
                        Log.e(javaClass.simpleName, ex.toString())
                    }
                }
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_place_order)
        model =
            ViewModelProvider(this).get(LoginSignupViewModel::class.java)
        findViewById<AppCompatImageView>(R.id.toolbarBackBtn).setOnClickListener(this)
        findViewById<Button>(R.id.btContinueShopping).setOnClickListener(this)
        findViewById<TextView>(R.id.confirmButton).setOnClickListener(this)
        // Read as Serializable and compared with the enum constant; a missing or different value
        // falls through to the COD/online branch.
        val deliveryType = intent.getSerializableExtra("deliveryType")
        val consent = intent.getBooleanExtra("consent", false)
        orderIDData = intent.getStringExtra(Constants.ORDER_ID)
        val isCod = intent.getBooleanExtra("isCod", false)

        // Store pickup always shows online_text; for other delivery types, isCod chooses between
        // cod_text and online_text, and a missing key shows an empty string.
        if (deliveryType == CheckoutViewModel.DeliveryType.PICKUP_FROM_STORE) {
            findViewById<FontText>(R.id.cod_title).text =
                SharedPreferencesHelper.defaultPrefs().getString("online_text", "")
        } else {
            if (isCod)
                findViewById<FontText>(R.id.cod_title).text =
                    SharedPreferencesHelper.defaultPrefs().getString("cod_text", "")
            else
                findViewById<FontText>(R.id.cod_title).text =
                    SharedPreferencesHelper.defaultPrefs().getString("online_text", "")
        }

        // Sends the intent's consent flag (false if absent); the result reaches onChanged while
        // confirmRequest is still false.
        if (orderIDData != null) {
            model.sendConsentRequest(consent, orderIDData!!).observe(this, this)
        }
        //If customer chose Smart Pick then save selection
        val smartPick = intent.getBooleanExtra("smart-pick", false)
        if (smartPick) {
            // Stays null unless DELIVERY_LOCATION_NAME holds a non-empty entry, which is parsed as
            // JSON into LatLngAndArea.
            var locationAndArea: LatLngAndArea? = null
            val deliveryLocationName = prefs.getString(Constants.DELIVERY_LOCATION_NAME, "")

            if (prefs.contains(Constants.DELIVERY_LOCATION_NAME) && deliveryLocationName != null && deliveryLocationName.isNotEmpty()) {
                locationAndArea = Gson().fromJson(
                    prefs.getString(Constants.DELIVERY_LOCATION_NAME, ""),
                    LatLngAndArea::class.java
                )
            }
            val persistedCustomer = Helper.customer
            // Built from the cached customer, the stored vendor id (empty if absent), the order
            // id, the name as "first last" and the address, which may be null.
            val request = SaveSmartPickRequest(
                persistedCustomer.customer_id,
                persistedCustomer.telephone,
                prefs.getString(Constants.VENDOR_ID, ""),
                orderIDData,
                "${persistedCustomer.firstname} ${persistedCustomer.lastname}",
                locationAndArea?.formattedAddress
            )
            // The result of this call is not observed in this activity.
            model.saveSmartPick(request)
        }
        val orderID = findViewById<FontText>(R.id.orderID)
        orderID.text = orderIDData
        val trackOrder = findViewById<Button>(R.id.trackOrder)
        // Each tap starts a new trackOrder call with a new observer, and each non-null
        // order_tracking response shows a fresh TrackingOrderDialog2.
        trackOrder.setOnClickListener({ it: View? ->
            if (orderIDData != null && this::model.isInitialized) {
                model.trackOrder(orderIDData!!)
                    .observe(this) { trackOrderResponse: TrackOrderResponse? ->
                        if (trackOrderResponse == null) return@observe
                        // A null response or null data ends the callback without any message to
                        // the user.
                        val trackingData = trackOrderResponse.data ?: return@observe
                        val orderTrackingDetails = trackingData.order_tracking
                        if (orderTrackingDetails != null) {
                            // Kept in the field so a later notNow result can remove the rate
                            // button from this dialog.
                            trackingOrderDialog = TrackingOrderDialog2()
                            trackingOrderDialog!!.setData(orderTrackingDetails)
                            trackingOrderDialog!!.setListener(this)
                            trackingOrderDialog!!.show(
                                supportFragmentManager,
                                "TrackingOrder"
                            )
                            logTrackOrderEvent(orderTrackingDetails)
                        }
                    }
            }
        })
        // The count is checked before it is written: stored values 0 and 1 skip the review, and
        // from 2 on it is requested. For example, the third onCreate reads 2, launches the review
        // and stores 3. Recreation also runs onCreate and counts.
        val orderCount = prefs.getInt("order_count", 0)
        if (orderCount >= 2)
            launchInAppReview()


        SharedPreferencesHelper.set(prefs, "order_count", orderCount + 1)

        // Both branches do the same thing: they parse the questionnaire JSON cached in preferences
        // and pass it to the open rating dialog, so the success flag does not change what is
        // shown. A missing or unparsable entry ends in the catch and is only logged.
        model.questionairreResponseLiveData.observe(
            this,
            object : Observer<RatingQuestionnaireResponse> {
                override fun onChanged(ratingQuestionnaireResponse: RatingQuestionnaireResponse) {
                    if (ratingQuestionnaireResponse.success) {
                        try {
                            // A TypeToken is needed because Gson cannot recover the list's element
                            // type from a plain class.
                            val listType: Type =
                                object : TypeToken<ArrayList<RatingQuestionnaireData?>?>() {}.type
                            val list = Gson().fromJson<ArrayList<RatingQuestionnaireData>>(
                                prefs.getString(Constants.RATING_QUESTIONAIRRE_DATA, ""),
                                listType
                            ) as ArrayList<RatingQuestionnaireData>
                            if (ratingDialog != null) {
                                ratingDialog!!.updateQuestionnaire(list)
                            }
                        } catch (ex: Exception) {
                            Log.e("rating Questionairre", ex.toString())
                        }
                    } else {
                        try {
                            val listType: Type =
                                object : TypeToken<ArrayList<RatingQuestionnaireData?>?>() {}.type
                            val list = Gson().fromJson<ArrayList<RatingQuestionnaireData>>(
                                prefs.getString(Constants.RATING_QUESTIONAIRRE_DATA, ""),
                                listType
                            ) as ArrayList<RatingQuestionnaireData>
                            if (ratingDialog != null) {
                                ratingDialog!!.updateQuestionnaire(list)
                            }
                        } catch (ex: Exception) {
                            Log.e("rating Questionairre", ex.toString())
                        }
                    }
                }
            })
        model.submitFeedbackResponseLiveData.observe(this, Observer { response ->
            if (response != null) {
                if (response.success) {
                    Toast.makeText(
                        this@PlaceOrderActivity,
                        response.message, Toast.LENGTH_SHORT
                    )
                        .show()
                    if (ratingDialog != null) {
                        ratingDialog!!.dismiss()
                    }
                    // Example: rating 5 with PLAYSTORE_REDIRECTED unset shows the Play Store
                    // prompt; rating 3, or the flag already true, shows
                    // Helper.showWillInvestigateDialog instead.
                    if (currentRating >= 4 && prefs.getBoolean(
                            Constants.PLAYSTORE_REDIRECTED,
                            false
                        ) == false
                    ) {
                        showRateOnPlaystoreDialog()
                    } else {
                        Helper.showWillInvestigateDialog(this@PlaceOrderActivity)
                    }
                } else {
                    // The error is passed to the rating dialog only while it is still added and
                    // visible.
                    if (ratingDialog != null && ratingDialog?.isAdded == true && ratingDialog?.isVisible == true && ratingDialog != null) {
                        ratingDialog!!.notifyErrorOccured()
                    }
                    // Cleared so that a later success without a new submit cannot act on a failed
                    // rating.
                    currentRating = 0
                    // Shows the first server error if there is one, otherwise a fixed message.
                    if (response.errors.size > 0) {
                        Toast.makeText(
                            this@PlaceOrderActivity,
                            response.errors.get(0), Toast.LENGTH_SHORT
                        )
                            .show()
                    } else {
                        Toast.makeText(
                            this@PlaceOrderActivity,
                            "Sorry , your rating could not be submitted .Please try again later",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
                // Resets the LiveData after handling, so the same result is not processed again
                // when the observer re-attaches, for example after recreation.
                model.submitFeedbackResponseLiveData.postValue(null)
            }
        })
        // The rating dialog is dismissed whatever the result; only on success is the rate button
        // removed from the tracking dialog, and only while that dialog is still added.
        model.notNowFeedbackLiveData.observe(this) { baseResponse ->
            if (baseResponse.success) {
                if (ratingDialog != null) {
                    ratingDialog!!.dismiss()
                }
                if (trackingOrderDialog != null && trackingOrderDialog?.isAdded == true && trackingOrderDialog != null) {
                    trackingOrderDialog!!.removeRateButton()
                }
            } else {
                if (ratingDialog != null) {
                    ratingDialog!!.dismiss()
                }
            }
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes the current task, this screen included, so the
     * user cannot come back to the confirmation.
     */
    fun continueAfterCheckout() {
        val intent = Intent(applicationContext, HomePageActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    /**
     * Back never simply finishes this activity; it always goes through the same path to the home
     * page.
     */
    public override fun onBackPressed() {
        continueAfterCheckout()
    }

    /**
     * Dispatches the three views registered in onCreate; the track-order button has its own lambda
     * and does not arrive here.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbarBackBtn -> {
                continueAfterCheckout()
            }
            R.id.btContinueShopping -> {
                continueAfterCheckout()
            }
            R.id.confirmButton -> {
                sendConfirmRequest()
            }
        }
    }

    /**
     * Does nothing without an order id. Otherwise it marks the request as a confirm and disables
     * the button against repeat taps. onChanged enables it again only on failure, so after a
     * success it stays disabled.
     */
    private fun sendConfirmRequest() {
        if (orderIDData != null) {
            confirmRequest = true
            findViewById<TextView>(R.id.confirmButton).isEnabled = false
            // Sends consent as true; each tap creates a new LiveData observed by this activity's
            // onChanged.
            model.sendConsentRequest(true, orderIDData.toString()).observe(this, this)
        }
    }

    /**
     * Receives both consent calls. Only failures lead to any action, and only after a confirm tap:
     * a null response gives a generic toast, and a failed one shows the first error or the
     * message.
     */
    override fun onChanged(response: ConsentResponse?) {
        if (response == null) {
            if (confirmRequest) {
                findViewById<TextView>(R.id.confirmButton).isEnabled = true
                Toast.makeText(this, "Some error occurred", Toast.LENGTH_SHORT).show()
            }
        } else {
            if (!response.success) {
                if (confirmRequest) {
                    findViewById<TextView>(R.id.confirmButton).isEnabled = true
                    if (response.errors.size > 0) {
                        Toast.makeText(this, response.errors.get(0), Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Logs the screen view to MoEngage and to Firebase on every resume; vendor_id is added only
     * when the stored value is not blank.
     */
    override fun onResume() {
        super.onResume()
        val vendorId = prefs.getString(Constants.VENDOR_ID, "")
        Helper.moEngageScreenViewEvent(this, "Order Placed Page")
        val firebaseAnalytics = Firebase.analytics
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Order Placed Page")
            param(FirebaseAnalytics.Param.SCREEN_CLASS, this@PlaceOrderActivity.javaClass.name)
            if (!vendorId.isNullOrBlank()) {
                param("vendor_id", vendorId)
            }
        }
    }

    /**
     * Sends the same tracking details to Firebase as a Bundle and to MoEngage as properties. It
     * reads the last trackList entry for order_text, so it expects a non-empty list.
     */
    internal fun logTrackOrderEvent(tracking: OrderTracking) {
        val bundle = Bundle()
        if (Helper.customer.customer_id.isNotEmpty()) {
            bundle.putString("customer_id", Helper.customer.customer_id)
        }
        bundle.putString("order_eta", tracking.eta)
        bundle.putString(
            "order_text",
            tracking.trackList.get(tracking.trackList.size - 1).order_text
        )
        bundle.putString(
            "vendor_id",
            prefs.getString(Constants.VENDOR_ID, "")
        )
        bundle.putString(
            "vendor_name",
            prefs.getString(Constants.SHOP_NAME, "")
        )
        bundle.putString(
            "pincode",
            prefs.getString(Constants.USER_POSTCODE, "")
        )
        bundle.putString("order_id", tracking.orderId)
        bundle.putString("total_amount", tracking.total)
        bundle.putString("section", "place order")
        // Comes from the intent extra Constants.ITEM_COUNT and is null if the launcher did not set
        // it.
        bundle.putString("product_count", intent.getStringExtra(Constants.ITEM_COUNT))

        val properties = Helper.commonProperties
        properties.addAttribute("order_eta", tracking.eta)
        properties.addAttribute("order_id", tracking.orderId)
        properties.addAttribute(
            "order_text",
            tracking.trackList.get(tracking.trackList.size - 1).order_text
        )
        if (Helper.customer.customer_id.isNotEmpty())
            properties.addAttribute("customer_id", Helper.customer.customer_id)

        properties.addAttribute(
            "vendor_id",
            prefs.getString(Constants.VENDOR_ID, "")
        )
        properties.addAttribute(
            "vendor_name",
            prefs.getString(Constants.SHOP_NAME, "")
        )
        properties.addAttribute(
            "pincode",
            prefs.getString(Constants.USER_POSTCODE, "")
        )
        properties.addAttribute("total_amount", tracking.total)
        properties.addAttribute("Screen Name", "place order")
        // The status is added only for an index inside the list. Example: with 4 entries,
        // selectedPosition 2 adds entry 2's status, while -1 or 4 adds none.
        if (tracking.selectedPosition > -1 && tracking.selectedPosition < tracking.trackList.size) {
            properties.addAttribute(
                "order_status",
                tracking.trackList.get(tracking.selectedPosition)
                    .order_status
            )
            bundle.putString(
                "status",
                tracking.trackList.get(tracking.selectedPosition).order_status
            )
        }

        Helper.sendFirebaseEvent("order_track", bundle)
        Helper.addMoEngageEvent(this, "Track Order", properties)
    }

    /**
     * Opens a new rating dialog only when none is visible, so repeated taps do not stack dialogs.
     * The questionnaire request's result arrives through questionairreResponseLiveData.
     */
    override fun rateUsClicked(orderId: String) {
        if (ratingDialog?.isVisible != true) {
            ratingDialog = RateUsDialog.newInstance(orderId)
            ratingDialog?.show(
                supportFragmentManager,
                if (ratingDialog != null) RateUsDialog::class.java.simpleName else null
            )
            if (ratingDialog != null) {
                ratingDialog!!.setDialogListener(this)
            }
            model.getQuestionaireList()
        }
    }

    /**
     * The rating is stored before submitting, so the feedback observer can compare it with 4 when
     * the response arrives.
     */
    override fun submitFeedback(submitFeedbackRequest: SubmitFeedbackRequest) {
        currentRating = submitFeedbackRequest.ratingId
        model.submitUserFeedback(submitFeedbackRequest)
    }

    /**
     * The result arrives in the notNowFeedbackLiveData observer registered in onCreate.
     */
    override fun notNow(request: ShowRatingForOrder) {
        model.notNowFeedback(request)
    }

    /**
     * Set by the track-order click and read by the notNow observer; null until the first tracking
     * dialog is shown.
     */
    var trackingOrderDialog: TrackingOrderDialog2? = null

    /**
     * Builds a two-button prompt: "Maybe Later" only dismisses it, while "Yes, Sure!" records the
     * redirect and opens the store listing.
     */
    private fun showRateOnPlaystoreDialog() {

        val dialog = RevampDialog.Builder()
            .setTitle("Rate on Playstore")
            .setMessage(resources.getString(R.string.rate_on_playstore_msg))

        dialog.rightButtonText = "Maybe Later"
        dialog.rightListener = (object : RevampDialog.OnActionPerformedListener {
            override fun onLeftBtnClicked() {

            }

            override fun onMidBtnClicked() {

            }

            override fun onRightBtnClicked() {
                dialog.dialog.dismiss()
            }
        })


        dialog.leftButtonText = "Yes, Sure!"
        dialog.leftListener = (object : RevampDialog.OnActionPerformedListener {
            override fun onLeftBtnClicked() {
                val revampDialog = dialog.dialog
                // Written before the store is launched, so the feedback observer does not offer
                // this prompt again.
                SharedPreferencesHelper.set(prefs, Constants.PLAYSTORE_REDIRECTED, true)
                // Uses the market: scheme first; the package name comes from Helper.context.
                val uri =
                    Uri.parse("market://details?id=" + Helper.context?.packageName)

                val myAppLinkToMarket =
                    Intent(Intent.ACTION_VIEW, uri)
                // try to find market app, and open it
                myAppLinkToMarket.addFlags(
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                            Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                )
                try {
                    startActivity(myAppLinkToMarket)
                } catch (e: ActivityNotFoundException ) {
                    // Falls back to the web listing when no app handles the market: URI.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + Helper.context?.packageName)
                        )
                    )
                }


                // The prompt is closed after the store has been launched.
                revampDialog.dismiss()

            }

            override fun onMidBtnClicked() {

            }

            override fun onRightBtnClicked() {

            }
        })


        // Shown with a fixed tag through the support fragment manager.
        dialog.build().show(supportFragmentManager, "rate_on_playstore_dialog")

    }

}
