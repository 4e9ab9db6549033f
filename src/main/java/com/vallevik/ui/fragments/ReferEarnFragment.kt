/*
 * Shows a referral screen: for a signed-in user it fetches a referral coupon from the
 * activity-scoped HomePageViewModel, fills in the coupon, reward amounts, terms and share messages
 * from the reply, and wires the copy, share and retry buttons. For a signed-out user it shows a
 * login prompt and opens LoginSignupDialog. A user counts as signed in when Helper.getId() is
 * above 0, checked both in onViewCreated and when loginLiveData reports a successful login. Both
 * paths run getCoupon before initialiseComponents. The share buttons send shareText and
 * whatsappShareText, which stay empty strings until a coupon reply succeeds. View creation and
 * every share click log a ReferEarn event through referEarnEvent, and onResume logs a screen view.
 */
package com.vallevik.ui.fragments

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.vallevik.databinding.ActivityReferEarnBinding
import com.vallevik.listeners.ValleVikListener
import com.vallevik.ui.fragments.dialogfragment.LoginSignupDialog
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import com.vallevik.utilities.addRupeeWithSpace
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.viewmodel.HomePageViewModel
import com.pandora.bottomnavigator.ActivityDelegate

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReferEarnFragment : Fragment() {

    /**
     * Stores the given bundle, which may be null, as the fragment arguments; nothing in this class
     * reads them.
     */
    companion object {
        fun newInstance(bundle: Bundle?) = ReferEarnFragment()
            .apply {
                arguments = bundle
            }
    }

    /**
     * Set in onCreateView; every other method here reads it without a check.
     */
    private lateinit var binding: ActivityReferEarnBinding
    /**
     * Set only when the host activity implements the listener, so onCreateView checks
     * isInitialized before using it.
     */
    private lateinit var listener_toolbar: ValleVikListener.setToolbarListener
    /**
     * Scoped to the host activity, so login results posted there reach this fragment's
     * loginLiveData observer.
     */
    private val vModel: HomePageViewModel by activityViewModels()
    /**
     * Filled only by a successful coupon reply, so a share before that sends empty text.
     */
    private var shareText = ""
    /**
     * Same message as shareText, with asterisks around key words, which the messaging app renders
     * as bold.
     */
    private var whatsappShareText = ""
    /**
     * Read for the store status in every analytics event and for the vendor id in onResume.
     */
    private val prefs = SharedPreferencesHelper.defaultPrefs()

    /**
     * Wraps shareText in a system chooser so the user can pick any app that accepts plain text.
     */
    private fun genericShareIntent() {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shareText)
        }
        val chooserIntent = Intent.createChooser(shareIntent, "Share")
        startActivity(chooserIntent)
    }

    private fun getCoupon() {
        // Each call registers a new observer tied to the view lifecycle; the progress bar is
        // hidden on every result, successful or not.
        vModel.getReferCoupon().observe(viewLifecycleOwner) {
            binding.progressBar.visibility = View.GONE
            // A null result and an unsuccessful one both show the retry button; only a successful
            // one reveals the content.
            if (it != null) {
                if (it.success) {
                    binding.mainContainer.visibility = View.VISIBLE
                    binding.couponText.text = it.data.coupon_code
                    // The font is loaded from assets on each success and passed to
                    // Helper.getTextWithRupeeSymbol to style the title.
                    val tf: Typeface = Typeface.createFromAsset(
                        context?.assets, "fonts/poppins_semibold.ttf"
                    )
                    // With an earn_upto of 500, the input text is "Refer and Earn up to ₹500*".
                    binding.title.text =
                        Helper.getTextWithRupeeSymbol("Refer and Earn up to ₹${it.data.earn_upto}*", tf, true)
                    binding.youGetAmount.text = it.data.you_get_back.addRupeeWithSpace()
                    binding.friendGetsAmount.text = it.data.your_friend_get.addRupeeWithSpace()
                    // The friend's amount appears twice and the coupon code once; with
                    // your_friend_get 100 and code ABC, step three reads "Use coupon code ABC and
                    // get ₹100 off".
                    shareText = it.run {
                        "Hey, I am gifting you ₹${data.your_friend_get} to start shopping on QuickMart !\n\n" +
                                "1. Download the QuickMart app https://app.quickmart.example/refer-earn\n\n" +
                                "2. Build your cart with your favourite groceries\n\n" +
                                "3. Use coupon code ${data.coupon_code} and get ₹${data.your_friend_get} off on your 1st order.\n\n" +
                                "Get 2 hr delivery of your groceries from nearby kirana store. Order now"
                    }
                    whatsappShareText = it.run {
                        "Hey, I am gifting you ₹${data.your_friend_get} to start shopping on *QuickMart* !\n\n" +
                                "1. Download the QuickMart app https://app.quickmart.example/refer-earn\n\n" +
                                "2. Build your cart with your favourite groceries\n\n" +
                                "3. Use coupon code *${data.coupon_code}* and get *₹${data.your_friend_get} off* on your 1st order.\n\n" +
                                "Get 2 hr delivery of your groceries from nearby kirana store. *Order now*"
                    }
                    // The terms take the cashback amount from the reply, while the minimum order
                    // value is fixed in the text.
                    binding.tnc.text = "•  Use referral code as a coupon. Applicable only on 1st home delivery order (min value ₹300)\n\n" +
                            "•  You will get back ₹${it.data.you_get_back} worth QM Cash within 2 days after your friend's order is delivered."
                } else {
                    binding.retryBtn.visibility = View.VISIBLE
                    // Only the first error message is shown; an empty error list falls back to a
                    // generic message.
                    if (it.errors.isNotEmpty()) {
                        Toast.makeText(requireContext(), it.errors[0], Toast.LENGTH_SHORT).show()
                    } else Toast.makeText(requireContext(), "Some error occurred", Toast.LENGTH_SHORT).show()
                }
            } else {
                binding.retryBtn.visibility = View.VISIBLE
                Toast.makeText(requireContext(), "Some error occurred", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun initialiseComponents() {
        binding.run {
            // Copies the current text of couponText rather than reading the fetched reply again.
            couponCard.setOnClickListener {
                val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("coupon_code", couponText.text.toString())
                clipboard.setPrimaryClip(clip)
                Toast.makeText(requireContext(), "Coupon Code Copied", Toast.LENGTH_SHORT).show()
            }
            whatsapp.setOnClickListener {
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    // The event is logged while the intent is being built, before the launch, so
                    // it is counted even when the target app is missing.
                    referEarnEvent("whatsapp")
                }
                // Pinning the package limits the send to one app; if that app is absent,
                // startActivity throws ActivityNotFoundException, which is caught below with a
                // toast.
                intent.setPackage("com.whatsapp")
                intent.putExtra(Intent.EXTRA_TEXT, whatsappShareText)
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(requireContext(), "Whatsapp is not installed", Toast.LENGTH_SHORT).show()
                }
            }
            more.setOnClickListener {
                referEarnEvent("more")
                genericShareIntent()
            }
            // getCoupon registers its observer, then the button is hidden and the spinner shown;
            // the observer hides the spinner again when a result arrives.
            retryBtn.setOnClickListener {
                getCoupon()
                binding.retryBtn.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
            }
        }
    }

    private fun openLoginDialog(sourceEventParam: String) {
        val loginSignupDialog = LoginSignupDialog().apply {
            sourceEventParamUpdate(sourceEventParam, true)
        }
        // The dialog is attached to childFragmentManager, so it is managed as a child of this
        // fragment.
        loginSignupDialog.show(
                childFragmentManager, "LoginSignupDialog"
            )
    }

    /**
     * Writes the same keys into three holders taken from Helper: a properties object, a Bundle and
     * a map. It then sends them to three event helpers. An empty sectionClick, as passed from
     * onCreateView, skips the Section click key here.
     */
    private fun referEarnEvent(sectionClick: String){
        val properties = Helper.commonProperties
        val bundle = Helper.commonBundle
        val adjustParams = Helper.adjustBasicParams

        properties.addAttribute("Screen Name", "Refer and Earn")
        adjustParams["Screen Name"] = "Refer and Earn"
        bundle.putString("Screen Name", "Refer and Earn")
        properties.addAttribute("Previous_screen_name",ActivityDelegate.previousScreenName)
        adjustParams["Previous_screen_name"]=ActivityDelegate.previousScreenName
        bundle.putString("Previous_screen_name",ActivityDelegate.previousScreenName)
        if(sectionClick.isNotEmpty()) {
            bundle.putString("Section click",sectionClick)
            properties.addAttribute("Section click",sectionClick)
            adjustParams["Section click"]=sectionClick
        }
        // The store status defaults to "open" when the preference is missing; each holder reads
        // the preference separately.
        bundle.putString(
            "Store status",
            if (prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close"
        )
        properties.addAttribute("Store status",
            if (prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close")
        adjustParams["Store status"] =
            if(prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close"
        Helper.addMoEngageEvent(requireContext(), "ReferEarn", properties)
        Helper.sendFirebaseEvent("ReferEarn", bundle)
        Helper.logAdjustEvents("59eexs",adjustParams)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keep the toolbar listener if the host implements it
        if (context is ValleVikListener.setToolbarListener)
            listener_toolbar = (context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Skipped when the host does not implement the listener, so the toolbar is left unchanged
        // in that case.
        if (this::listener_toolbar.isInitialized) {
            listener_toolbar.onFragmentChangeToolbar(
                ReferEarnFragment(),
                "Refer and Earn"
            )
        }
        // Logged with an empty section, so no Section click key is added; this runs on each view
        // creation.
        referEarnEvent("")
        // Inflated with the fragment's own layoutInflater and no parent, so the container argument
        // is unused.
        binding = ActivityReferEarnBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, unlike the ReferEarn event, which fires on view creation.
        Helper.moEngageScreenViewEvent(requireContext(), "Refer and Earn")
        Firebase.analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW
        ) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Refer and Earn")
            param(
                FirebaseAnalytics.Param.SCREEN_CLASS, this::class.java.name
            )
            // Falls back to an empty vendor id when the preference is absent or null.
            param("vendor_id", prefs.getString(Constants.VENDOR_ID, "") ?: "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A positive id counts as signed in; zero or a negative id takes the login-prompt path.
        if (Helper.getId() > 0) {
            binding.run {
                progressBar.visibility = View.VISIBLE
                mainContainer.visibility = View.GONE
                loggedInGroup.visibility = View.VISIBLE
                couponTitleGroup.visibility = View.VISIBLE
                loginTxt.visibility = View.GONE
                // getCoupon runs before the click listeners are set, which is harmless because the
                // listeners only read shareText when clicked.
                getCoupon()
                initialiseComponents()
            }
        } else {
            binding.run {
                mainContainer.visibility = View.VISIBLE
                loggedInGroup.visibility = View.GONE
                couponTitleGroup.visibility = View.GONE
                loginTxt.visibility = View.VISIBLE
                title.text = "Refer and Earn"
                // The login dialog opens on every view creation while the user is signed out.
                openLoginDialog("referNearn")
            }
        }

        // Handles a login that finishes while this view is shown; a success that still leaves the
        // id at 0 is ignored and the login prompt stays.
        vModel.loginLiveData.observe(viewLifecycleOwner) {
            if (it.success && Helper.getId() > 0) {
                binding.run {
                    progressBar.visibility = View.VISIBLE
                    mainContainer.visibility = View.GONE
                    loginTxt.visibility = View.GONE
                    loggedInGroup.visibility = View.VISIBLE
                    couponTitleGroup.visibility = View.VISIBLE
                    getCoupon()
                    initialiseComponents()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
