/*
 * Runs a bottom-sheet login and signup flow: it takes a ten-digit mobile number, asks
 * HomePageViewModel to send an OTP by SMS or WhatsApp, collects the four digits in separate boxes
 * and then logs the user in or signs them up. Control runs from the Next button through
 * getTokenForOtp and resendOtp (or sendWhatsappOtp) to showVerifyOtpLayout and the resend
 * countdown. It then runs from the OTP boxes' watchers through runOtpVerificationCheck and
 * verifyOtp to login or signup. The otpTxt fields, userRegistered and source are shared state: the
 * watchers fill the digits, the OTP response sets userRegistered, and setListenerAndSource must
 * set source and listener before the view is created, because onViewCreated picks the heading from
 * source. On success the customer is saved, analytics go out through Helper to Firebase, MoEngage,
 * Adjust and OneSignal, and the listener is told which screen to open based on source.
 */
package com.vallevik.ui.fragments.dialogfragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.moengage.core.Properties
import com.vallevik.R
import com.vallevik.retrofit.Status
import com.vallevik.retrofit.request.LoginRequest
import com.vallevik.retrofit.request.OtpGenerateRequest
import com.vallevik.retrofit.request.SignupRequest
import com.vallevik.retrofit.request.TokenGenerateRequest
import com.vallevik.smsretriever.SMSLiveData
import com.vallevik.ui.activities.CommonWebView
import com.vallevik.utilities.Constants
import com.vallevik.utilities.CustomProgressBar
import com.vallevik.utilities.FontText
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.utilities.Validator
import com.vallevik.viewmodel.HomePageViewModel

/**
 * Bottom sheet that handles its own button clicks and the key events of the four OTP boxes;
 * onViewCreated makes it non-cancelable, so it closes only through btCloseDialog or a finished
 * login or signup.
 */
class LoginSignupDialog : BottomSheetDialogFragment(), View.OnClickListener, View.OnKeyListener {

    /**
     * Screen that opened the dialog, set by setListenerAndSource; it is compared with the
     * companion values and the literals "applyCoupon" and "cart" to choose the heading and the
     * next screen after success. An unmatched or empty value means success only dismisses.
     */
    private var source = ""
    /**
     * Whether the number belongs to an existing account, as reported by the OTP response; true
     * routes verification to login, false to signup and also shows the terms footer and Proceed.
     * It starts true, so auto-verification is on until a response says otherwise.
     */
    private var userRegistered = true
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics
    /**
     * Default shared preferences, read for the vendor, postcode, city, shop and store values that
     * go into requests and analytics.
     */
    private var prefs = SharedPreferencesHelper.defaultPrefs()
    /**
     * OTP type sent with both the SMS and the WhatsApp OTP request; nothing in this class
     * reassigns it.
     */
    private var otpTypeLogin = "login"
    private val homeViewModel: HomePageViewModel by activityViewModels()
    /**
     * When true, the close button also triggers the activity's back handling after dismissing; set
     * through sourceEventParamUpdate.
     */
    private var backOnCross = false
    /**
     * Receives the next-step callbacks after a successful login or signup; onDetach clears it, and
     * the safe calls then skip the callbacks.
     */
    private var listener: LoginNextStepCtaListener?= null
    private var progressBar: CustomProgressBar ?= null
    /**
     * Section name sent with the analytics events; seeded by sourceEventParamUpdate and
     * overwritten by the login and registration event methods only for the applyCoupon, checkout
     * and cart sources.
     */
    private var sourceEvent = ""

    /**
     * Current text of each OTP box, kept by the onTextChanged watchers so verification and onKey
     * read strings instead of views; verification needs all four non-empty and joins them in order
     * 1 to 4.
     */
    private var otpTxt1 = ""
    private var otpTxt2 = ""
    private var otpTxt3 = ""
    private var otpTxt4 = ""

    /**
     * Callbacks the host implements; login and signup call loggedIn first, then at most one of the
     * others depending on source.
     */
    interface LoginNextStepCtaListener {
        fun openMenuScreen(source: String)
        fun loggedIn()
        fun openCheckoutActivity()
        fun openApplyCouponScreen()
        fun cartLoggedIn()
    }

