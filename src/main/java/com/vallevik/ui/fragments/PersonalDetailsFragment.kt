/*
 * Shows the signed-in customer's name, email and mobile number, lets the user edit them, and
 * allows a save only once the mobile number is verified. A number counts as verified if it is the
 * loaded one or one confirmed with a four-character OTP. init wires click handlers, text watchers
 * and LiveData observers, then asks the ViewModel for the current details; each server result
 * comes back through an observer that updates the views. The fields isMobileNumberVerified,
 * verifiedMobileNumber and otpText carry the verification state between the mobile watcher, the
 * OTP watchers and the save handler. A single CountDownTimer gates resending the OTP and is
 * cancelled when the view or host goes away.
 */
package com.vallevik.ui.fragments

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.moe.pushlibrary.MoEHelper
import com.vallevik.R
import com.vallevik.databinding.FragmentPersonalDetailsBinding
import com.vallevik.listeners.ValleVikListener
import com.vallevik.retrofit.Status
import com.vallevik.retrofit.request.EditPersonalDetailsRequest
import com.vallevik.retrofit.request.OtpGenerateRequest
import com.vallevik.retrofit.request.TokenGenerateRequest
import com.vallevik.retrofit.request.VerifyOtpRequestForPersonalDetails
import com.vallevik.retrofit.response.Customer
import com.vallevik.utilities.Constants
import com.vallevik.utilities.FontText
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.utilities.Validator
import com.vallevik.viewmodel.PersonalDetailsViewModel
import com.wang.avi.AVLoadingIndicatorView

import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt injects into this fragment. The fragment is also the one click listener for the buttons
 * wired in init, and onClick dispatches on view id.
 */
@AndroidEntryPoint
class PersonalDetailsFragment : Hilt_PersonalDetailsFragment(), View.OnClickListener {

    private lateinit var personalDetailsViewModel: PersonalDetailsViewModel
    private lateinit var binding: FragmentPersonalDetailsBinding
    private var TAG = "PersonalDetailsFragment"
    /**
     * Host activity callback, set in onAttach. It is told when editing starts and receives the
     * saved customer after a successful save.
     */
    private var personalDetailListener: ValleVikListener.PersonalDetailListener? = null
    /**
     * True when the mobile field's trimmed text equals verifiedMobileNumber. The save handler
     * refuses to submit while this is false.
     */
    private var isMobileNumberVerified: Boolean = false
    /**
     * Number last confirmed, either loaded from the server or accepted by an OTP check. The mobile
     * watcher compares each edit against it, so retyping this exact number restores verified
     * status without a new OTP.
     */
    private var verifiedMobileNumber: String = ""
    /**
     * Last OTP string assembled by runOtpVerificationCheck. It is sent with the save request and
     * reset to empty after a successful save, so saving an unchanged, loaded number sends an empty
     * OTP.
     */
    private var otpText: String = ""

