/*
 * Shows the My Account screen: it tells the host activity which account option to display, shows
 * customer-care and store contact details, and collects rating feedback. The host activity must
 * implement ValleVikListener.OnAccountOptionClicked, which onAttach checks, and each option tap is
 * passed on to it along with analytics events. onViewCreated wires everything. It observes the
 * activity-scoped LoginSignupViewModel for the seller contact, which is cached in
 * SharedPreferences and then shown. It also observes the questionnaire options that feed
 * RatingQuestionnaireAdapter, whose selection callbacks fill selectedAnswersId until Submit posts
 * them with the typed text. Contact rows read their values from the Helper.basicSetting snapshot
 * and open the dialer or an email app.
 */
package com.vallevik.ui.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.vallevik.R
import com.vallevik.listeners.ValleVikListener
import com.vallevik.retrofit.request.AccountPostFeedbackModel
import com.vallevik.retrofit.response.AccountFeedbackQuesResponse
import com.vallevik.retrofit.response.Answer
import com.vallevik.retrofit.response.BasicSetting
import com.vallevik.ui.adapters.RatingQuestionnaireAdapter
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.viewmodel.LoginSignupViewModel

import dagger.hilt.android.AndroidEntryPoint

import com.moengage.core.Properties
import android.widget.Button
import android.widget.EditText
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.vallevik.utilities.FontText


/**
 * Acts as its own click listener for the four account cards and as the adapter's answer-selection
 * callback, so both kinds of event come back to methods of this class.
 */