    /**
     * Wires every view listener and sets the starting heading; source must already be set here,
     * because the heading is chosen from it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatTextView>(R.id.btNext).setOnClickListener(this)
        // Blocks back-press and outside-touch dismissal.
        isCancelable = false
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        // The SMS Retriever client is created here so resendOtp can start listening once the OTP
        // is sent.
        client = SmsRetriever.getClient(requireActivity())
        progressBar = CustomProgressBar(requireContext())
        // Heading: checkout gets the order-step text, smartBasket the login text, and any other
        // source, including empty, gets the generic login/signup text.
        if (source == checkout) {
            requireView().findViewById<AppCompatTextView>(R.id.dialogHeading).text =
                getString(R.string.string_order_step_away)
        } else if (source == smartBasket) {
            requireView().findViewById<AppCompatTextView>(R.id.dialogHeading).text =
                getString(R.string.login_text)
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.dialogHeading).text =
                getString(R.string.login_signup)
        }
        // A non-empty promotions text from the basic settings replaces the checkbox label from the
        // layout.
        if (Helper.basicSetting.configSignupPromotionsText.isNotEmpty()) {
            requireView().findViewById<CheckBox>(R.id.userAgreementCHBX).text =
                Helper.basicSetting.configSignupPromotionsText
        }
        requireView().findViewById<AppCompatEditText>(R.id.etMobileNumber)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // Next is enabled only at exactly ten characters: 9 disables it, 10 enables
                    // it, and any other length disables it; null text counts as 0. Every edit also
                    // hides the previous inline error.
                    requireView().findViewById<AppCompatTextView>(R.id.btNext).isEnabled =
                        p0?.length ?: 0 == 10
                    requireView().findViewById<AppCompatTextView>(R.id.enterMobileError).visibility =
                        View.GONE
                }

                override fun afterTextChanged(p0: Editable?) {

                }

            })
        requireView().findViewById<AppCompatImageView>(R.id.tvEditIcon)
            .setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.proceedBtn)
            .setOnClickListener(this)
        // The four OTP watchers follow one pattern: store the text in otpTxtN, move focus forward
        // when a digit lands and back when the box empties, then try verification after each
        // change.
        requireView().findViewById<AppCompatEditText>(R.id.otp_et_1)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    Log.d("otpEt1", "" + p0 + p1 + p2 + p3)
                    // A change starting at index 1 means a character is being added after an
                    // existing one, for example typing 7 into a box already holding 4, so focus
                    // moves on to box 2.
                    if (p1 == 1) {
                        requireView().findViewById<AppCompatEditText>(R.id.otp_et_1).clearFocus()
                        requireView().findViewById<AppCompatEditText>(R.id.otp_et_2).requestFocus()
                    }
                }

                // Box 1 has no backward step because there is no earlier box; one character moves
                // focus to box 2.
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    otpTxt1 = p0.toString()
                    if (p0?.length == 1) {
                        requireView().findViewById<AppCompatEditText>(R.id.otp_et_2)
                            .requestFocus()
                    }
                }

                override fun afterTextChanged(p0: Editable?) {
                    Log.d("otpEt1", p0.toString())
                    // A non-null tag on the box suppresses the auto-check; this class never sets a
                    // tag, so every edit reaches runOtpVerificationCheck.
                    if (requireView().findViewById<AppCompatEditText>(R.id.otp_et_1).tag == null) {
                        // Passes the current userRegistered, so for a new user this auto-check
                        // does nothing and the Proceed button must be tapped.
                        runOtpVerificationCheck(userRegistered)
                    }
                }

            })
        requireView().findViewById<AppCompatImageButton>(R.id.btCloseDialog)
            .setOnClickListener(this)
        requireView().findViewById<AppCompatEditText>(R.id.otp_et_2)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    Log.d("otpEt2", "" + p0 + p1 + p2 + p3)
                    if (p1 == 1) {
                        requireView().findViewById<AppCompatEditText>(R.id.otp_et_2).clearFocus()
                        requireView().findViewById<AppCompatEditText>(R.id.otp_et_3).requestFocus()
                    }
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    otpTxt2 = p0.toString()
                    if (p0?.length == 1) {
                        requireView().findViewById<AppCompatEditText>(R.id.otp_et_3)
                            .requestFocus()
                    } else if (p0?.length == 0) {
                        requireView().findViewById<AppCompatEditText>(R.id.otp_et_1)
                            .requestFocus()
                    }
                }

                override fun afterTextChanged(p0: Editable?) {
                    Log.d("otpEt2", p0.toString())
                    if (requireView().findViewById<AppCompatEditText>(R.id.otp_et_2).tag == null) {
                        runOtpVerificationCheck(userRegistered)
                    }
                }

            })
        requireView().findViewById<AppCompatEditText>(R.id.otp_et_3)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    Log.d("otpEt3", "" + p0 + p1 + p2 + p3)
                    if (p1 == 1) {
                        requireView().findViewById<AppCompatEditText>(R.id.otp_et_3).clearFocus()
                        requireView().findViewById<AppCompatEditText>(R.id.otp_et_4).requestFocus()
                    }
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    otpTxt3 = p0.toString()
                    if (p0?.length == 1) {
                        requireView().findViewById<AppCompatEditText>(R.id.otp_et_4)
                            .requestFocus()
                    } else if (p0?.length == 0) {
                        requireView().findViewById<AppCompatEditText>(R.id.otp_et_2)
                            .requestFocus()
                    }
                }

                override fun afterTextChanged(p0: Editable?) {
                    Log.d("otpEt3", p0.toString())
                    if (requireView().findViewById<AppCompatEditText>(R.id.otp_et_3).tag == null) {
                        runOtpVerificationCheck(userRegistered)
                    }
                }

            })
        // Box 4 is the last box, so its watcher has no forward focus step; instead it drives the
        // Proceed button's enabled state.
        requireView().findViewById<AppCompatEditText>(R.id.otp_et_4)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    Log.d("otpEt6", "" + p0 + p1 + p2 + p3)
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    otpTxt4 = p0.toString()
                    if (p0?.length == 0) {
                        requireView().findViewById<AppCompatEditText>(R.id.otp_et_3)
                            .requestFocus()
                        // Proceed's enabled state follows box 4 alone: empty disables it and any
                        // text enables it; boxes 1 to 3 are only checked later in
                        // runOtpVerificationCheck.
                        requireView().findViewById<AppCompatTextView>(R.id.proceedBtn).isEnabled =
                            false
                    } else {
                        requireView().findViewById<AppCompatTextView>(R.id.proceedBtn).isEnabled =
                            true
                    }
                }

                override fun afterTextChanged(p0: Editable?) {
                    Log.d("otpEt6", p0.toString())
                    if (requireView().findViewById<AppCompatEditText>(R.id.otp_et_4).tag == null) {
                        runOtpVerificationCheck(userRegistered)
                    }
                }

            })

        // The key listener catches a delete pressed on an already empty box, where no text change
        // fires, to step focus back.
        requireView().findViewById<AppCompatEditText>(R.id.otp_et_1).setOnKeyListener(this)
        requireView().findViewById<AppCompatEditText>(R.id.otp_et_2).setOnKeyListener(this)
        requireView().findViewById<AppCompatEditText>(R.id.otp_et_3).setOnKeyListener(this)
        requireView().findViewById<AppCompatEditText>(R.id.otp_et_4).setOnKeyListener(this)
        // LinkMovementMethod lets link spans in these texts respond to taps; the click listeners
        // then send the OTP again by SMS or WhatsApp.
        requireView().findViewById<AppCompatTextView>(R.id.resendOtpTv).movementMethod =
            LinkMovementMethod.getInstance()
        requireView().findViewById<AppCompatTextView>(R.id.resendOtpTv).setOnClickListener(this)
        requireView().findViewById<FontText>(R.id.whatsappOtpTv).movementMethod =
            LinkMovementMethod.getInstance()
        requireView().findViewById<FontText>(R.id.whatsappOtpTv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tandcTv).setOnClickListener(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Every widget lookup through requireView() in this class searches the view inflated here.
        return LayoutInflater.from(context)
            .inflate(R.layout.fragment_login_dialog, container, false)
    }

    override fun getTheme(): Int = R.style.Theme_NoWiredStrapInNavigationBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Created in onViewCreated and used by resendOtp to listen for the OTP SMS; the safe calls
     * there skip the retriever while it is null.
     */
    private var client: SmsRetrieverClient? = null

