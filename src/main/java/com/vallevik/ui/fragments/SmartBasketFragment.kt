/*
 * Shows a three-tab pager of basket lists to logged-in users. When the login state is 0, it opens
 * a login dialog and hides the tabs instead. When the dialog calls openMenuScreen, the tabs are
 * shown again and onViewCreated runs a second time. The pager adapter is built once in onCreate,
 * and onViewCreated connects it to the ViewPager and TabLayout, styles the custom tab views and
 * hands the activity listeners to each page. Page changes are reported through
 * addSmartBasketEvent, and a screen-view event is sent on every resume.
 */
package com.vallevik.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.vallevik.R
import com.vallevik.databinding.FragmentSmartBasketBinding
import com.vallevik.listeners.ValleVikListener
import com.vallevik.ui.adapters.SmartBasketPagerAdapter
import com.vallevik.ui.fragments.dialogfragment.LoginSignupDialog
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SmartBasketFragment : Hilt_SmartBasketFragment(), LoginSignupDialog.LoginNextStepCtaListener {

    companion object {
        /**
         * The listeners are stored as fields, not in the arguments bundle, so only instances built
         * here carry them. onViewCreated checks listener with isInitialized before passing it on
         * to the pages.
         */
        fun getInstance(
                bundle: Bundle?,
                listener: ValleVikListener.CommonFragmentToActivityListeners,
                listener_toolbar: ValleVikListener.setToolbarListener
        ): SmartBasketFragment {
            val fragment = SmartBasketFragment()
            fragment.arguments = bundle
            fragment.listener = listener
            fragment.listener_toolbar = listener_toolbar
            return fragment
        }
    }


    /**
     * Read for the vendor id in the screen-view event and for the store status in
     * addSmartBasketEvent.
     */
    private val prefs = SharedPreferencesHelper.defaultPrefs()
    lateinit var listener: ValleVikListener.CommonFragmentToActivityListeners
    private var adapter: SmartBasketPagerAdapter? = null
    /**
     * Kept so that openMenuScreen can run onViewCreated again with the same state after login.
     */
    private var mSavedInstanceState  :Bundle? = null

    private lateinit var binding: FragmentSmartBasketBinding

    private lateinit var listener_toolbar: ValleVikListener.setToolbarListener


    /**
     * Must run after setupWithViewPager has created the tabs. Otherwise getTabAt returns null and
     * the safe calls skip every step without error. Each of the three tabs gets the same custom
     * layout, and its label comes from the adapter's page title for that index.
     */
    private fun createTabIcons() {

        binding!!.tabLayout.getTabAt(0)?.setCustomView(R.layout.tab_item_category)
        binding!!.tabLayout.getTabAt(1)?.setCustomView(R.layout.tab_item_category)
        binding!!.tabLayout.getTabAt(2)?.setCustomView(R.layout.tab_item_category)


        binding!!.tabLayout.getTabAt(0)?.customView?.findViewById<TextView>(R.id.tv_msg)?.setText(adapter?.getPageTitle(0))
        binding!!.tabLayout.getTabAt(1)?.customView?.findViewById<TextView>(R.id.tv_msg)?.setText(adapter?.getPageTitle(1))
        binding!!.tabLayout.getTabAt(2)?.customView?.findViewById<TextView>(R.id.tv_msg)?.setText(adapter?.getPageTitle(2))

        // The selection listener is only added later in onViewCreated, so the initially selected
        // first tab gets its filled background here.
        binding!!.tabLayout.getTabAt(0)?.customView?.findViewById<ConstraintLayout>(R.id.ll_tab_parent)?.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.rect_rounded_green_borders_filled)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is created with childFragmentManager in onCreate, so the same page fragments
        // survive view recreation and a second onViewCreated.
        adapter = SmartBasketPagerAdapter(childFragmentManager)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates with the fragment's own layoutInflater and no parent, and the root becomes the
        // fragment's view.
        binding=FragmentSmartBasketBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Helper.moEngageScreenViewEvent(requireContext(), "Smart Basket")
Firebase.analytics.logEvent("screen_view", (Bundle().apply {

    putString(
        FirebaseAnalytics.Param.SCREEN_NAME,
        "Smart Basket"
    )
    putString(
        FirebaseAnalytics.Param.SCREEN_CLASS,
        this@SmartBasketFragment.javaClass.name
    )
    // The vendor id falls back to an empty string when the preference is missing.
    putString(
        "vendor_id",
        prefs
            .getString(
                Constants.VENDOR_ID,
                ""
            ) ?: ""
    )
}))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSavedInstanceState = savedInstanceState
        // Not logged in: ask for login and hide the tabs
        if (Helper.getLoginState() == 0) {
            // The dialog reports back through this fragment's LoginNextStepCtaListener methods,
            // and openMenuScreen resumes setup after login.
            openLoginDialog(LoginSignupDialog.smartBasket)
            binding.tabLayout.setVisibility(View.GONE)
            // Returning here leaves the pager without an adapter. The null checks on getAdapter
            // further down rely on this.
            return
        }


        if (adapter == null) return
        // With three pages, an off-screen limit of 2 keeps every page alive once it has been
        // created, so entries in fragList stay added while the user swipes.
        binding.pager.setOffscreenPageLimit(2)
        binding.pager.setAdapter(adapter)


        // A 15 dp gap between pages, converted to pixels for the current screen density.
        binding.pager.setPageMargin(
                Helper.convertDpToPixel(
                        requireContext(),
                        15f
                ).toInt()
        )
        binding.tabLayout.setTabRippleColor(null)
        // Creates one tab per adapter page and keeps tab and page selection in step, so it must
        // come before createTabIcons.
        binding.tabLayout.setupWithViewPager(binding.pager)
        createTabIcons()

        // Only listener is checked. listener_toolbar is assumed to be set whenever listener is, as
        // getInstance does.
        for (fr in adapter!!.fragList) {
            if (this::listener.isInitialized)
                fr.setListeners(listener, listener_toolbar)
        }

        // Deferred until after the next layout pass so that the first page can be attached.
        // onPageSelected does not fire for the page shown initially, so page 0 is handled here and
        // logged as "all".
        binding.pager.post(Runnable {
            if (binding.pager.getAdapter() != null)
                if ((adapter!!.fragList[0] as SmartBasketListingFragment).isAdded()) {
                    (adapter!!.fragList[0] as SmartBasketListingFragment)
                            .onFragmentAdded()
                    addSmartBasketEvent("all", false)
                }
        })


        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                    i: Int,
                    v: Float,
                    i1: Int
            ) {
            }

            override fun onPageSelected(i: Int) {

                if (binding.pager.getAdapter() != null)
                    if ((adapter!!.fragList[i] as BaseFragment).isAdded()) (adapter!!.fragList[i] as BaseFragment).onFragmentAdded()
                // Maps the page index to an analytics label: 0 gives "all", 1 gives "buy again"
                // and any other index gives "recommended". For example, swiping to page 2 logs
                // "recommended".
                var label = """"""
                if (i == 0) {
                    label = "all"
                } else if (i == 1) {
                    label = "buy again"
                } else {
                    label = "recommended"
                }

                addSmartBasketEvent(label, false)
            }

            override fun onPageScrollStateChanged(i: Int) {
            }
        })


        // Swaps each tab's background between the outlined and filled drawables as the selection
        // moves.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabUnselected(p0: TabLayout.Tab?) {
                p0?.customView?.findViewById<ConstraintLayout>(R.id.ll_tab_parent)?.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.rect_rounded_green_borders)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<ConstraintLayout>(R.id.ll_tab_parent)?.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.rect_rounded_green_borders_filled)
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {
                p0?.customView?.findViewById<ConstraintLayout>(R.id.ll_tab_parent)?.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.rect_rounded_green_borders_filled)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun openLoginDialog(source: String) {
        val ld = LoginSignupDialog()
        ld.sourceEventParamUpdate(source, true)
        ld.setListenerAndSource(this, "basket")
        ld.show(childFragmentManager, "LoginSignupDialog")
    }

    override fun openMenuScreen(source: String) {
        binding.tabLayout.setVisibility(View.VISIBLE)
        onViewCreated(requireView(), mSavedInstanceState)
    }

    /**
     * Writes the same attributes into three parameter holders taken from Helper and sends one to
     * each of the three event helpers. isATCEvent chooses the key "add_to_cart section" or
     * "Section clicked". For example, ("buy again", false) with no stored store status produces
     * Section clicked = "buy again" and Store status = "open".
     */
    fun addSmartBasketEvent(section: String, isATCEvent: Boolean) {
        val params = Helper.commonProperties
        val bundle = Helper.commonBundle
        val adjustEventParams = Helper.adjustBasicParams
        params.addAttribute(
                "Screen Name",
                "Smart Basket"
        )


        bundle.putString(
                "Screen Name",
                "Smart Basket"
        )

        adjustEventParams.put(
            "Screen Name",
            "Smart Basket"
        )


        if (isATCEvent) {
            params.addAttribute("add_to_cart section", section)
            bundle.putString(
                    "add_to_cart section",
                    section
            )
            adjustEventParams.put(
                    "add_to_cart section",
                    section
            )
        } else {
            bundle.putString("Section clicked", section)
            params.addAttribute("Section clicked", section)
            adjustEventParams.put("Section clicked", section)
        }

        // The store-status preference defaults to true, so a missing value is reported as "open".
        bundle.putString(
                "Store status",
                if (prefs.getBoolean(
                                Constants.MOENGAGE_STORE_STATUS,
                                true
                        )
                ) "open" else "close"
        )
        params.addAttribute("Store status",
                if (prefs.getBoolean(
                                Constants.MOENGAGE_STORE_STATUS,
                                true
                        )
                ) "open" else "close"
        )

        adjustEventParams.put(
            "Store status",
            if (prefs.getBoolean(
                    Constants.MOENGAGE_STORE_STATUS,
                    true
                )
            ) "open" else "close"
        )

        Helper.addMoEngageEvent(
                requireContext(),
                "smartbasket",
                params
        )
        Helper.sendFirebaseEvent("smartbasket", bundle)
        Helper.logAdjustEvents("fgfp3o", adjustEventParams)
    }

    override fun openCheckoutActivity() {
        TODO("Not yet implemented")
    }

    override fun cartLoggedIn() {
        TODO("Not yet implemented")
    }

    override fun openApplyCouponScreen() {
        TODO("Not yet implemented")
    }

    override fun loggedIn() {

    }
}
