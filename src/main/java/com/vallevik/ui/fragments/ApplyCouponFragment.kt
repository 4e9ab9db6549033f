/*
 * Lets the user apply a coupon to the cart, either typed into a text field or picked from a list,
 * and reports the outcome. init() copies shared state from the activity-scoped HomePageViewModel:
 * the toolbar listener, cart total, navigator and a fallback coupon list. observe() later reads
 * these fields, so init() has to run first. applyCoupon stores the coupon in
 * currentCouponCodeInAction and asks the view model to apply it. The observer on
 * getCouponAppliedLiveData reads that field back to log analytics and, on success, returns it as a
 * fragment result and pops back.
 */
package com.vallevik.ui.fragments

import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallevik.R
import com.vallevik.listeners.ValleVikListener
import com.vallevik.retrofit.request.CouponRequest
import com.vallevik.retrofit.response.AppliedCoupon
import com.vallevik.retrofit.response.BaseTempResponse
import com.vallevik.retrofit.response.Coupon
import com.vallevik.ui.adapters.CouponAdapter
import com.vallevik.ui.dialog.RevampDialog
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.viewmodel.HomePageViewModel
import com.pandora.bottomnavigator.BottomNavigator

class ApplyCouponFragment : BaseFragment(), CouponAdapter.CouponAdapterListener {

    companion object {
        @JvmStatic
        fun newInstance() = ApplyCouponFragment()
    }

    /**
     * Scoped to the activity, so the coupon lists, the apply response and the navigator are shared
     * with the screen that opened this one.
     */
    private val viewModel: HomePageViewModel by activityViewModels()
    var navigator: BottomNavigator? = null
    var cartTotal: String? = null
    val prefs: SharedPreferences = SharedPreferencesHelper.defaultPrefs()
    /**
     * Assigned only in the coupon observer; because it is lateinit, reading it before the first
     * emission throws.
     */
    private lateinit var couponList: ArrayList<Coupon>