    /**
     * Both observers are tied to viewLifecycleOwner, so they stop when the dialog's view is
     * destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // loginProgressLiveData is the shared spinner switch: the request observers post true on
        // LOADING and false on SUCCESS or ERROR, and this observer maps that to showing or
        // dismissing the progress bar.
        homeViewModel.loginProgressLiveData.observe(viewLifecycleOwner, Observer { it ->
            if (it) {
                progressBar?.show()
            } else {
                progressBar?.dismiss()
            }

        })
        // Fills the boxes from a detected code only when it has exactly four characters and a
        // number has been entered. Each setText runs that box's watcher, so after box 4 all otpTxt
        // fields are set and a registered user is verified without a tap. Example: "4821" puts 4,
        // 8, 2 and 1 into boxes 1 to 4.
        SMSLiveData.smsLiveData.observe(viewLifecycleOwner, Observer { it ->
            if (it.length == 4 && !requireView().findViewById<AppCompatEditText>(R.id.etMobileNumber).text.isNullOrEmpty()) {
                Toast.makeText(requireContext().applicationContext, "OTP Detected", Toast.LENGTH_LONG).show()
                requireView().findViewById<AppCompatEditText>(R.id.otp_et_1)
                    .setText(it[0].toString())
                requireView().findViewById<AppCompatEditText>(R.id.otp_et_2)
                    .setText(it[1].toString())
                requireView().findViewById<AppCompatEditText>(R.id.otp_et_3)
                    .setText(it[2].toString())
                requireView().findViewById<AppCompatEditText>(R.id.otp_et_4)
                    .setText(it[3].toString())
            }
        })
    }

    /**
     * Routes the taps of every view registered with setOnClickListener(this) in onViewCreated.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btNext -> {
                // Validator makes its own validity check on top of the ten-character rule that
                // enables the button; invalid input shows an inline error instead of sending a
                // request.
                if (Validator.isValidMobile(requireView().findViewById<AppCompatEditText>(R.id.etMobileNumber).text.toString())) {
                    getTokenForOtp()
                } else {
                    requireView().findViewById<AppCompatTextView>(R.id.enterMobileError).apply {
                        visibility = View.VISIBLE
                        text = "Please enter valid mobile number"
                        requestFocus()
                    }
                }
            }
            // Dismisses with state loss allowed, then also goes back when backOnCross was set.
            R.id.btCloseDialog -> {
                dismissAllowingStateLoss()
                if(backOnCross){
                    requireActivity().onBackPressed()
                }
            }
            R.id.tvEditIcon -> {
                // Cancels the view model's countdown timer before switching back to number entry.
                homeViewModel.timer?.cancel()
                showEnterMobileLayout()
            }
            R.id.proceedBtn -> {
                requireView().findViewById<AppCompatTextView>(R.id.otpErrorTv).visibility =
                    View.GONE
                // Passes true to get past the userRegistered gate, so new users verify through
                // this button; verifyOtp still reads the field and signs them up.
                runOtpVerificationCheck(true)
            }
            // Resend repeats the whole token-then-OTP sequence, not only the OTP request.
            R.id.resendOtpTv -> {
                getTokenForOtp()
            }
            // The WhatsApp path sends the OTP request directly, without the token step.
            R.id.whatsappOtpTv -> {
                sendWhatsappOtp()
            }
            // Opens the user agreement in the common web view; only the title extra is set here.
            R.id.tandcTv -> {
                val intent = Intent(requireContext(), CommonWebView::class.java)
                intent.putExtra(Constants.WEBVIEW_TITLE, getString(R.string.menu_user_agreement))
                startActivity(intent)
            }
        }
    }

    /**
     * First of two requests: fetches a token for the entered number and passes it to resendOtp on
     * SUCCESS. LOADING, SUCCESS and ERROR drive the spinner through loginProgressLiveData, and
     * ERROR shows the message as a toast.
     */
    private fun getTokenForOtp() {
        Helper.hideKeyboard(requireActivity())
        val mobileNumber = requireView().findViewById<AppCompatEditText>(R.id.etMobileNumber).text.toString()
        val request = TokenGenerateRequest(mobileNumber)
        homeViewModel.getTokenForOtp(request).observe(viewLifecycleOwner, Observer { response ->
            response?.let {
                when (response.status) {
                    Status.SUCCESS -> {
                        homeViewModel.loginProgressLiveData.postValue(false)
                        // The token is sent with a "Bearer " prefix; a missing token leaves only
                        // the prefix.
                        resendOtp("Bearer ${response.data?.data?.token ?: ""}")
                    }
                    Status.ERROR -> {
                        homeViewModel.loginProgressLiveData.postValue(false)
                        Toast.makeText(requireContext().applicationContext, response.message, Toast.LENGTH_SHORT).show()
                    }
                    Status.LOADING -> {
                        homeViewModel.loginProgressLiveData.postValue(true)
                    }
                }
            }
        })
    }

    /**
     * Second request: asks for the OTP with the bearer token. On success it starts the SMS
     * Retriever, records whether the number is registered, switches to the OTP layout and starts
     * the resend countdown from the response's counter value.
     */
    private fun resendOtp(token : String) {
        Helper.hideKeyboard(requireActivity())
        val mobileNumber = requireView().findViewById<AppCompatEditText>(R.id.etMobileNumber).text.toString()
        val request = OtpGenerateRequest(mobileNumber, otp_type = otpTypeLogin)
        homeViewModel.loginWithOtpGenerate(request, token).observe(viewLifecycleOwner, Observer {
            if (it.success) {
                Toast.makeText(requireContext().applicationContext, it.message, Toast.LENGTH_LONG).show()
                // Listening starts only after the server reports the OTP as sent; success and
                // failure are only logged, so manual entry still works when the retriever fails.
                val task = client?.startSmsRetriever()
                task?.addOnSuccessListener { Log.d("Dialog", "startSmsRetriver onSuccess") }
                task?.addOnFailureListener { e ->
                    e.printStackTrace()
                    Log.d("Dialog", "startSmsRetriver onFailure ")
                }
                // Must be set before showVerifyOtpLayout, which reads it to show or hide the
                // signup footer and Proceed.
                userRegistered = it.data.isRegisteredUser
                showVerifyOtpLayout(otpTypeLogin)
                startResendLoginOtpCounter(it.configOtpCounter)

            } else if(it.errorIfNotMsg.isNotEmpty()) {
                // A failure with an empty errorIfNotMsg shows nothing; "blocked" in any letter
                // case also fires the blocked-number events.
                Toast.makeText(requireContext().applicationContext,it.errorIfNotMsg, Toast.LENGTH_SHORT).show()
                //phone_number_blocked
                if(it.errorIfNotMsg.equals("blocked",true))
                    sendBlockedEvents()
            }
        })
    }