@AndroidEntryPoint
class AccountFragment : Hilt_AccountFragment(), View.OnClickListener,
    RatingQuestionnaireAdapter.AnswerSelection {
    /**
     * Cleared in onDetach but not assigned anywhere in this class.
     */
    private var listenerToolbar: ValleVikListener.setToolbarListener? = null
    /**
     * Option to open once the view exists. newInstance sets it, onViewCreated dispatches it, then
     * it is reset to NOTHING.
     */
    private var optionToOpen: Constants.MyAccountOptions = Constants.MyAccountOptions.NOTHING
    /**
     * The host activity, taken in onAttach and cleared in onDetach. The safe calls below make
     * option dispatch a no-op while it is null.
     */
    private var optionItemClickListener: ValleVikListener.OnAccountOptionClicked? = null
    val prefs = SharedPreferencesHelper.defaultPrefs()
    /**
     * Scoped to the activity, so the same LoginSignupViewModel instance is shared with the host
     * and any other fragment that asks for it the same way.
     */
    private val accountViewModel: LoginSignupViewModel by activityViewModels()
    lateinit var adapter: RatingQuestionnaireAdapter
    lateinit var answerList: ArrayList<Answer>
    /**
     * Answer objects currently selected in the questionnaire, added and removed by the adapter
     * callbacks. Submit reads only their ids.
     */
    var selectedAnswersId = arrayListOf<Answer>()
    /**
     * Snapshot of Helper.basicSetting taken in fillContactInfo. The contact click handlers read it
     * later to build the mailto and tel URIs.
     */
    private var basicSetting: BasicSetting? = null
    /**
     * Each of these getters calls findViewById on requireView() at every access, so they only work
     * between onCreateView and onDestroyView. Outside that window requireView throws
     * IllegalStateException.
     */
    private val btSubmitFeedback: Button get() = requireView().findViewById(R.id.btSubmitFeedback)
    private val contact_group: Group get() = requireView().findViewById(R.id.contact_group)
    private val contact_us: CardView get() = requireView().findViewById(R.id.contact_us)
    private val customer_address_cv: CardView get() = requireView().findViewById(R.id.customer_address_cv)
    private val customer_support: CardView get() = requireView().findViewById(R.id.customer_support)
    private val delivery_address_cv: CardView get() = requireView().findViewById(R.id.delivery_address_cv)
    private val et_feedback: EditText get() = requireView().findViewById(R.id.et_feedback)
    private val personal_details_cv: CardView get() = requireView().findViewById(R.id.personal_details_cv)
    private val rv_questionnaire: RecyclerView get() = requireView().findViewById(R.id.rv_questionnaire)
    private val scroller: NestedScrollView get() = requireView().findViewById(R.id.scroller)
    private val slash: FontText get() = requireView().findViewById(R.id.slash)
    private val time: FontText get() = requireView().findViewById(R.id.time)
    private val clickHereBtn: TextView get() = requireView().findViewById(R.id.click_here_btn)
    private val contactEmail: FontText get() = requireView().findViewById(R.id.contact_email)
    private val contactPhone: FontText get() = requireView().findViewById(R.id.contact_phone)
    private val feedbackGroup: Group get() = requireView().findViewById(R.id.feedback_group)
    private val feedbackHeading: TextView get() = requireView().findViewById(R.id.feedback_heading)
    private val newContactPhone: FontText get() = requireView().findViewById(R.id.new_contact_phone)
    private val storeNumber: TextView get() = requireView().findViewById(R.id.store_number)

    companion object {

        @JvmStatic
        fun newInstance(optionToOpen: Constants.MyAccountOptions): AccountFragment {
            val fragment = AccountFragment()
            val args = Bundle()
            fragment.arguments = args
            fragment.optionToOpen = optionToOpen
            return fragment
        }
    }

    /**
     * Fails fast with a RuntimeException when the host does not implement OnAccountOptionClicked,
     * since the option dispatch depends on it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ValleVikListener.OnAccountOptionClicked) {
            optionItemClickListener = context
        } else {
            throw RuntimeException("$context must implement ValleVikListener.setToolbarListener and ValleVikListener.OnAccountOptionClicked")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_account, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        listenerToolbar = null
        optionItemClickListener = null

    }

    /**
     * Logs a screen view each time the fragment resumes: once through the Helper screen-view call
     * and once as a Firebase Analytics SCREEN_VIEW event.
     */
    override fun onResume() {
        super.onResume()
        val vendor_id = prefs.getString(Constants.VENDOR_ID, "")
        Helper.moEngageScreenViewEvent(requireContext(), "My Account Page")
        val analytics = Firebase.analytics
        val params = Bundle().apply {
            putString(
                FirebaseAnalytics.Param.SCREEN_NAME,
                "My Account Page"
            )
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, AccountFragment::class.java.name)
            // vendor_id is added only when it is stored and not blank, so an empty value is never
            // sent.
            if (!vendor_id.isNullOrBlank())
                putString(
                    "vendor_id",
                    vendor_id
                )

        }
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }

    override fun onStart() {
        super.onStart()
        Log.e("start", "onstartt")
        // The cast to AppCompatActivity can fail for another host type. Catching Throwable keeps a
        // failed cast or title update from crashing onStart.
        try {
            activity?.title = "My Account"
            (requireActivity() as AppCompatActivity).supportActionBar?.title = "My Account"
        } catch (e: Throwable) {
            Log.e("titleError", e.toString())
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The PERSONAL_DETAILS option is sent on every view creation before optionToOpen is
        // handled. With optionToOpen = DELIVERY_ADDRESS, the listener gets PERSONAL_DETAILS and
        // then DELIVERY_ADDRESS.
        openPersonalDetails()

        val vendor_id = prefs.getString(Constants.VENDOR_ID, "")!!
        // Caches the seller contact fields in prefs so that setStoreContact and later screens can
        // read them from there rather than from the response object.
        accountViewModel.getSellerContactNumber(vendor_id).observe(viewLifecycleOwner, Observer {
            if (it?.data != null) {
                // The telephone is written only when it is not blank, so an empty response keeps
                // any previously cached store number. The promoter and shop-time fields below are
                // written whatever their value.
                if (!it.data!!.telephone.isNullOrBlank())
                    SharedPreferencesHelper.set(prefs, Constants.SHOPE_PHONE, it.data!!.telephone)
                SharedPreferencesHelper.set(
                    prefs,
                    Constants.PROMOTER_MOBILE,
                    it.data!!.promoterMobile
                )
                SharedPreferencesHelper.set(
                    prefs,
                    Constants.PROMOTER_NAME,
                    it.data!!.promoterName
                )
                SharedPreferencesHelper.set(
                    prefs,
                    Constants.REC_SHOP_OPENING_TIME,
                    it.data!!.openingTime
                )
                SharedPreferencesHelper.set(
                    prefs,
                    Constants.REC_SHOP_CLOSING_TIME,
                    it.data!!.closingTime
                )
                // Refreshes the store number row from prefs. If the response telephone was blank,
                // this still shows the earlier cached number.
                setStoreContact()
            }
        })


        // While the feedback box has focus, this stops the parent from taking the touch stream, so
        // a gesture inside the box is handled by the box. Returning false lets the EditText still
        // handle the touch itself.
        et_feedback.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (et_feedback.hasFocus()) {
                    et_feedback.parent.requestDisallowInterceptTouchEvent(true)
                    when (event!!.action and MotionEvent.ACTION_MASK) {
                        MotionEvent.ACTION_SCROLL -> {
                            et_feedback.parent.requestDisallowInterceptTouchEvent(false)
                            return true
                        }
                    }
                }
                return false
            }

        })


        // One Toast instance is shared by every text change, so it can be cancelled and shown
        // again instead of queueing a new toast for each keystroke.
        val toast =
            Toast.makeText(context, "Maximum character limit is 100", Toast.LENGTH_SHORT)

        // Appends to the existing filters rather than replacing them, keeping any filters set in
        // the layout while capping input at 100 characters.
        et_feedback.filters = et_feedback.filters + InputFilter.LengthFilter(100)

        et_feedback.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Because the LengthFilter caps the text at 100, this fires when the length reaches
            // exactly 100, for example on the hundredth typed character, and restarts the shared
            // toast.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if ((p0?.length ?: 0) >= 100) {
                    toast.cancel()
                    toast.show()
                }
            }

        })
        // The adapter reports taps through onAnswerSelected and onAnswerUnselected. The flexbox
        // manager lays the options out left to right in rows that wrap.
        adapter = RatingQuestionnaireAdapter(requireContext())
        adapter.setOnAnswerSelectionListener(this)
        val flexboxLayoutManager =
            FlexboxLayoutManager(requireContext(), FlexDirection.ROW, FlexWrap.WRAP)
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        rv_questionnaire.layoutManager = flexboxLayoutManager
        rv_questionnaire.visibility = View.GONE
        rv_questionnaire.adapter = adapter
        // Keeps up to 6 off-screen option views without rebinding.
        rv_questionnaire.setItemViewCacheSize(6)
        accountViewModel.getQuestionnaireOptions()
            .observe(viewLifecycleOwner, object : Observer<AccountFeedbackQuesResponse> {
                override fun onChanged(t: AccountFeedbackQuesResponse) {
                    if (t != null && t.success) {
                        // The layout's heading text is replaced only by a non-empty title.
                        if (!t.data.title.isNullOrEmpty()) {
                            feedbackHeading.text = t.data.title
                        }
                        // answerList is kept so that Submit can rebuild the adapter from the same
                        // options after clearing the selection.
                        answerList = t.data.options
                        adapter.updateList(answerList)

                    }
                }
            })


        // All four cards route to onClick, which chooses the branch by view id.
        personal_details_cv.setOnClickListener(this)
        customer_support.setOnClickListener(this)
        delivery_address_cv.setOnClickListener(this)
        customer_address_cv.setOnClickListener(this)

        // The button is disabled during the handler and enabled again at its end, on every path
        // including the failed checks. Validation comes in order: at least one selected answer
        // first, then non-empty text.
        btSubmitFeedback.setOnClickListener {
            btSubmitFeedback.isEnabled = false
            if (selectedAnswersId.isEmpty()) {
                Toast.makeText(requireContext(), "Please select an option", Toast.LENGTH_SHORT)
                    .show()
            } else if (et_feedback.text.length < 1) {
                Toast.makeText(requireContext(), "Please write feedback", Toast.LENGTH_SHORT).show()
            } else {
                val vendor_id = prefs.getString(Constants.VENDOR_ID, "")


                // Maps the selected Answer objects to their ids in selection order, for example
                // answers with ids 4 and 7 give [4, 7].
                val options = arrayListOf<Int>()
                for (item in selectedAnswersId) {
                    options.add(item.id)
                }
                val accountPostFeedbackModel = AccountPostFeedbackModel(
                    vendor_id, options,
                    et_feedback.text.toString()
                )
                // Only a non-empty response message is shown as a toast.
                accountViewModel.postQuestionaireResponse(accountPostFeedbackModel).observe(
                    viewLifecycleOwner,
                    Observer {
                        if (!it.message.isNullOrEmpty()) {
                            Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                        }
                    })

                // The form is reset straight after the request starts, not when the response
                // arrives. It clears the selection, rebinds the options unselected, empties the
                // text and hides the feedback group.
                selectedAnswersId.clear()
                adapter.updateList(answerList)
                et_feedback.setText("")

                rv_questionnaire.parent.requestLayout()
                feedbackGroup.visibility = View.GONE


            }
            btSubmitFeedback.isEnabled = true
        }

        // Simulates a tap on the matching card so that the onClick branch, with its analytics and
        // listener call, runs as for a user tap. ACTIVE_ORDERS has no card here and notifies the
        // listener directly.
        when (optionToOpen) {
            Constants.MyAccountOptions.PERSONAL_DETAILS -> {
                personal_details_cv.performClick()
            }

            Constants.MyAccountOptions.ACTIVE_ORDERS -> {
                contact_us.visibility = View.GONE
                optionItemClickListener?.onOptionItemClicked(Constants.MyAccountOptions.ACTIVE_ORDERS)
            }
            Constants.MyAccountOptions.DELIVERY_ADDRESS -> {
                delivery_address_cv.performClick()
            }
            Constants.MyAccountOptions.CUSTOMER_SERVICE -> {
                customer_support.performClick()
            }
            else -> {
            }
        }
        // Reset so that a later onViewCreated on this same instance does not open the option
        // again.
        optionToOpen = Constants.MyAccountOptions.NOTHING


        // Each contact handler logs the tap, then starts an activity. If no app can handle the
        // intent, the ActivityNotFoundException is caught and a snackbar is shown, but only while
        // the fragment is still added.
        contactEmail.setOnClickListener {
            try {
                val bundle = Bundle()
                bundle.putString("fb_description", "EMAIL")
                Helper.logFBPixelEvent("Contact", bundle)
                logContactFirebaseEvent("email", "my account")
                // ACTION_SENDTO with a mailto URI limits the chooser to email apps, addressed to
                // the customer-care email from basicSetting.
                val emailIntent = Intent(
                    Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", basicSetting?.customerCareEmail, null
                    )
                )
                startActivity(emailIntent)
            } catch (e: ActivityNotFoundException) {
                Log.e("emailActivity", e.message ?: "")
                if (context != null && isAdded)
                    Helper.showSnackBar(
                        requireView(), "No app found to handle Email activity", Snackbar.LENGTH_SHORT
                    )
            }
        }

        contactPhone.setOnClickListener {
            try {
                val bundle = Bundle()
                bundle.putString("fb_description", "TELEPHONE")
                Helper.logFBPixelEvent("Contact", bundle)
                logContactFirebaseEvent("contact number", "my account")
                // ACTION_DIAL only opens the dialer with the number filled in. The user still
                // places the call, so no call permission is needed.
                val callIntent =
                    Intent(Intent.ACTION_DIAL, Uri.parse("tel:${basicSetting?.customerCareNumber}"))
                startActivity(callIntent)
            } catch (e: ActivityNotFoundException) {
                Log.e("dialActivity", e.message ?: "")
                if (context != null && isAdded)
                    Helper.showSnackBar(
                        requireView(),
                        "No app found to handle Call activity",
                        Snackbar.LENGTH_SHORT
                    )
            }
        }

        // Same as the contact phone handler, but it dials the newer customer-care number and also
        // sends a call_to_retailer event with type "mk support".
        newContactPhone.setOnClickListener {
            try {
                val bundle = Bundle()
                bundle.putString("fb_description", "TELEPHONE")
                bundle.putString("device_type", "android")
                Helper.logFBPixelEvent("Contact", bundle)
                logContactFirebaseEvent("contact number", "my account")
                val properties = Helper.commonProperties
                properties.addAttribute("type", "mk support")
                Helper.addMoEngageEvent(requireContext(), "call_to_retailer", properties)
                val callIntent =
                    Intent(Intent.ACTION_DIAL, Uri.parse("tel:${basicSetting?.newCustomerCareNumber}"))
                startActivity(callIntent)
            } catch (e: ActivityNotFoundException) {
                Log.e("dialActivity", e.message ?: "")
                if (context != null && isAdded)
                    Helper.showSnackBar(
                        requireView(),
                        "No app found to handle Call activity",
                        Snackbar.LENGTH_SHORT
                    )
            }
        }
        // Runs last, after the click listeners are set, and fills the views those listeners act
        // on.
        fillContactInfo()
    }

    /**
     * Hides the contact card, logs the menu section and tells the host to show personal details.
     * It is called directly from onViewCreated and from the personal details card.
     */
    fun openPersonalDetails() {
        contact_us.visibility = View.GONE
        menuItemEvent("my account personal details")
        optionItemClickListener?.onOptionItemClicked(Constants.MyAccountOptions.PERSONAL_DETAILS)
    }

    /**
     * Copies Helper.basicSetting into the field, so the email and phone handlers use the values
     * present when the view was created.
     */
    private fun fillContactInfo() {
        basicSetting = Helper.basicSetting
        contactEmail.text = basicSetting?.customerCareEmail
        contactPhone.text = basicSetting?.customerCareNumber
        // The new number is set only when it is non-empty. Otherwise the view keeps whatever text
        // the layout gave it.
        if (!TextUtils.isEmpty(basicSetting?.newCustomerCareNumber)) {
            newContactPhone.text = basicSetting?.newCustomerCareNumber
        }
        // The slash separator is shown only when both phone views have text. With only one number
        // it is hidden.
        if (contactPhone.text.toString().isNotEmpty() && newContactPhone.text.toString()
                .isNotEmpty()
        ) {
            slash.visibility = View.VISIBLE
        } else {
            slash.visibility = View.GONE
        }
        // Shows a cached store number right away, before the seller contact request returns.
        val storePhone = prefs.getString(Constants.SHOPE_PHONE, "")
        if (!storePhone.isNullOrEmpty()) {
            setStoreContact()
        }

        clickHereBtn.text =
            Html.fromHtml("Query not solved?<font color='#1666d1'> Click here</font>")
        // Only reveals the contact group. Nothing in this class hides it again.
        clickHereBtn.setOnClickListener {
            contact_group.visibility = View.VISIBLE
        }

        // Tapping the heading toggles the feedback group between VISIBLE and GONE.
        feedbackHeading.setOnClickListener {
            if (feedbackGroup.visibility == View.VISIBLE) {
                feedbackGroup.visibility = View.GONE
            } else {
                feedbackGroup.visibility = View.VISIBLE
            }
        }

        // A fixed support-hours text is used when the setting is missing or empty.
        if (!basicSetting?.customerSupportTiming.isNullOrEmpty()) {
            time.text = basicSetting?.customerSupportTiming
        } else {
            time.text = "( 9 AM to 9 PM )"
        }
    }

    /**
     * Sends a "contact" event with only the non-empty values: customer_id only when the id is
     * above 0, and the vendor, shop name and postcode only when stored in prefs.
     */
    private fun logContactFirebaseEvent(contact_method: String, section: String) {
        val bundle = Bundle()
        if (Helper.getCustomerId() > 0) bundle.putString(
            "customer_id", Helper.getCustomerId().toString()
        )
        if (!prefs.getString(Constants.VENDOR_ID, "").isNullOrEmpty()) bundle.putString(
            "vendor_id", prefs.getString(Constants.VENDOR_ID, "")
        )
        if (!prefs.getString(Constants.SHOP_NAME, "").isNullOrEmpty()) bundle.putString(
            "vendor_name", prefs.getString(Constants.SHOP_NAME, "")
        )
        if (!prefs.getString(Constants.USER_POSTCODE, "").isNullOrEmpty()) bundle.putString(
            "pincode", prefs.getString(Constants.USER_POSTCODE, "")
        )
        if (contact_method.isNotEmpty()) bundle.putString(
            "contact_method", contact_method
        )
        if (section.isNotEmpty()) bundle.putString("section", section)
        Helper.sendFirebaseEvent("Contact".lowercase(), bundle)
    }

    /**
     * The store number is read from prefs both for the label and again inside the click handler,
     * so a tap dials whatever number is cached at tap time.
     */
    private fun setStoreContact() {
        storeNumber.text = prefs.getString(Constants.SHOPE_PHONE, "")
        storeNumber.setOnClickListener {
            try {

                val bundle = Bundle()
                bundle.putString("fb_description", "TELEPHONE")
                bundle.putString("device_type", "android")
                Helper.logFBPixelEvent("Contact", bundle)
                logContactFirebaseEvent("contact number", "my account")
                val properties = Helper.commonProperties
                properties.addAttribute("type", "store contact ")
                Helper.addMoEngageEvent(requireContext(), "call_to_retailer", properties)

                val callIntent = Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:${prefs.getString(Constants.SHOPE_PHONE, "")}")
                )
                startActivity(callIntent)
            } catch (e: ActivityNotFoundException) {
                Log.e("dialActivity", e.message ?: "")
                if (context != null && isAdded)
                    Helper.showSnackBar(
                        requireView(),
                        "No app found to handle Call activity",
                        Snackbar.LENGTH_SHORT
                    )
            }
        }
    }

    /**
     * Logs one menu tap to three analytics sinks with the same section name, lowercased. Unlike
     * logContactFirebaseEvent, it always puts vendor_name and vendor_id, even when they are empty.
     */
    private fun menuItemEvent(string: String) {
        val bundle = Bundle().apply {
            putString("section", string.lowercase())
            putString("vendor_name", prefs.getString(Constants.SHOP_NAME, ""))
            if (!prefs.getString(Constants.USER_POSTCODE, "").isNullOrEmpty()) putString(
                "pincode", prefs.getString(Constants.USER_POSTCODE, "")
            )
            if (Helper.getCustomerId() > 0) putString("customer_id", Helper.getCustomerId().toString())
            putString("vendor_id", prefs.getString(Constants.VENDOR_ID, ""))
        }
        Helper.sendFirebaseEvent("hamburger_menu_clicked", bundle)

        val properties = Properties()
        properties.addAttribute("User_Pincode", prefs.getString(Constants.USER_POSTCODE, "") ?: "")
        properties.addAttribute("User_city", prefs.getString(Constants.MAIN_CITY, "") ?: "")
        properties.addAttribute("vendor_id", prefs.getString(Constants.VENDOR_ID, "") ?: "")
        properties.addAttribute("vendor_name", prefs.getString(Constants.SHOP_NAME, "") ?: "")
        properties.addAttribute("vendor_pincode", prefs.getString(Constants.VENDOR_PINCODE, "") ?: "")
        properties.addAttribute("Screen Name", "My Account Page")
        properties.addAttribute("section", string.lowercase())
        // The store status defaults to "open" when the preference has never been written.
        properties.addAttribute("Store status", if (prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close")
        Helper.addMoEngageEvent(requireContext(), "hamburger_menu", properties)

        val adjustParams = Helper.adjustBasicParams
        adjustParams["store_status"] = if (prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) {
            "open"
        } else {
            "close"
        }
        adjustParams["section_name"] = string.lowercase()
        Helper.logAdjustEvents("aqynbe", adjustParams)
    }

    /**
     * Dispatches by view id. Each branch ends by notifying the host listener of the matching
     * option.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.customer_address_cv -> {
                // The customer address card toggles the contact card. Only the opening tap logs
                // the menu event and scrolls, and the host is told CUSTOMER_SERVICE in both
                // directions.
                if (contact_us.visibility == View.GONE) {
                    contact_us.visibility = View.VISIBLE
                    menuItemEvent("my account customer service")
                    // Posted so the scroll runs after layout has measured the newly visible card.
                    // The view null check skips it if the view was destroyed in between.
                    scroller.post {
                        if (view != null)
                            // The scroll resets x to 0 and moves y by contact_us.bottom minus the
                            // current scrollY. With scrollY 100 and bottom 900 it scrolls down 800
                            // pixels over 250 ms.
                            scroller.smoothScrollBy(
                                0 - scroller.scrollX,
                                contact_us.bottom - scroller.scrollY,
                                250
                            )
                    }
                } else {
                    contact_us.visibility = View.GONE
                }
                optionItemClickListener?.onOptionItemClicked(Constants.MyAccountOptions.CUSTOMER_SERVICE)
            }
            R.id.delivery_address_cv -> {
                contact_us.visibility = View.GONE
                menuItemEvent("my account delivery addresses")
                optionItemClickListener?.onOptionItemClicked(Constants.MyAccountOptions.DELIVERY_ADDRESS)

            }

            R.id.personal_details_cv -> {
                openPersonalDetails()
            }
            R.id.customer_support -> {
                menuItemEvent("my account customer service")
                optionItemClickListener?.onOptionItemClicked(Constants.MyAccountOptions.CUSTOMER_SERVICE)
            }
        }
    }

    /**
     * Adds the Answer each time the adapter reports a selection.
     */
    override fun onAnswerSelected(answer: Answer) {
        selectedAnswersId.add(answer)
    }

    /**
     * Removes one matching Answer from the selection when the adapter reports it as unselected.
     */
    override fun onAnswerUnselected(answer: Answer) {
        selectedAnswersId.remove(answer)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