    /**
     * Fallback list copied from the view model in init(); it is shown when the observed list is
     * empty.
     */
    var couponListLogin: ArrayList<Coupon> = ArrayList()
    private var couponAdapter: CouponAdapter? = null
    var listener_toolbar: ValleVikListener.setToolbarListener? = null
    /**
     * Coupon of the request in flight. It is set before each request and read by the response
     * observer, so a second apply made before the reply arrives replaces it.
     */
    private var currentCouponCodeInAction: AppliedCoupon? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        if (listener_toolbar != null) {
            listener_toolbar?.onFragmentChangeToolbar(
                newInstance(),
                "Apply Coupon"
            )
        }
        requireView().findViewById<RecyclerView>(R.id.applicable_coupon_rv).layoutManager =
            LinearLayoutManager(context)
        // The apply button starts disabled and dimmed to 0.3 alpha until the text listener below
        // enables it.
        requireView().findViewById<TextView>(R.id.apply_coupon_btn).isClickable = false
        requireView().findViewById<TextView>(R.id.apply_coupon_btn).isEnabled = false
        requireView().findViewById<TextView>(R.id.apply_coupon_btn).alpha = 0.3F
        requireView().findViewById<TextView>(R.id.apply_coupon_btn).setOnClickListener {
            val coupon = requireView().findViewById<EditText>(R.id.coupon_et).text.toString().trim()
            // Manual entry has no coupon id, so an empty id is passed, and logCouponAppliedEvent
            // then leaves coupon_id out.
            applyCoupon(coupon, "")

        }
        requireView().findViewById<EditText>(R.id.coupon_et).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    requireView().findViewById<TextView>(R.id.apply_coupon_btn).alpha = 1F
                } else {
                    requireView().findViewById<TextView>(R.id.apply_coupon_btn).alpha = 0.3F
                }
            }

            // Dims the button on every edit; afterTextChanged runs after onTextChanged and
            // restores full alpha when text remains.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                requireView().findViewById<TextView>(R.id.apply_coupon_btn).alpha = 0.3F
            }

            // Only this callback changes clickable and enabled. Any non-empty text enables the
            // button, including spaces only, but the click handler trims it and applyCoupon then
            // rejects it as empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.isNotEmpty()) {
                    requireView().findViewById<TextView>(R.id.apply_coupon_btn).isClickable = true
                    requireView().findViewById<TextView>(R.id.apply_coupon_btn).isEnabled = true
                    requireView().findViewById<TextView>(R.id.apply_coupon_btn).alpha = 1F
                    requireView().findViewById<TextView>(R.id.apply_coupon_btn)
                        .setBackgroundResource(R.drawable.rect_rounded_filled_green_bg)
                } else {
                    requireView().findViewById<TextView>(R.id.apply_coupon_btn).isClickable = false
                    requireView().findViewById<TextView>(R.id.apply_coupon_btn).isEnabled = false
                    requireView().findViewById<TextView>(R.id.apply_coupon_btn).alpha = 0.3F
                }
            }

        })

        // Registered after the view setup above because the observer callbacks call requireView().
        observe()

    }

    private fun applyCoupon(couponText: String, couponId: String?) {
        Log.d("ShoppingCartFragment", "Coupon Text: $couponText")
        // Empty text marks the field with an error and stops. No request is sent and
        // currentCouponCodeInAction keeps its previous value.
        if (TextUtils.isEmpty(couponText)) {
            requireView().findViewById<EditText>(R.id.coupon_et).error = "Please Enter Valid Coupon"; requireView().findViewById<EditText>(R.id.coupon_et).requestFocus(); return
        }
        if (context == null) return

        // A missing vendor id is sent as an empty string.
        val vendorId = prefs.getString(Constants.VENDOR_ID, "") ?: ""
        currentCouponCodeInAction =
            AppliedCoupon().apply {
                this.couponCode = couponText ?: ""
                this.couponId = couponId
            }
        // The reply arrives asynchronously on getCouponAppliedLiveData and is handled in
        // observe().
        viewModel.applyCoupon(
            CouponRequest(vendorId.toString(), couponText, Helper.deviceId)
        )

    }

    private fun init() {
        listener_toolbar = viewModel.listener_toolbar
        cartTotal = viewModel.sumTotal
        navigator = viewModel.navigator
        couponListLogin = viewModel.couponList
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.apply_coupon, container, false)
    }

    private fun observe() {

        // Each emission builds a new adapter. An empty server list falls back to couponListLogin,
        // and if that is empty too the list is hidden.
        viewModel.couponLiveData.observe(viewLifecycleOwner, object : Observer<ArrayList<Coupon>> {
            override fun onChanged(list: ArrayList<Coupon>) {
                list?.let {
                    couponList = list
                }
                if (couponList.isEmpty())
                {
                    couponList=couponListLogin
                }
                couponAdapter = CouponAdapter(couponList, context, this@ApplyCouponFragment)
                requireView().findViewById<RecyclerView>(R.id.applicable_coupon_rv)
                    .adapter = couponAdapter
                if (couponList.isEmpty()) requireView().findViewById<RecyclerView>(R.id.applicable_coupon_rv)
                    ?.visibility = View.GONE
                else requireView().findViewById<RecyclerView>(R.id.applicable_coupon_rv)?.visibility =
                    View.VISIBLE
            }

        })

        viewModel.getCouponAppliedLiveData().observe(viewLifecycleOwner, object : Observer<BaseTempResponse?> {
            override fun onChanged(response: BaseTempResponse?) {
                // Null is the reset value posted at the end of this block and is skipped. Without
                // the reset, LiveData would redeliver the same response to a new observer and
                // apply it twice.
                response?.let {
                    if (it.success) {
                        // Publishes the coupon under request key "coupon" for the listening
                        // fragment before popping this screen.
                        setFragmentResult("coupon", bundleOf("appliedCoupon" to currentCouponCodeInAction))
                        logCouponAppliedEvent(true, currentCouponCodeInAction ?: AppliedCoupon(), "")

                        listener_toolbar?.onFragmentChangeToolbar(
                            newInstance(),
                            "Checkout"
                        )
                        navigator?.pop()
                    } else {
                        logCouponAppliedEvent(false, currentCouponCodeInAction ?: AppliedCoupon(), it.message)
                    }
                    // Shown for both success and failure, with the server's message.
                    showTimedDialog(it.message)
                    viewModel.getCouponAppliedLiveData().postValue(null)
                }
            }

        })
    }

    private fun showTimedDialog(message: String) {
        val revampDialogBuilder = RevampDialog.Builder()
        revampDialogBuilder.setMessage(message)
        revampDialogBuilder.rightButtonText = "Ok"
        revampDialogBuilder.rightListener = object : RevampDialog.OnActionPerformedListener {

            override fun onRightBtnClicked() {
                revampDialogBuilder.dialog.dismiss()
            }

            override fun onLeftBtnClicked() {}
            override fun onMidBtnClicked() {}
        }
        val revampDialog = revampDialogBuilder.build()
        // Showing a dialog after state is saved would throw, so it is skipped then; the timer
        // below still runs and dismisses with state loss allowed.
        if(!requireActivity().supportFragmentManager.isStateSaved)
        revampDialog.show(requireActivity().supportFragmentManager, "apply_coupon_dialog")

        // Fires onFinish about 2000 ms after start and closes the dialog if Ok was not tapped; the
        // ticks do nothing.
        val timer: CountDownTimer = object : CountDownTimer(
            2000, 1000 /* Countdown is counted down every second */
        ) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                revampDialog.dismissAllowingStateLoss()
            }
        }
        timer.start()
    }

    /**
     * Logs only when there is a coupon code and the customer id is positive. The same facts go
     * into a Firebase bundle, a MoEngage Properties object and the map from
     * Helper.adjustBasicParams.
     */
    private fun logCouponAppliedEvent(status: Boolean, couponObject : AppliedCoupon, errorMsg: String) {
        if(couponObject.couponCode?.isNotEmpty() == true){
            if(Helper.getCustomerId() > 0){
                var moengageBundle = Helper.adjustBasicParams
                var bundle = Bundle()
                var engagePro = Helper.commonProperties
                bundle.putString("customer_id", Helper.getCustomerId().toString())
                bundle.putString("vendor_id", prefs.getString(Constants.VENDOR_ID, ""))
                bundle.putString("total_amount", cartTotal)
                bundle.putString("vendor_name", prefs.getString(Constants.STORE_NAME, ""))
                engagePro.addAttribute("Screen Name" ,"Shopping Cart Page")
                if(couponObject.couponId != null && couponObject.couponId?.isNotEmpty() == true)
                bundle.putString("coupon_id", couponObject.couponId)
                if(couponObject.couponCode?.isNotEmpty() == true){
                    bundle.putString("coupon_name", couponObject.couponCode)
                    engagePro.addAttribute("Coupon Name" ,couponObject.couponCode)
                    moengageBundle.put("Coupon_name",couponObject.couponCode!!)
                }
                if(status) {
                    bundle.putString("status", "success")
                    engagePro.addAttribute("Coupon Status" ,"Success")
                    moengageBundle.put("coupon_status","Success")
                }
                else {
                    bundle.putString("status", "unsuccessful")
                    moengageBundle.put("coupon_status","fail")
                    engagePro.addAttribute("Coupon Status" ,"Failure")
                    if(errorMsg.isNotEmpty()) {
                        // Messages of 100 characters or more are cut to their first 98 characters.
                        // For example, a 150-character message logs characters 0 to 97, while a
                        // 99-character one is kept whole.
                        if(errorMsg.length >= 100) {
                            bundle.putString("error_msg", errorMsg.subSequence(0,98).toString())
                            engagePro.addAttribute("Coupon failure message" ,errorMsg.subSequence(0,98).toString())
                            engagePro.addAttribute("coupon_failure_message" ,errorMsg.subSequence(0,98).toString())
                        }
                        else {
                            engagePro.addAttribute("coupon_failure_message" ,errorMsg)
                            bundle.putString("error_msg", errorMsg)
                            engagePro.addAttribute("Coupon failure message" ,errorMsg)
                        }
                    }
                }
                Helper.sendFirebaseEvent("coupon_applied", bundle)
                // A missing store-status preference is reported as open.
                engagePro.addAttribute("Store status",  if(prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close")
                Helper.addMoEngageEvent(requireContext(), "Coupon Applied", engagePro)
                moengageBundle.put("store_status" , if(prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close")
                Helper.logAdjustEvents("y10nll",moengageBundle)
            }
        }
    }

    /**
     * Called by CouponAdapter when a listed coupon is tapped; a null code becomes empty and fails
     * the empty-text check in applyCoupon.
     */
    override fun onCouponApply(couponText: String?, couponId: String?) {
        applyCoupon(couponText ?: "", couponId)
    }
}