    /**
     * Shows the timer text and observes the view model counter. Each non-empty value except the
     * sentinel is shown as seconds, so "25" becomes "25 seconds". The sentinel "showResendButton"
     * hides the timer and re-enables close, edit, resend and WhatsApp, undoing what
     * showVerifyOtpLayout disabled.
     */
    private fun startResendLoginOtpCounter(startValue: Int) {
        requireView().findViewById<AppCompatTextView>(R.id.otpTimerText).visibility = View.VISIBLE
        homeViewModel.startCounter(startValue).observe(
            viewLifecycleOwner,
            { response ->
                if (response.isNotEmpty()) {
                    if (response == "showResendButton") {
                        requireView().findViewById<AppCompatTextView>(R.id.otpTimerText).visibility =
                            View.GONE
                        requireView().findViewById<Group>(R.id.resendOtpLayout).visibility =
                            View.VISIBLE
                        requireView().findViewById<AppCompatImageButton>(R.id.btCloseDialog).apply {
                            visibility = View.VISIBLE
                            isEnabled = true
                        }
                        requireView().findViewById<AppCompatImageView>(R.id.tvEditIcon).apply {
                            visibility = View.VISIBLE
                            isEnabled = true
                        }
                        fadeImage(requireView().findViewById(R.id.whatsappOtpTv), false)
                        fadeImage(requireView().findViewById(R.id.resendOtpTv), false)
                    } else {
                        requireView().findViewById<AppCompatTextView>(R.id.otpTimerText).text =
                            "$response seconds"
                    }
                }
            })
    }

    /**
     * Gate for verification: runs only when the flag is true and all four boxes hold text, and
     * hides the keyboard first. Example: boxes 4, 8, empty, 1 stop here; filling box 3 lets it
     * pass.
     */
    private fun runOtpVerificationCheck(userRegistered: Boolean) {
        if (userRegistered) {
            if (otpTxt1.isNotEmpty() && otpTxt2.isNotEmpty() && otpTxt3.isNotEmpty() && otpTxt4.isNotEmpty()) {
                Helper.hideKeyboard(requireActivity())
                verifyOtp()
            }
        }
    }



    override fun onResume() {
        super.onResume()
        // Lets the dialog window resize above the soft keyboard while it is shown.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val vendorID =
            SharedPreferencesHelper.defaultPrefs().getString(Constants.VENDOR_ID, "")
        Helper.moEngageScreenViewEvent(requireContext(),"Login Signup Dialog")
        // Logs a Firebase screen_view for this dialog after the MoEngage screen event; vendor_id
        // is added only when the stored value is not blank.
        Firebase.analytics.logEvent("screen_view") {
            param("screen_name", "Login Signup Dialog")
            param("screen_class", this@LoginSignupDialog.javaClass.name)
            if (!vendorID.isNullOrBlank()) {
                param("vendor_id", vendorID)
            }
        }
    }