    companion object {
        /**
         * Factory that returns a fragment with an empty arguments bundle; this class reads no
         * arguments.
         */
        @JvmStatic
        fun newInstance(
        ): PersonalDetailsFragment {
            val fragment = PersonalDetailsFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement PersonalDetailListener; any other host fails here with a
        // RuntimeException as soon as the fragment is attached.
        if (context is ValleVikListener.PersonalDetailListener)
            personalDetailListener = context
        else throw RuntimeException("$context must implement  PersonalDetailListener")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so the ViewModel and its LiveData survive configuration changes
        // but not removal of the fragment.
        personalDetailsViewModel = ViewModelProvider(this)[PersonalDetailsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The binding gives typed access to the same views that the rest of the class finds with
        // findViewById. isDetailsOk, the mobile watcher and the save handler pass binding fields
        // to setError.
        binding = FragmentPersonalDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Second safety net after onDestroyView. The timer callbacks call requireView, which
        // throws once the view is gone.
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
    }

    override fun onResume() {
        super.onResume()
        // The vendor id is read on every resume, so the screen-view event carries the value stored
        // at that moment. An empty or missing value leaves out the vendor_id parameter.
        val vendorId =
            SharedPreferencesHelper.defaultPrefs().getString(Constants.VENDOR_ID, "") ?: ""
        Helper.moEngageScreenViewEvent(requireContext(), "Personal Details Page")

        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Personal Details Page")
            param(FirebaseAnalytics.Param.SCREEN_CLASS, PersonalDetailsFragment::class.java.name)
            if (vendorId.isNotBlank())
                param("vendor_id", vendorId)
        }
    }

    override fun onStart() {
        super.onStart()
        activity?.title = "Personal Details"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init must run here because it calls requireView throughout and observes with
        // viewLifecycleOwner, and both need the view to exist.
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelled before the view is destroyed; otherwise a pending onTick or onFinish would
        // call requireView on a fragment without a view and throw IllegalStateException.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun init() {
        // Starts in read-only mode: the edit button is visible, while Save, Send OTP, the success
        // text and the OTP panel are hidden.
        showEditBtn()

        // All five buttons route to onClick, which tells them apart by id.
        requireView().findViewById<TextView>(R.id.edit_profile_iv).setOnClickListener(this)
        requireView().findViewById<FontText>(R.id.send_otp_btn).setOnClickListener(this)
        requireView().findViewById<FontText>(R.id.resend_otp).setOnClickListener(this)
        requireView().findViewById<FontText>(R.id.whatsapp_otp_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.save_detail_btn).setOnClickListener(this)


        // The four single-character OTP boxes share one pattern. When a box gains text, focus
        // jumps to the next box and a verification attempt runs. Clearing a box does nothing here,
        // so the setText("") calls in showVerifyOtpLayout send no request.
        requireView().findViewById<EditText>(R.id.otp_et1)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i2: Int,
                    i3: Int,
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i2: Int,
                    i3: Int,
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    if (editable.toString().trim().isNotEmpty()) {
                        requireView().findViewById<EditText>(R.id.otp_et2).requestFocus()
                        runOtpVerificationCheck()
                    }
                }
            })

        requireView().findViewById<EditText>(R.id.otp_et2)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i2: Int,
                    i3: Int,
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i2: Int,
                    i3: Int,
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    if (editable.toString().trim().isNotEmpty()) {
                        requireView().findViewById<EditText>(R.id.otp_et3).requestFocus()
                        runOtpVerificationCheck()
                    }
                }
            })

        requireView().findViewById<EditText>(R.id.otp_et3)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i2: Int,
                    i3: Int,
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i2: Int,
                    i3: Int,
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    if (editable.toString().trim().isNotEmpty()) {
                        requireView().findViewById<EditText>(R.id.otp_et4).requestFocus()
                        runOtpVerificationCheck()
                    }
                }
            })

        requireView().findViewById<EditText>(R.id.otp_et4)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i2: Int,
                    i3: Int,
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i2: Int,
                    i3: Int,
                ) {
                }

                // The last box has no next box to focus, so it only attempts verification. A
                // request fires only when the four boxes together hold exactly four characters.
                override fun afterTextChanged(editable: Editable?) {
                    if (editable.toString().trim().isNotEmpty()) {
                        runOtpVerificationCheck()
                    }
                }
            })

        requireView().findViewById<TextInputEditText>(R.id.mobile_et)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i2: Int,
                    i3: Int,
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i2: Int,
                    i3: Int,
                ) {

                }

                // Any change to the mobile number recomputes verification against
                // verifiedMobileNumber, clears the field error and closes the OTP panel. Example:
                // if the loaded number 9876543210 is edited to 9876543211, the flag becomes false;
                // changing it back makes it true again.
                override fun afterTextChanged(editable: Editable) {
                    isMobileNumberVerified =
                        editable.toString().trim() == verifiedMobileNumber
                    setError(binding.mobileEt, null)
                    hideVerifyOtpLayout()

                    // A tag is set while the saved number is being filled in programmatically
                    if (requireView().findViewById<TextInputEditText>(R.id.mobile_et)?.tag == null) {
                        // Send OTP appears only for a number that is new and valid. For the
                        // verified number or an invalid one, only the button is hidden; the panel
                        // was already closed above.
                        if (!isMobileNumberVerified && Validator.isValidMobile(editable.toString()))
                            showSendOtpBtn()
                        else
                            hideSendOtpBtnOnly()
                    }
                }
            })

        // Mirrors the ViewModel's loading flag onto the spinner. sendWhatsappOtp also drives this
        // flag directly by posting values to it.
        personalDetailsViewModel.progressDialogStatus.observe(viewLifecycleOwner) {
            if (it) {
                requireView().findViewById<AVLoadingIndicatorView>(R.id.progress).apply {
                    visibility = View.VISIBLE
                    show()
                }
            } else {
                requireView().findViewById<AVLoadingIndicatorView>(R.id.progress).apply {
                    hide()
                    visibility = View.GONE
                }
            }
        }

        // Fills the form from the server's customer record. A null response, or one whose success
        // is not true, takes the error branch.
        personalDetailsViewModel.detailsResponseLiveData.observe(viewLifecycleOwner, {
            if (it?.success == true) {
                val data = it.data
                requireView().findViewById<TextInputEditText>(R.id.first_name_et).setText(data?.firstName)
                requireView().findViewById<TextInputEditText>(R.id.last_name_et).setText(data?.lastName)
                requireView().findViewById<TextInputEditText>(R.id.email_et).setText(data?.email)

                // The tag marks a programmatic fill. The mobile watcher runs synchronously inside
                // setText, sees the tag and skips showing Send OTP for the stored number.
                requireView().findViewById<TextInputEditText>(R.id.mobile_et).let { mobileEt ->
                    mobileEt.tag = "TAG"
                    mobileEt.setText(data?.telephone)
                    mobileEt.tag = null
                }
                // These two lines must follow setText. During setText the watcher compared the new
                // text with the old verifiedMobileNumber and cleared the flag, so both values are
                // restored here. A null telephone becomes the text "null" through toString.
                verifiedMobileNumber = data?.telephone.toString()
                isMobileNumberVerified = true
            } else {

                // Server error strings are joined with ", " by joinToString. With no errors, the
                // generic message is shown instead.
                val message = it?.errors?.joinToString() ?: ""
                Toast.makeText(context, message.ifEmpty {

                    "Failed to get Data"
                }, Toast.LENGTH_LONG).show()
            }
        })


        // Result of the SMS OTP request sent from Send or Resend. The send button was disabled in
        // onClick and is re-enabled here on either outcome.
        personalDetailsViewModel.sentOtpLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<FontText>(R.id.send_otp_btn).isEnabled = true
            if (it.success) {
                showVerifyOtpLayout()
                requireView().findViewById<FontText>(R.id.otp_sent_instruction_tv).text =
                    "Enter OTP Sent On ${requireView().findViewById<TextInputEditText>(R.id.mobile_et).text.toString().trim()}"
                Toast.makeText(context, it?.message ?: "OTP Sent Successfully", Toast.LENGTH_LONG)
                    .show()
                // The server supplies the resend wait in seconds; startResendOTPCounter turns it
                // into the countdown.
                startResendOTPCounter(it.configOtpCounter)
            } else {
                // Joined error strings are preferred, with the message field as fallback. A
                // message containing "blocked", in any letter case, also fires the blocked-number
                // analytics events.
                val message =
                    (it.errors?.joinToString() ?: "").ifEmpty { it.message ?: "" }
                Toast.makeText(context, message, Toast.LENGTH_LONG)
                    .show()
                if (message.contains("blocked", true))
                    sendBlockedEvents()
            }
        }

        // Result of the OTP check started by runOtpVerificationCheck.
        personalDetailsViewModel.verifyOtpLiveData.observe(viewLifecycleOwner) {
            if (it.success) {
                showMobileVerifiedText("Mobile Verified Successfully")
                hideVerifyOtpLayout()

                Helper.hideKeyboard(activity)

                isMobileNumberVerified = true
                // Records the exact trimmed number just verified, so the mobile watcher compares
                // later edits against it.
                verifiedMobileNumber = requireView().findViewById<TextInputEditText>(R.id.mobile_et).text.toString().trim()

                Toast.makeText(context, it?.message ?: "OTP Verified Successfully", Toast.LENGTH_LONG)
                    .show()
            } else {
                val message = it.errors?.joinToString() ?: ""
                Toast.makeText(context, message.ifEmpty { "Failed to send OTP" }, Toast.LENGTH_LONG)
                    .show()
            }
        }

        // Result of the save request. The save button, disabled in onClick, is re-enabled first
        // whatever the outcome.
        personalDetailsViewModel.editPersonalDetailsLiveData.observe(
            viewLifecycleOwner,
            { response ->
                requireView().findViewById<TextView>(R.id.save_detail_btn).isEnabled =
                    true
                if (response.success) {
                    // Profile fields come from the response, but the auth token is carried over
                    // from Helper.customer.
                    val newUserDetails = Customer(
                        response.data.customerId,
                        response.data.firstName,
                        response.data.lastName,
                        response.data.email,
                        response.data.telephone,
                        Helper.customer.auth_token
                    )
                    // The host is told first so it can update its copy of the customer; the screen
                    // then returns to read-only with all four fields disabled.
                    personalDetailListener?.onCustomerDetailChanged(
                        newUserDetails
                    )

                    otpText = ""
                    showEditBtn()
                    requireView().findViewById<TextInputEditText>(R.id.first_name_et).isEnabled =
                        false
                    requireView().findViewById<TextInputEditText>(R.id.last_name_et).isEnabled =
                        false
                    requireView().findViewById<TextInputEditText>(R.id.email_et).isEnabled =
                        false
                    requireView().findViewById<TextInputEditText>(R.id.mobile_et).isEnabled =
                        false
                    Helper.hideKeyboard(activity)

                    // sending events
                    val moEngage = MoEHelper.getInstance(requireContext())
                    // Pushes the new profile to user attributes when a helper instance exists. The
                    // mobile attribute is set only when the number is non-empty.
                    moEngage?.let { mHelper ->
                        mHelper.setUserAttribute("USER_ATTRIBUTE_USER_FIRST_NAME", newUserDetails.firstname)
                        mHelper.setUserAttribute("USER_ATTRIBUTE_USER_LAST_NAME", newUserDetails.lastname)
                        mHelper.setUserAttribute("USER_ATTRIBUTE_USER_NAME", "${newUserDetails.firstname} ${newUserDetails.lastname}")
                        mHelper.setUserAttribute("USER_ATTRIBUTE_USER_EMAIL", newUserDetails.email)
                        val phone = newUserDetails.telephone
                        if (!TextUtils.isEmpty(phone)) mHelper.setUserAttribute("USER_ATTRIBUTE_USER_MOBILE", phone)
                    }

                } else {
                    val msg = (response.errors?.joinToString() ?: "")
                        .ifEmpty { "Failed to save detail" }
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
                }
            })

        // Starts the initial load; the result arrives through the detailsResponseLiveData observer
        // above.
        personalDetailsViewModel.getCustomerDetails()
    }

    private fun hideMobileVerifiedText() {
        requireView().findViewById<TextView>(R.id.verification_success_txt).visibility = View.GONE
    }

    private fun showMobileVerifiedText(msg: String) {
        requireView().findViewById<TextView>(R.id.verification_success_txt).apply {
            text = msg
            visibility = View.VISIBLE
        }

    }

    /**
     * Opens the OTP panel with all four boxes emptied. Emptying them sends no request, because the
     * OTP watchers ignore empty text.
     */
    private fun showVerifyOtpLayout() {
        requireView().findViewById<TextView>(R.id.edit_profile_iv).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.verify_otp_layout).visibility = View.VISIBLE
        requireView().findViewById<FontText>(R.id.send_otp_btn).visibility = View.GONE
        requireView().findViewById<EditText>(R.id.otp_et1).setText("")
        requireView().findViewById<EditText>(R.id.otp_et2).setText("")
        requireView().findViewById<EditText>(R.id.otp_et3).setText("")
        requireView().findViewById<EditText>(R.id.otp_et4).setText("")
    }

    /**
     * Closes the panel and hides Send OTP, but leaves the edit and save buttons as they are.
     */
    private fun hideVerifyOtpLayout() {
        requireView().findViewById<LinearLayout>(R.id.verify_otp_layout).visibility = View.GONE
        requireView().findViewById<FontText>(R.id.send_otp_btn).visibility = View.GONE
    }

    private fun hideSendOtpBtnOnly() {
        requireView().findViewById<FontText>(R.id.send_otp_btn).visibility = View.GONE
    }

    /**
     * Shown while a new number awaits verification. Any earlier success text is hidden because it
     * no longer applies.
     */
    private fun showSendOtpBtn() {
        requireView().findViewById<TextView>(R.id.edit_profile_iv).visibility = View.GONE
        requireView().findViewById<FontText>(R.id.send_otp_btn).visibility = View.VISIBLE
        hideMobileVerifiedText()
    }

    /**
     * Checks first name, mobile and email in that order and stops at the first failure, marking
     * only that field; the last name is not checked. It returns true only when all three pass, and
     * each passing field has its error cleared.
     */
    private fun isDetailsOk(): Boolean {
        val firstName = requireView().findViewById<TextInputEditText>(R.id.first_name_et).text.toString().trim()
        val lastName = requireView().findViewById<TextInputEditText>(R.id.last_name_et).text.toString().trim()
        val emailId = requireView().findViewById<TextInputEditText>(R.id.email_et).text.toString().trim()
        val mobileNo = requireView().findViewById<TextInputEditText>(R.id.mobile_et).text.toString().trim()
        if (!Validator.isValidName(firstName)) {
            setError(
                binding.firstNameEt,
                "Please enter Valid Name"
            )
            return false
        } else {
            setError(binding.firstNameEt, null
            )
        }
        if (!Validator.isValidMobile(mobileNo)) {
            setError(
                binding.mobileEt,
                "Please enter Valid Mobile"
            )
            return false
        } else {
            setError(binding.mobileEt, null
            )
        }
        if (!Validator.isValidEmail(emailId)) {
            setError(
                binding.emailEt,
                "Please enter Valid Email"
            )
            return false
        } else {
            setError(binding.emailEt, null
            )
        }
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Enters edit mode. showEditBtn first resets the OTP panel and buttons; then the
            // fields are enabled, the cursor goes to the end of the first name, and the edit
            // button is swapped for Save.
            R.id.edit_profile_iv -> {
                showEditBtn()
                personalDetailListener?.onPersonalDetailEdit()
                requireView().findViewById<TextInputEditText>(R.id.first_name_et).isEnabled = true
                requireView().findViewById<TextInputEditText>(R.id.last_name_et).isEnabled = true
                requireView().findViewById<TextInputEditText>(R.id.email_et).isEnabled = true
                requireView().findViewById<TextInputEditText>(R.id.mobile_et).isEnabled = true

                requireView().findViewById<TextInputEditText>(R.id.first_name_et).requestFocus()
                requireView().findViewById<TextInputEditText>(R.id.first_name_et).setSelection(requireView().findViewById<TextInputEditText>(R.id.first_name_et).text?.length ?: 0)

                showSaveBtn()
            }

            // Both SMS buttons validate the whole form first. The send button stays disabled until
            // sentOtpLiveData reports back, which blocks repeated taps while a request is in
            // flight.
            R.id.resend_otp, R.id.send_otp_btn -> {
                if (!isDetailsOk()) return

                resendOtp()
                requireView().findViewById<FontText>(R.id.send_otp_btn).isEnabled = false
                Helper.hideKeyboard(activity)
            }

            // WhatsApp delivery is observed through a LiveData returned for each call, not through
            // sentOtpLiveData.
            R.id.whatsapp_otp_tv -> {
                if (!isDetailsOk()) return

                sendWhatsappOtp()
            }

            R.id.save_detail_btn -> {
                if (!isDetailsOk()) return

                // Saving needs a verified number: either the loaded one, unchanged, or one
                // confirmed by OTP. The request carries otpText, which is empty if no complete OTP
                // was entered since the last save.
                if (isMobileNumberVerified) {
                    val firstName = requireView().findViewById<TextInputEditText>(R.id.first_name_et).text.toString().trim()
                    val lastName = requireView().findViewById<TextInputEditText>(R.id.last_name_et).text.toString().trim()
                    val emailId = requireView().findViewById<TextInputEditText>(R.id.email_et).text.toString().trim()
                    val mobileNo = requireView().findViewById<TextInputEditText>(R.id.mobile_et).text.toString().trim()
                    val editPersonalDetailsRequest = EditPersonalDetailsRequest(
                        firstName,
                        lastName,
                        emailId,
                        mobileNo,
                        otpText
                    )
                    personalDetailsViewModel.editPersonalDetails(editPersonalDetailsRequest)

                    requireView().findViewById<TextView>(R.id.save_detail_btn).isEnabled =
                        false
                } else {
                    setError(binding.mobileEt,
                        "Please Verify Mobile"
                    )
                }
            }
        }
    }

    /**
     * Requests an OTP by WhatsApp for the trimmed mobile number, with the context "my_account".
     * Each call observes a new LiveData whose LOADING, SUCCESS and ERROR states drive the spinner;
     * a null emission is ignored.
     */
    private fun sendWhatsappOtp() {
        Helper.hideKeyboard(requireActivity())
        val mobileNo = requireView().findViewById<TextInputEditText>(R.id.mobile_et).text.toString().trim()
        val otpGenerateRequest = OtpGenerateRequest(
            mobileNo,
            "my_account"
        )
        personalDetailsViewModel.sendOtpWhatsapp(otpGenerateRequest).observe(
            viewLifecycleOwner
        ) {
            if (it != null) {
                when (it.status) {
                    Status.SUCCESS -> {
                        personalDetailsViewModel.progressDialogStatus.postValue(false)
                        showVerifyOtpLayout()
                        requireView().findViewById<FontText>(R.id.otp_sent_instruction_tv).text =
                            "Enter OTP Sent On Whatsapp ${requireView().findViewById<TextInputEditText>(R.id.mobile_et).text.toString().trim()}"
                        Toast.makeText(
                            requireContext().applicationContext,
                            it.data?.message,
                            Toast.LENGTH_SHORT
                        ).show()
                        // Falls back to a 60-second wait when the response has no counter.
                        startResendOTPCounter(it.data?.configOtpCounter ?: 60)
                    }
                    Status.ERROR -> {
                        personalDetailsViewModel.progressDialogStatus.postValue(false)
                        Toast.makeText(
                            requireContext().applicationContext,
                            it.message,
                            Toast.LENGTH_SHORT
                        ).show()
                        if (it.message!!.contains("blocked", true))
                            sendBlockedEvents()
                    }
                    Status.LOADING -> {
                        personalDetailsViewModel.progressDialogStatus.postValue(true)
                    }
                }
            }
        }
    }

    /**
     * Logs the blocked-number event with the shared bundle and property sets held by Helper. Both
     * the SMS and the WhatsApp failure paths call it.
     */
    private fun sendBlockedEvents() {
        Helper.sendFirebaseEvent("phone_number_blocked", Helper.commonBundle)
        Helper.addMoEngageEvent(requireContext().applicationContext, "phone_number_blocked", Helper.commonProperties)
        Helper.logAdjustEvents("s35u02", Helper.adjustBasicParams)
    }


    private fun getTokenForOtp() {
        Helper.hideKeyboard(requireActivity())
        val mobileNo = requireView().findViewById<TextInputEditText>(R.id.mobile_et).text.toString().trim()
        val tokenGenerateRequest = TokenGenerateRequest(
            mobileNo
        )
        personalDetailsViewModel.getTokenForOtp(tokenGenerateRequest).observe(
            viewLifecycleOwner
        ) {
            if (it != null) {
                when (it.status) {
                    Status.ERROR -> {
                        Toast.makeText(
                            requireContext().applicationContext,
                            it.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    else -> {
                    }
                }
            }

        }
    }

    /**
     * Read-only layout: only the edit button shows, while Save, Send OTP, the success text and the
     * OTP panel are hidden.
     */
    private fun showEditBtn() {
        requireView().findViewById<TextView>(R.id.edit_profile_iv).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.save_detail_btn).visibility = View.GONE
        requireView().findViewById<FontText>(R.id.send_otp_btn).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.verification_success_txt).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.verify_otp_layout).visibility = View.GONE
    }

    /**
     * Edit layout: the edit button is replaced by Save, and the other controls keep their current
     * visibility.
     */
    private fun showSaveBtn() {
        requireView().findViewById<TextView>(R.id.edit_profile_iv).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.save_detail_btn).visibility = View.VISIBLE
    }

    /**
     * Sends the SMS OTP request; the reply comes back through sentOtpLiveData.
     */
    private fun resendOtp() {
        val mobileNo = requireView().findViewById<TextInputEditText>(R.id.mobile_et).text.toString().trim()
        val otpGenerateRequest = OtpGenerateRequest(
            mobileNo,
            "my_account"
        )
        personalDetailsViewModel.sentOTPToChangePersonalDetails(otpGenerateRequest)
    }

    /**
     * Runs after an OTP box gains text. If all four boxes are empty, it hides the success text and
     * returns. Otherwise it joins the boxes in order and trims the result. Example: boxes "4",
     * "7", "1", "9" give "4719", length 4, so a verification request is sent if the mobile number
     * is valid; three filled boxes give length 3, so nothing is sent.
     */
    private fun runOtpVerificationCheck() {
        if (requireView().findViewById<EditText>(R.id.otp_et1).text.isNullOrEmpty() && requireView().findViewById<EditText>(
                R.id.otp_et2
            ).text.isNullOrEmpty() && requireView().findViewById<EditText>(
                R.id.otp_et3
            ).text.isNullOrEmpty() && requireView().findViewById<EditText>(R.id.otp_et4).text.isNullOrEmpty()
        ) {
            requireView().findViewById<TextView>(R.id.verification_success_txt).visibility = View.GONE
            return
        }

        otpText =
            (requireView().findViewById<EditText>(R.id.otp_et1).text.toString() + requireView().findViewById<EditText>(
                R.id.otp_et2
            ).text.toString() +
                    requireView().findViewById<EditText>(R.id.otp_et3).text.toString() + requireView().findViewById<EditText>(
                R.id.otp_et4
            ).text.toString()).trim()
        if (otpText.length == 4) {
            if (Validator.isValidMobile(requireView().findViewById<TextInputEditText>(R.id.mobile_et).text.toString())) {
                val vOtpRequest = VerifyOtpRequestForPersonalDetails(
                    requireView().findViewById<TextInputEditText>(R.id.mobile_et).text.toString(),
                    otpText
                )
                personalDetailsViewModel.verifyOTPToChangePersonalDetails(vOtpRequest)
            }
        }
    }

    /**
     * At most one countdown exists. Starting a new one cancels the old one, and both onDestroyView
     * and onDetach clear it.
     */
    private var countDownTimer: CountDownTimer? = null
    private fun startResendOTPCounter(otpResendIn: Int) {
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }

        // Locks the number while an OTP for it is pending, and dims both resend options until the
        // countdown ends.
        requireView().findViewById<TextInputEditText>(R.id.mobile_et).isEnabled = false
        requireView().findViewById<FontText>(R.id.resend_otp).text = "Resend OTP"
        fadeImage(requireView().findViewById<FontText>(R.id.resend_otp), true)
        fadeImage(requireView().findViewById<FontText>(R.id.whatsapp_otp_tv), true)
        requireView().findViewById<FontText>(R.id.timer).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.material_grey_600
            )
        )
        requireView().findViewById<FontText>(R.id.timer).visibility = View.VISIBLE
        requireView().findViewById<FontText>(R.id.resend_otp).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.revamp_accent
            )
        )
        requireView().findViewById<FontText>(R.id.whatsapp_otp_tv).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.revamp_accent
            )
        )
        // counter-- shows the value before decrementing it. Example: otpResendIn = 30 gives a
        // 30000 ms timer that ticks each second, showing "30 seconds", then "29 seconds", and so
        // on. onFinish then unlocks the number and restores both resend options.
        var counter = otpResendIn
        countDownTimer = object : CountDownTimer(otpResendIn * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                requireView().findViewById<FontText>(R.id.timer).text = "${counter--} seconds"
            }

            override fun onFinish() {
                requireView().findViewById<TextInputEditText>(R.id.mobile_et).isEnabled = true
                requireView().findViewById<FontText>(R.id.timer).visibility = View.GONE
                fadeImage(requireView().findViewById<FontText>(R.id.resend_otp), false)
                fadeImage(requireView().findViewById<FontText>(R.id.whatsapp_otp_tv), false)
            }
        }.start()
    }

    /**
     * Switches a text view between two states: dimmed to 30% opacity, disabled and unclickable, or
     * fully opaque, enabled and clickable.
     */
    fun fadeImage(text: TextView, starting: Boolean) {
        if (starting) {
            text.alpha = 0.30f
            text.isEnabled = false
            text.isClickable = false
        } else {
            text.alpha = 1.0f
            text.isEnabled = true
            text.isClickable = true
        }
    }

    /**
     * The error is set on the TextInputLayout two parents up, the usual nesting of a
     * TextInputEditText inside its layout; passing null clears it. The field also takes focus, so
     * every call, even one that clears an error, moves focus to it.
     */
    fun setError(textView: TextView, msg: String?) {
        (textView.parent.parent as TextInputLayout).error = msg
        textView.requestFocus()
    }

}