    /**
     * Puts the activity window back to pan mode when the dialog's view goes away; onResume set
     * resize mode on the dialog's own window.
     */
    override fun onDestroyView() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onDestroyView()
    }

    /**
     * Joins the four boxes in order and routes by the field userRegistered, not by the argument
     * given to runOtpVerificationCheck.
     */
    private fun verifyOtp() {
        val otpString = otpTxt1 + otpTxt2 + otpTxt3 + otpTxt4
        // Only an all-empty code fails here, since runOtpVerificationCheck already requires every
        // box to hold text.
        if (TextUtils.isEmpty(otpString)) {
            requireView().findViewById<AppCompatTextView>(R.id.otpErrorTv).apply {
                text = "Enter Valid OTP"
                requestFocus()
            }
            return
        }
        if (userRegistered) {
            login(otpString)
        } else {
            signup(otpString)
        }
    }

    /**
     * Logs in with the mobile number, the literal method "otp", the code, the device id, an empty
     * value and the stored vendor id, which defaults to "" when absent.
     */
    private fun login(otp: String) {
        homeViewModel.loginWithOtp(
            LoginRequest(
                requireView().findViewById<AppCompatEditText>(R.id.etMobileNumber).text.toString(),
                "otp",
                otp,
                Helper.deviceId,
                "",
                prefs.getString(Constants.VENDOR_ID, "")!!
            )
        ).observe(viewLifecycleOwner, Observer {
            if (it.success) {
                Log.d("loginLiveData", it.toString())
                Toast.makeText(
                    requireContext().applicationContext,
                    "Welcome ${it.data.firstname}",
                    Toast.LENGTH_LONG
                ).show()
                // The customer is saved before sendUserLoginEvent, whose success branch reads ids
                // and phone from Helper.customer.
                Helper.saveCustomer(context, it.data)
                sendUserLoginEvent(
                    true,
                    source,
                    "",
                    requireView().findViewById<AppCompatEditText>(R.id.etMobileNumber).text.toString()
                )
                listener?.loggedIn()
                // Routing by source: applyCoupon also turns the spinner off before opening the
                // coupon screen; the menu sources go to openMenuScreen with the source; checkout
                // and cart have their own callbacks; any other source only dismisses. Every branch
                // dismisses.
                if (source == "applyCoupon") {
                    homeViewModel.loginProgressLiveData.postValue(false)
                    listener?.openApplyCouponScreen()
                    dismissAllowingStateLoss()
                } else if (source == sourceMyOrders || source == myaccount || source == smartBasket || source == referNearn) {
                    listener?.openMenuScreen(source)
                    dismissAllowingStateLoss()
                } else if (source == checkout) {
                    listener?.openCheckoutActivity()
                    dismissAllowingStateLoss()
                } else if (source == "cart") {
                    listener?.cartLoggedIn()
                    dismissAllowingStateLoss()
                } else {
                    dismissAllowingStateLoss()
                }
            } else {
                // The server message is shown under the boxes and must be in otpErrorTv before
                // logMoengageLoginUnsuccessful, which reads it back from there.
                requireView().findViewById<AppCompatTextView>(R.id.otpErrorTv).apply {
                    visibility = View.VISIBLE
                    text = it.message
                }
                sendUserLoginEvent(
                    false,
                    source,
                    it.message,
                    requireView().findViewById<AppCompatEditText>(R.id.etMobileNumber).text.toString()
                )
                logMoengageLoginUnsuccessful()
            }

            Helper.hideKeyboard(activity)
        })
    }

    /**
     * Signup sends the trimmed number, the code, the device id and the agreement checkbox as a
     * flag: checked gives 1, unchecked 0.
     */
    private fun signup(otp: String) {
        val terms =
            if (requireView().findViewById<CheckBox>(R.id.userAgreementCHBX).isChecked) 1 else 0
        homeViewModel.signup(
            SignupRequest(
                requireView().findViewById<AppCompatEditText>(R.id.etMobileNumber).text.toString()
                    .trim(),
                otp,
                Helper.deviceId,
                terms
            )
        ).observe(viewLifecycleOwner, Observer {
            if (it.success) {
                Log.d("signupLiveData", it.toString())
                Toast.makeText(
                    requireContext().applicationContext,
                    "Welcome ${it.data.firstname}",
                    Toast.LENGTH_LONG
                ).show()
                Helper.saveCustomer(context, it.data)
                sendUserRegistrationEvent(true, source, "")
                listener?.loggedIn()
                // Same routing as login, except that applyCoupon dismisses before opening the
                // coupon screen and leaves the spinner alone.
                if (source == "applyCoupon") {
                    dismissAllowingStateLoss()
                    listener?.openApplyCouponScreen()
                } else if (source == sourceMyOrders || source == myaccount || source == smartBasket || source == referNearn) {
                    listener?.openMenuScreen(source)
                    dismissAllowingStateLoss()
                } else if (source == checkout) {
                    listener?.openCheckoutActivity()
                    dismissAllowingStateLoss()
                } else if (source == "cart") {
                    listener?.cartLoggedIn()
                    dismissAllowingStateLoss()
                } else {
                    dismissAllowingStateLoss()
                }
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.otpErrorTv).apply {
                    visibility = View.VISIBLE
                    text = it.message
                }
                // Logged after otpErrorTv holds the server message, as in login.
                logMoengageLoginUnsuccessful()
                sendUserRegistrationEvent(false, source, it.message)

            }
            Helper.hideKeyboard(activity)
        })
    }

    /**
     * For true, dims the text to 30% alpha and turns off enabled and clickable; for false,
     * restores full alpha and both flags.
     */
    fun fadeImage(text: TextView, disable: Boolean) {
        if (disable) {
            text.alpha = 0.3f
            text.isEnabled = false
            text.isClickable = false
        } else {
            text.alpha = 1.0f
            text.isEnabled = true
            text.isClickable = true
        }
    }

    /**
     * Sends the OTP over WhatsApp. On SUCCESS it does what resendOtp does except start the SMS
     * Retriever, and it also logs the OTP_on_WhatsApp event.
     */
    private fun sendWhatsappOtp() {
        Helper.hideKeyboard(requireActivity())
        val mobileNumber = requireView().findViewById<AppCompatEditText>(R.id.etMobileNumber).text.toString()
        val request = OtpGenerateRequest(mobileNumber, otp_type = otpTypeLogin)
        homeViewModel.sendOtpWhatsapp(request).observe(viewLifecycleOwner, Observer {
            it?.let {
                when (it.status) {
                    Status.SUCCESS -> {
                        homeViewModel.loginProgressLiveData.postValue(false)
                        // Set before showVerifyOtpLayout for the same reason as in resendOtp.
                        userRegistered = it.data!!.data.isRegisteredUser
                        showVerifyOtpLayout(otpTypeLogin)
                        startResendLoginOtpCounter(it.data!!.configOtpCounter)
                        Toast.makeText(requireContext().applicationContext,  it.data.message, Toast.LENGTH_SHORT)
                            .show()
                        sendOtpEvent(requireView().findViewById<AppCompatEditText>(R.id.etMobileNumber).text.toString(),source)
                    }

                    Status.ERROR -> {
                        homeViewModel.loginProgressLiveData.postValue(false)
                        Toast.makeText(requireContext().applicationContext, it.message, Toast.LENGTH_SHORT)
                            .show()
                        // The error message is compared with "blocked", ignoring case, to fire the
                        // blocked-number events.
                        if(it.message!!.equals("blocked",true))
                            sendBlockedEvents()

                    }

                    Status.LOADING -> {
                        homeViewModel.loginProgressLiveData.postValue(true)
                    }
                }
            }
        })

    }

    /**
     * Returns to number entry: shows the number group and hides everything the OTP stage showed,
     * including Proceed and the signup footer.
     */
    private fun showEnterMobileLayout() {
        requireView().findViewById<Group>(R.id.enterMobileGroup).visibility = View.VISIBLE
        // Heading: an empty source gets "Please Login", myorders is switched back to "Please
        // Login" just below, and any other non-empty source gets the cart text.
        if (source.isNotEmpty()) {
            requireView().findViewById<AppCompatTextView>(R.id.dialogHeading).text =
                "Your cart is a step away.."
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.dialogHeading).text =
                "Please Login"
        }
        if(source == sourceMyOrders){
            requireView().findViewById<AppCompatTextView>(R.id.dialogHeading).text =
                "Please Login"
        }
        requireView().findViewById<AppCompatImageView>(R.id.tvEditIcon).visibility =
            View.GONE
        requireView().findViewById<AppCompatTextView>(R.id.otpErrorTv).visibility =
            View.GONE
        requireView().findViewById<AppCompatTextView>(R.id.otpTimerText).visibility =
            View.GONE
        requireView().findViewById<AppCompatTextView>(R.id.enterMobileError).visibility =
            View.GONE
        requireView().findViewById<androidx.constraintlayout.widget.Group>(R.id.verifyOtpLayout).visibility =
            View.GONE
        requireView().findViewById<androidx.constraintlayout.widget.Group>(R.id.resendOtpLayout).visibility =
            View.GONE
        requireView().findViewById<androidx.constraintlayout.widget.Group>(R.id.signupFooterGRoup).visibility =
            View.GONE
        requireView().findViewById<AppCompatTextView>(R.id.proceedBtn).visibility = View.GONE
    }

    /**
     * Sends the blocked-number event to Firebase, MoEngage and Adjust, each with Helper's common
     * parameters.
     */
    private fun sendBlockedEvents(){
        Helper.sendFirebaseEvent("phone_number_blocked", Helper.commonBundle)
        Helper.addMoEngageEvent(requireContext().applicationContext,"phone_number_blocked", Helper.commonProperties)
        Helper.logAdjustEvents("s35u02",Helper.adjustBasicParams)
    }

    /**
     * Switches to OTP entry: hides and disables close and edit until the countdown ends, sets the
     * heading, swaps the groups and copies the entered number into tvEditNumber.
     */
    private fun showVerifyOtpLayout(type: String) {
        requireView().findViewById<AppCompatImageButton>(R.id.btCloseDialog).apply {
            visibility = View.GONE
            isEnabled = false
        }
        requireView().findViewById<AppCompatImageView>(R.id.tvEditIcon).apply {
            visibility = View.GONE
            isEnabled = false
        }
        requireView().findViewById<AppCompatTextView>(R.id.dialogHeading).text =
            "Enter OTP"
        requireView().findViewById<androidx.constraintlayout.widget.Group>(R.id.verifyOtpLayout).visibility =
            View.VISIBLE
        requireView().findViewById<androidx.constraintlayout.widget.Group>(R.id.enterMobileGroup).visibility =
            View.GONE
        requireView().findViewById<AppCompatTextView>(R.id.tvEditNumber).text =
            requireView().findViewById<AppCompatEditText>(R.id.etMobileNumber).text.toString()
        requireView().findViewById<AppCompatTextView>(R.id.enterMobileError).visibility =
            View.GONE
        // Clearing fires each watcher with empty text; runOtpVerificationCheck stops because the
        // boxes are empty, and the requestFocus on box 1 after the clears overrides the backward
        // focus moves those watchers make.
        requireView().findViewById<AppCompatEditText>(R.id.otp_et_1).setText("")
        requireView().findViewById<AppCompatEditText>(R.id.otp_et_2).setText("")
        requireView().findViewById<AppCompatEditText>(R.id.otp_et_3).setText("")
        requireView().findViewById<AppCompatEditText>(R.id.otp_et_4).setText("")
        requireView().findViewById<AppCompatEditText>(R.id.otp_et_1).requestFocus()
        requireView().findViewById<AppCompatTextView>(R.id.otpErrorTv).visibility =
            View.GONE
        // New users see the terms footer and Proceed because their auto-check is off; registered
        // users are verified automatically once all four boxes are filled.
        if (!userRegistered) {
            requireView().findViewById<Group>(R.id.signupFooterGRoup).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.proceedBtn).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<Group>(R.id.signupFooterGRoup).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.proceedBtn).visibility =
                View.GONE
        }
        requireView().findViewById<androidx.constraintlayout.widget.Group>(R.id.resendOtpLayout).visibility =
            View.VISIBLE
        // Resend and WhatsApp stay dimmed and unclickable until the counter sends
        // "showResendButton".
        fadeImage(requireView().findViewById(R.id.whatsappOtpTv), true)
        fadeImage(requireView().findViewById(R.id.resendOtpTv), true)


    }

    /**
     * Adds the phone and screen name to Helper's common bundle and properties, then logs the
     * WhatsApp OTP event to Firebase (with underscores in the name) and to MoEngage (with spaces).
     */
    private fun sendOtpEvent(phoneNo :String,sorurcecheck:String){
        val bundle = Helper.commonBundle
        val commonProperties = Helper.commonProperties
        commonProperties.addAttribute("Screen Name",sorurcecheck)
        commonProperties.addAttribute("Phone_number",phoneNo)

        bundle.putString("Phone_number",phoneNo)
        bundle.putString("Screen Name",sorurcecheck)
        Helper.sendFirebaseEvent("OTP_on_WhatsApp",bundle)
        Helper.addMoEngageEvent(requireContext(),"OTP on WhatsApp",commonProperties)

    }
    /**
     * Sends the login analytics for both outcomes: maps sourceEvent, sets user ids and sends the
     * OneSignal map on success, builds a Firebase bundle with location and vendor data, logs an
     * Adjust event, and on success only adds a MoEngage event.
     */
    private fun sendUserLoginEvent(flag: Boolean, source: String, errorMsg: String, phoneNo: String) {
        val adjustParams = Helper.adjustBasicParams
        val commonProperties = Helper.commonProperties
        commonProperties.addAttribute("Phone_number", phoneNo)
        commonProperties.addAttribute("Screen Name", source)
        // Only applyCoupon, checkout and cart overwrite sourceEvent; other sources keep the value
        // from sourceEventParamUpdate or the empty start. Example: "applyCoupon" becomes "apply
        // coupon".
        when {
            source == "applyCoupon" -> {
                sourceEvent = "apply coupon"
            }
            source == checkout -> {
                sourceEvent = source
            }
            source == "cart" -> {
                sourceEvent = source
            }
        }
        if (flag) {
            val result: MutableMap<String, String> = mutableMapOf()
            mFirebaseAnalytics.setUserId(Helper.customer.customer_id)
            FirebaseCrashlytics.getInstance().setUserId(Helper.customer.customer_id)
            result["phone"] = Helper.customer.telephone
            result["user_id"] = Helper.customer.customer_id
            result["device_id"] = Helper.deviceId
            result["login_method"] = "otp"
            Helper.sendOneSignalEvents(result)
        }
        val bundle = bundleOf("login_method" to "otp")
        // Pincode prefers the user's postcode and falls back to the deeplink postcode, which may
        // itself be empty; vendor_name, city and vendor_id are added only when non-empty.
        if (!prefs.getString(Constants.USER_POSTCODE, "").isNullOrEmpty()) {
            bundle.putString(
                "pincode",
                prefs.getString(Constants.USER_POSTCODE, "")
            )
        } else {
            bundle.putString(
                "pincode",
                prefs.getString(Constants.REC_SHOPS_DEEPLINK_POSTCODE, "")
            )
        }
        if (!prefs.getString(Constants.SHOP_NAME, "").isNullOrEmpty()) {
            bundle.putString("vendor_name", prefs.getString(Constants.SHOP_NAME, ""))
        }
        if (!prefs.getString(Constants.REC_SHOPS_DEEPLINK_CITY, "").isNullOrEmpty()) {
            bundle.putString(
                "city",
                prefs.getString(Constants.REC_SHOPS_DEEPLINK_CITY, "")
            )
        }
        if (!prefs.getString(Constants.VENDOR_ID, "").isNullOrEmpty()) {
            bundle.putString(
                "vendor_id",
                prefs.getString(Constants.VENDOR_ID, "")
            )
        }
        if (flag) {
            mFirebaseAnalytics.setUserId(Helper.customer.customer_id)
            FirebaseCrashlytics.getInstance().setUserId(Helper.customer.customer_id)
            bundle.putString("customer_id", Helper.customer.customer_id)
            bundle.putString("fb_currency", "INR")
            // The pixel event is logged before "flag" and "section" are put into the bundle; the
            // same bundle is then sent to Firebase as "login".
            Helper.logFBPixelEvent("login_successful", bundle)
            bundle.putString("flag", "successful")
            adjustParams.put("Login_status", "successful")
        } else {
            adjustParams.put("Login_status", "unsuccessful")

            bundle.putString("flag", "unsuccessful")
            // Error text is capped: 100 or more characters keep the first 98, so a 120-character
            // message sends 98; 99 or fewer are sent whole; an empty message adds no key.
            if (errorMsg.isNotEmpty()) {
                if (errorMsg.length >= 100) {
                    bundle.putString("error_msg", errorMsg.subSequence(0, 98).toString())
                } else {
                    bundle.putString("error_msg", errorMsg)
                }
            }
        }
        bundle.putString("section", sourceEvent)
        // Store status reads "open" when the preference is missing, because the default is true.
        adjustParams.put("store_status", if (prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close")
        adjustParams.put("Previous_screen_name", sourceEvent)
        adjustParams.put("Section_click", sourceEvent)
        adjustParams.put("Type_login", "login")

        Helper.logAdjustEvents(
            "pg9u2f", adjustParams
        )
        Helper.sendFirebaseEvent("login", bundle)
        if (flag)
            Helper.addMoEngageEvent(
                requireContext(),
                "login Successful",
                commonProperties
            )

    }

    /**
     * Logs the failed login to MoEngage and Adjust with location, vendor, section and the current
     * otpErrorTv text, so callers must set that text first; returns the MoEngage properties it
     * built.
     */
    private fun logMoengageLoginUnsuccessful(): Properties {
        val moEHelperProperties =
            Properties()
        moEHelperProperties.apply {
            addAttribute("User_Pincode", prefs.getString(Constants.USER_POSTCODE, "") ?: "")
            addAttribute("User_city", prefs.getString(Constants.MAIN_CITY, "") ?: "")
            addAttribute("vendor_id", prefs.getString(Constants.VENDOR_ID, "") ?: "")
            addAttribute("vendor_name", prefs.getString(Constants.SHOP_NAME, "") ?: "")
            addAttribute("vendor_pincode", prefs.getString(Constants.VENDOR_PINCODE, "") ?: "")
            addAttribute("Screen Name", sourceEvent)
            addAttribute(
                "Error Message",
                requireView().findViewById<AppCompatTextView>(R.id.otpErrorTv).text.toString()
            )
        }
        Helper.addMoEngageEvent(
            requireContext(),
            "Login unsuccessful",
            moEHelperProperties
        )
        val adjustParams = Helper.adjustBasicParams
        adjustParams.put("error_message", requireView().findViewById<AppCompatTextView>(R.id.otpErrorTv).text.toString())
        Helper.logAdjustEvents(
            "hnhuwo",
            adjustParams
        )
        return moEHelperProperties
    }

    /**
     * Named source values; sourceMyOrders, smartBasket, referNearn, checkout and myaccount are the
     * ones this class compares source against.
     */
    companion object {
        val sourceMyOrders = "myorders"
        val vallevikCash = "wallet"
        val smartBasket = "basket"
        val referNearn = "referNearn"
        val support = "support"
        val checkout = "checkout"
        val myaccount="myAccount"
    }

    /**
     * Registration version of sendUserLoginEvent: same sourceEvent mapping except that applyCoupon
     * becomes "apply_coupon". On success only it sends a MoEngage "Registration" event with
     * customer details. It sends the Firebase "signup" and Adjust events for both outcomes, with
     * Type_login "registration".
     */
    private fun sendUserRegistrationEvent(flag: Boolean, source: String, errorMsg: String) {
        val commonProperties = Helper.commonProperties
        val adjustParams = Helper.adjustBasicParams
        when {
            source == "applyCoupon" -> {
                sourceEvent = "apply_coupon"
            }
            source == checkout -> {
                sourceEvent = source
            }
            source == "cart" -> {
                sourceEvent = source
            }
        }
        if (flag) {
            val result: MutableMap<String, String> = mutableMapOf()
            mFirebaseAnalytics.setUserId(Helper.customer.customer_id)
            FirebaseCrashlytics.getInstance().setUserId(Helper.customer.customer_id)
            result["phone"] = Helper.customer.telephone
            result["user_id"] = Helper.customer.customer_id
            result["device_id"] = Helper.deviceId
            result["signup_method"] = "otp"
            Helper.sendOneSignalEvents(result)
            commonProperties.addAttribute("User_Pincode", prefs.getString(Constants.USER_POSTCODE, "") ?: "")
            commonProperties.addAttribute("Screen Name", sourceEvent)
            commonProperties.addAttribute("Customer_Id", Helper.customer.customer_id)
            commonProperties.addAttribute("Phone_number", Helper.customer.telephone)
            commonProperties.addAttribute("Customer_name", Helper.customer.firstname + " " + Helper.customer.lastname)
            commonProperties.addAttribute("email id", Helper.customer.email)
            commonProperties.addAttribute("Store status", if (prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close")
            Helper.addMoEngageEvent(requireContext(),"Registration",commonProperties)
        }
        // vendor_name is always put here, even when empty, unlike in the login event.
        val bundle = Bundle()
        bundle.putString("vendor_name", prefs.getString(Constants.SHOP_NAME, ""))
        if (!prefs.getString(Constants.USER_POSTCODE, "").isNullOrEmpty()) {
            bundle.putString(
                "pincode",
                prefs.getString(Constants.USER_POSTCODE, "")
            )
        } else {
            bundle.putString(
                "pincode",
                prefs.getString(Constants.REC_SHOPS_DEEPLINK_POSTCODE, "")
            )
        }
        if (!prefs.getString(Constants.VENDOR_ID, "").isNullOrEmpty()) {
            bundle.putString(
                "vendor_id",
                prefs.getString(Constants.VENDOR_ID, "")
            )
        }
        bundle.putString("signup_method", "otp")
        if (!prefs.getString(Constants.REC_SHOPS_DEEPLINK_CITY, "").isNullOrEmpty()) {
            bundle.putString(
                "city",
                prefs.getString(Constants.REC_SHOPS_DEEPLINK_CITY, "")
            )
        }
        if (flag) {
            bundle.putString("customer_id", Helper.customer.customer_id)
            mFirebaseAnalytics.setUserId(Helper.customer.customer_id)
            FirebaseCrashlytics.getInstance().setUserId(Helper.customer.customer_id)
            bundle.putString("fb_currency", "INR")
            Helper.logFBPixelEvent("fb_mobile_complete_registration", bundle)
            bundle.putString("flag", "successful")
            adjustParams.put("Login_status", "successful")
        } else {
            // A failure sets flag to an empty string; error text uses the same 98-character cap as
            // the login event.
            bundle.putString("flag", "")
            adjustParams.put("Login_status", "unsuccessful")
            if (errorMsg.isNotEmpty()) {
                if (errorMsg.length >= 100) {
                    bundle.putString("error_msg", errorMsg.subSequence(0, 98).toString())
                } else {
                    bundle.putString("error_msg", errorMsg)
                }
            }
        }
        bundle.putString("section", sourceEvent)
        Helper.sendFirebaseEvent("signup", bundle)
        adjustParams.put("store_status",  if (prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close")
        adjustParams.put("Previous_screen_name", sourceEvent)
        adjustParams.put("Section_click", sourceEvent)
        adjustParams.put("Type_login", "registration")

        Helper.logAdjustEvents(
            "pg9u2f", adjustParams
        )
    }




    /**
     * Must be called before show, because onViewCreated reads source for the heading; both are
     * plain fields, so a recreated fragment starts with an empty source and no listener.
     */
    fun setListenerAndSource(listenerParam: LoginNextStepCtaListener, source : String){
        this.listener = listenerParam
        this.source = source
    }

    /**
     * Adds the dialog in its own transaction and commits allowing state loss, so showing it after
     * the host has saved its state does not throw.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction? = manager.beginTransaction()
        ft?.add(this, tag)
        ft?.commitAllowingStateLoss()
    }



    /**
     * Clearing the listener here keeps late login or signup results from calling into a detached
     * host.
     */
    override fun onDetach() {
        super.onDetach()
        this.listener = null
    }

    /**
     * Sets the analytics section and whether closing also goes back; backOnCross defaults to
     * false.
     */
    fun sourceEventParamUpdate(sourceParamForEvent: String, backOnCross : Boolean = false){
        sourceEvent = sourceParamForEvent
        this.backOnCross = backOnCross
    }

    /**
     * Handles only ACTION_UP: a delete released on an already empty box moves focus back (4 to 3,
     * 3 to 2, 2 to 1), since no text change fires then; on box 3 any other key with one digit
     * present moves focus on to box 4.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {

        Log.e("action", event?.action?.toString() ?: "null")
        Log.e("action", v?.id?.toString() ?: "null")
        when {
            v?.id == R.id.otp_et_4 && event?.action == KeyEvent.ACTION_UP -> {
                Log.e("action", keyCode.toString())
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (otpTxt4.isEmpty()) {
                        requireView().findViewById<AppCompatEditText>(R.id.otp_et_4).clearFocus()
                        requireView().findViewById<AppCompatEditText>(R.id.otp_et_3).requestFocus()
                    }
                }
            }
            v?.id == R.id.otp_et_3 && event?.action == KeyEvent.ACTION_UP -> {
                Log.e("action", keyCode.toString())
                if(keyCode == KeyEvent.KEYCODE_DEL){
                    if(otpTxt3.isEmpty()){
                        requireView().findViewById<AppCompatEditText>(R.id.otp_et_3).clearFocus()
                        requireView().findViewById<AppCompatEditText>(R.id.otp_et_2).requestFocus()
                    }
                }
                else{
                    if(otpTxt3.length == 1){
                        requireView().findViewById<AppCompatEditText>(R.id.otp_et_3).clearFocus()
                        requireView().findViewById<AppCompatEditText>(R.id.otp_et_4).requestFocus()
                    }
                }
            }
            v?.id == R.id.otp_et_2 && event?.action == KeyEvent.ACTION_UP -> {
                Log.e("action", keyCode.toString())
                if(keyCode == KeyEvent.KEYCODE_DEL){
                    if(otpTxt2.isEmpty()){
                        requireView().findViewById<AppCompatEditText>(R.id.otp_et_2).clearFocus()
                        requireView().findViewById<AppCompatEditText>(R.id.otp_et_1).requestFocus()
                    }
                    else{
                        if(otpTxt2.length == 1){
                            requireView().findViewById<AppCompatEditText>(R.id.otp_et_2).clearFocus()
                            requireView().findViewById<AppCompatEditText>(R.id.otp_et_3).requestFocus()
                        }
                    }
                }
            }
            v?.id == R.id.otp_et_1 && event?.action == KeyEvent.ACTION_UP -> {
                Log.e("action", keyCode.toString())
                if(keyCode == KeyEvent.KEYCODE_DEL){
                    if(otpTxt1.length == 1){
                        requireView().findViewById<AppCompatEditText>(R.id.otp_et_1).clearFocus()
                        requireView().findViewById<AppCompatEditText>(R.id.otp_et_2).requestFocus()
                    }
                }
            }
        }
        // Returning false leaves the key event unconsumed, so the box still applies the delete or
        // the typed character itself.
        return false
    }

}
