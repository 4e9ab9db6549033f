/*
 * Hosts the shopping app's main screen: a bottom tab bar driven by a BottomNavigator, a navigation
 * drawer, and a toolbar whose layout changes with the fragment on screen. Fragments, dialogs and
 * the view model report back through the listener interfaces the activity implements. Each
 * fragment change goes through changeToolbarTest, which picks a Page and applies it with
 * changeToolbar. Deep links and intent extras are routed in onNewIntent, processDynamicLinks and
 * routeToSpecificScreen; when no store is chosen yet, the route or slug is parked in shared
 * preferences and replayed by saveStoreRelatedDataAndRefreshHomePageAndCart. Network results
 * arrive as HomePageViewModel LiveData observed in observeLiveData, and onCreate must bind views,
 * register observers and build the drawer and navigator before handling the launch intent.
 */
package com.vallevik.ui.activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.adjust.sdk.Adjust
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.internal.NavigationMenuView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.tasks.TaskExecutors
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.moe.pushlibrary.MoEHelper
import com.moengage.core.Properties
import com.moengage.firebase.MoEFireBaseHelper
import com.moengage.inapp.MoEInAppHelper
import com.pandora.bottomnavigator.BottomNavigator
import com.pandora.bottomnavigator.FragmentInfo
import com.vallevik.R
import com.vallevik.databinding.ActivityHomeBinding
import com.vallevik.listeners.HomePageCallbacks
import com.vallevik.listeners.ValleVikListener
import com.vallevik.retrofit.request.CartCountRequest
import com.vallevik.retrofit.request.SubmitFeedbackRequest
import com.vallevik.retrofit.response.BasicSetting
import com.vallevik.retrofit.response.Category
import com.vallevik.retrofit.response.LatLngAndArea
import com.vallevik.retrofit.response.RatingQuestionnaireData
import com.vallevik.retrofit.response.ShowRatingForOrder
import com.vallevik.retrofit.response.VendorDataResponse
import com.vallevik.ui.dialog.RevampDialog
import com.vallevik.ui.dialog.UpdateBottomSheetFragment
import com.vallevik.ui.fragments.AccountFragment
import com.vallevik.ui.fragments.ApplyCouponFragment
import com.vallevik.ui.fragments.BannerClickFragment
import com.vallevik.ui.fragments.BannerLandingFragment
import com.vallevik.ui.fragments.CategoriesFragment
import com.vallevik.ui.fragments.FilterFragment
import com.vallevik.ui.fragments.HomeFragmentBottom
import com.vallevik.ui.fragments.OffersFragment
import com.vallevik.ui.fragments.OrdersFragment
import com.vallevik.ui.fragments.PersonalDetailsFragment
import com.vallevik.ui.fragments.PlaceOrderFragment
import com.vallevik.ui.fragments.ProductDetailsFragment
import com.vallevik.ui.fragments.ReferEarnFragment
import com.vallevik.ui.fragments.ReviewFragment
import com.vallevik.ui.fragments.SearchCatalogueNewFragment
import com.vallevik.ui.fragments.ShoppingCartFragment
import com.vallevik.ui.fragments.SmartBasketFragment
import com.vallevik.ui.fragments.SmartBasketListingFragment
import com.vallevik.ui.fragments.SubcategoriesWithProductList
import com.vallevik.ui.fragments.ViewAllListingFragment
import com.vallevik.ui.fragments.dialogfragment.LoginSignupDialog
import com.vallevik.ui.fragments.dialogfragment.RateUsDialog
import com.vallevik.utilities.ConnectionLiveData
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Constants.Companion.DELIVERY_LOCATION_NAME
import com.vallevik.utilities.Constants.Companion.FCM_TOKEN
import com.vallevik.utilities.Constants.Companion.HEADER_LABEL_CLICKS
import com.vallevik.utilities.Constants.Companion.MAIN_CITY
import com.vallevik.utilities.Constants.Companion.MOENGAGE_STORE_STATUS
import com.vallevik.utilities.Constants.Companion.ONLINE_PAYMENT_AVAILABLE
import com.vallevik.utilities.Constants.Companion.ORDER_ID
import com.vallevik.utilities.Constants.Companion.REC_SHOPS_AREA
import com.vallevik.utilities.Constants.Companion.REC_SHOPS_DEEPLINK_AREA
import com.vallevik.utilities.Constants.Companion.REC_SHOPS_DEEPLINK_CITY
import com.vallevik.utilities.Constants.Companion.REC_SHOPS_DEEPLINK_LAT
import com.vallevik.utilities.Constants.Companion.REC_SHOPS_DEEPLINK_LONG
import com.vallevik.utilities.Constants.Companion.REC_SHOPS_DEEPLINK_POSTCODE
import com.vallevik.utilities.Constants.Companion.REC_SHOPS_LAT
import com.vallevik.utilities.Constants.Companion.REC_SHOPS_LONG
import com.vallevik.utilities.Constants.Companion.REC_SHOP_PAYMENT_AVAILABLE
import com.vallevik.utilities.Constants.Companion.REC_SHOP_SERVICEABILITY_POPUP
import com.vallevik.utilities.Constants.Companion.REFER_AND_EARN
import com.vallevik.utilities.Constants.Companion.REFER_AND_EARN_BUNDLE_KEY
import com.vallevik.utilities.Constants.Companion.RELOAD_HOME_AND_OPEN_CART
import com.vallevik.utilities.Constants.Companion.RESULT_BACK
import com.vallevik.utilities.Constants.Companion.SAVE_DEEPLINK
import com.vallevik.utilities.Constants.Companion.SELECTED_ADDRESS
import com.vallevik.utilities.Constants.Companion.SHOPE_PHONE
import com.vallevik.utilities.Constants.Companion.SHOP_ADDRESS
import com.vallevik.utilities.Constants.Companion.SHOP_NAME
import com.vallevik.utilities.Constants.Companion.SLUG
import com.vallevik.utilities.Constants.Companion.TOKEN_UPDATED_SERVER
import com.vallevik.utilities.Constants.Companion.USER_POSTCODE
import com.vallevik.utilities.Constants.Companion.VALLEVIK_CASH_BUNDLE_KEY
import com.vallevik.utilities.Constants.Companion.VENDOR_ID
import com.vallevik.utilities.Constants.Companion.VENDOR_LATITUDE
import com.vallevik.utilities.Constants.Companion.VENDOR_LONGITUDE
import com.vallevik.utilities.Constants.Companion.VENDOR_PINCODE
import com.vallevik.utilities.Constants.LoginSourcesParam
import com.vallevik.utilities.CustomProgressBar
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.utilities.SharedPreferencesHelper.defaultPrefs
import com.vallevik.utilities.SharedPreferencesHelper.set
import com.vallevik.utilities.SimpleTimerThreshold
import com.vallevik.utilities.addRupeeWithSpace
import com.vallevik.viewmodel.HomePageViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.regex.Pattern
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

/**
 * Single screen that owns navigation for the app's main flows. It implements the drawer and bottom
 * bar item listeners and several callback interfaces, so fragments and dialogs can ask it to push
 * fragments, change the toolbar, open login or submit ratings. The class keeps little state of its
 * own: store, customer, cart flags and pending deep links live in the default shared preferences
 * and Helper, and the fields here mostly hold views and a few one-shot flags.
 */
@AndroidEntryPoint
class HomePageActivity : Hilt_HomePageActivity(), NavigationView.OnNavigationItemSelectedListener,
    BottomNavigationView.OnNavigationItemSelectedListener,
    HomePageCallbacks, ValleVikListener.setToolbarListener,
    ValleVikListener.CommonFragmentToActivityListeners, ValleVikListener.LoginSignupListener,
    ValleVikListener.ShoppingCartFragmentListener, ValleVikListener.CategoryFragmentListener,
    RateUsDialog.RatingDialogListener {

    /**
     * Set by setupBottonNavigationPandora, which onCreate calls before onNewIntent, onStart or any
     * click handler can run. It is lateinit, so code reached before that throws; some observers
     * check isInitialized first. It is replaced whenever a deep-link store switch rebuilds the
     * tabs.
     */
    lateinit var navigator: BottomNavigator
    /**
     * Subscription to navigator.infoEvents() made in onStart and disposed in onStop, so it is live
     * only while the activity is started.
     */
    lateinit var data: Disposable
    /**
     * Default shared preferences, assigned in onCreate before the view model is created. Nearly
     * every method reads the store id, location and flags from here.
     */
    lateinit var prefs: SharedPreferences
    private lateinit var connectionLiveData: ConnectionLiveData
    lateinit var binding: ActivityHomeBinding
    lateinit var viewModel: HomePageViewModel
    private lateinit var navigationView: NavigationView
    private lateinit var toolbarWithImage: LinearLayout
    private lateinit var toolbarBackIv: AppCompatImageView
    private lateinit var searchView: SearchView
    private lateinit var toolbarTitle: TextView
    private lateinit var toolbarTitleStart: TextView
    private lateinit var toolbarTitleOnlyLayout: LinearLayout
    private lateinit var toolbarTitleOnlyLayoutStart: LinearLayout
    private lateinit var toolbarEditStoreLayout: ConstraintLayout
    private lateinit var bottomNavigationView: BottomNavigationView
    private lateinit var storeNameWithAddress: TextView
    private lateinit var shopName: TextView
    private lateinit var shopAddress: TextView
    private lateinit var toolbar: Toolbar
    private lateinit var progressBar: CustomProgressBar
    private var dialog: Dialog? = null
    private lateinit var relativeHomeLayout: RelativeLayout
    private lateinit var noInternetLayout: RelativeLayout
    private lateinit var myAccountArrow: LinearLayout
    private var myAccountMenu: MenuItem? = null
    private var activeOrderMenu: MenuItem? = null
    private var navLogout: MenuItem? = null
    private lateinit var linearSearchDummyText: TextView
    private lateinit var btGiveACall: Button
    private lateinit var btEmail: Button
    /**
     * Becomes the value emitted by basicSettingLiveData. onResume requests basic settings again on
     * each resume until the observer has received true.
     */
    private var basicSettingApiResponseSaved = false
    /**
     * Store id from the launch intent's "vendor_id" extra, or from VENDOR_ID in preferences when
     * the extra is absent; later overwritten by each store switch.
     */
    var vendor_id: String = ""
    private var builder: AlertDialog.Builder? = null
    /**
     * True when the activity was launched with ACTION_VIEW or a link was handled by getVendor or
     * processDynamicLinks. When set, a store switch also copies the store's location into the
     * user's delivery location and rebuilds the tabs.
     */
    private var isDeepLink = false
    private lateinit var linearSearchDummy: LinearLayout
    /**
     * Keeps the forced-update sheet from opening twice. redirectToPlaystore sets it, and it is
     * cleared when the user taps update or cancels the immediate update flow.
     */
    var updateDialogShown = false
    private lateinit var btCall: LinearLayout
    private lateinit var callEmailLayout: LinearLayout
    var optionUpdateFragment: UpdateBottomSheetFragment? = null
    /**
     * Wallet balance text with the rupee symbol in front, filled by getWalletAmount. The HOME
     * toolbar fetches the balance only while this is null or empty.
     */
    private var walletAmount: String? = null
    private var vendorName: String = ""
    /**
     * changeToolbar sets it to true on every call and to false for the orders, account and
     * personal-details pages.
     */
    private var showMyAccountMenuItem = false
    /**
     * Holds the SimpleTimerThreshold instance created by setAddressTimeThreshold.
     */
    private var addresstimerThreshold: SimpleTimerThreshold? = null
    lateinit var drawer: DrawerLayout
    /**
     * The rating dialog currently shown, if any. The questionnaire, submit and not-now observers
     * push results into it, so it must be set before those responses arrive.
     */
    var ratingDialog: RateUsDialog? = null
    companion object {
        /**
         * Lives in the companion object, so it is shared by every instance of the activity.
         * changeToolbar sets it before each invalidateOptionsMenu: true only for the subcategory
         * product list page.
         */
        var isHideFilterMenuItem = false
        var isNewMart = true
        var logoutUrl = ""
        var newVersionUrl = ""
    }

    /**
     * Request codes matched in onActivityResult for the flexible and immediate in-app update
     * flows.
     */
    val UPDATE_REQUEST = 7000
    val UPDATE_REQUEST_IMMEDIATE = 7007
    /**
     * Created in inAppUpdate, which runs on every resume. popupSnackbarForCompleteUpdate and
     * onActivityResult use it, so they depend on a resume having happened first.
     */
    lateinit var appUpdateManager: AppUpdateManager
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    private lateinit var toggle: ActionBarDrawerToggle
    /**
     * The most recently attached fragment, set by onAttachFragment and setCurrentFragment. A store
     * switch uses it to refresh the home fragment in place rather than rebuilding the tabs.
     */
    private var currentFragment: Fragment? = null
    /**
     * Rating id of the last submitted feedback. The submit observer shows the store-rating prompt
     * only when it is 4 or more, and resets it to 0 when the submission fails.
     */
    private var currentRating = 0
    private var clickable = true
    private var loginSource: String? = null
    /**
     * Path of the last handled link, for example "/fresh-fruits". It is sent as the slug for slug
     * lookup, and the slug observer derives a category title from it when the server gives no
     * name.
     */
    private var productCatSlug: String = ""

    /**
     * Toolbar variants applied by changeToolbar. Several constants share one branch there, for
     * example ORDERS, ACCOUNT and PERSONAL_DETAILS.
     */
    enum class Page{
        HOME,LOGIN_SIGNUP,ORDERS,CATEGORY,WALLET,REFERRALS,OFFER_DEALS,CHANGE_STORE,SETTINGS,RATE_US,APPLY_COUPON,PLACE_ORDER,PRODUCT_DETAIL,SEARCH,CART,SUBCAT_WITH_PRODUCT_LIST,FILTER,ACCOUNT,PERSONAL_DETAILS,REFER,BANNER_LANDING,SMART_BASKET
    }

    // Switches the toolbar layouts, title, height and drawer toggle for the given page.
    private fun changeToolbar(page: Page,title: String? = "") {
        // Every call starts from the same baseline: bottom bar shown, toolbar search icon hidden
        // and the start-aligned title hidden. Branches that need something else change it
        // afterwards, and callers such as changeToolbarTest may hide the bottom bar again once
        // this returns.
        bottomNavigationView.visibility = View.VISIBLE
        binding.toolbarTitleBackLayout.toolbarSearch.visibility = View.GONE
        // The toolbar must sit inside a RelativeLayout, or this cast throws ClassCastException.
        // Branches change the height on this object and then assign it back to
        // toolbar.layoutParams so the new size is applied.
        val layoutParams = toolbar.layoutParams as RelativeLayout.LayoutParams
        showMyAccountMenuItem = true
        toolbarTitleOnlyLayoutStart.visibility = View.GONE
        when (page) {
            Page.HOME -> {
                if (page==Page.HOME){
                    // The wallet balance is fetched only when none is cached and
                    // Helper.getApplicationId() is above zero; otherwise the cached text stays on
                    // screen.
                    if(walletAmount.isNullOrEmpty()&&Helper.getApplicationId() > 0f){getWalletAmount()}
                }

                binding.toolbarTitleBackLayout.root.visibility = View.GONE
                binding.toolbarTitleLayout.root.visibility = View.GONE
                binding.homeToolbarLayout.root.visibility = View.VISIBLE

                isHideFilterMenuItem = false
                // Rebuilds the options menu so the filter flag set just above takes effect for
                // this page.
                invalidateOptionsMenu()

                toolbarTitleOnlyLayout.visibility = View.GONE
                toolbarEditStoreLayout.visibility = View.VISIBLE
                searchView.visibility=View.GONE
                linearSearchDummy.visibility=View.GONE


                // Reset the margins to default values
                (toolbar.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0,0,0,0)


                // Measuring with UNSPECIFIED gives the header's natural height even before it has
                // been laid out. The value is already in pixels and COMPLEX_UNIT_PX returns it
                // unchanged, so a header that measures 180 px makes the toolbar 180 px tall.
                val displayHeightPixels: Int = binding.homeToolbarLayout.root.getMeasurments().second
                val toolbarHeightPixels = displayHeightPixels
                val toolbarHeightDp = toolbarHeightPixels.toFloat()
                // Set the new height using applyDimension
                layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX,
                    toolbarHeightDp,
                    resources.displayMetrics
                ).toInt()
                toolbar.layoutParams = layoutParams

                // A fresh drawer toggle is built and registered each time the home toolbar is
                // applied. syncState is called both before and after registration so the indicator
                // matches the drawer's current open state. setNavigationDrawerIcon then replaces
                // this toggle with one that shows the hamburger icon.
                toggle = ActionBarDrawerToggle(
                    this,
                    drawer,
                    toolbar,
                    R.string.nav_app_bar_open_drawer_description,
                    R.string.nav_app_bar_open_drawer_description
                )
                toggle.syncState()
                drawer.refreshDrawableState()
                drawer.addDrawerListener(toggle)
                toggle.syncState()
                setNavigationDrawerIcon()
            }
            Page.LOGIN_SIGNUP -> {
                binding.toolbarTitleBackLayout.root.visibility = View.VISIBLE
                binding.toolbarTitleLayout.root.visibility = View.GONE
                binding.homeToolbarLayout.root.visibility = View.GONE

                isHideFilterMenuItem = false
                invalidateOptionsMenu()

                // The login page reuses the title-with-back layout but hides the back arrow, so
                // the drawer toggle set up below is the only navigation control.
                toolbarTitleOnlyLayout.visibility = View.VISIBLE
                toolbarEditStoreLayout.visibility = View.GONE
                toolbarTitle.text = "My Account"
                toolbarBackIv.visibility = View.GONE
                searchView.visibility=View.GONE
                linearSearchDummy.visibility=View.GONE

                // Converted from dp with the display density: 60 dp is 120 px at density 2.0 and
                // 180 px at density 3.0.
                val toolbarHeightDp = 60.0f
                // Set the new height using applyDimension
                layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    toolbarHeightDp,
                    resources.displayMetrics
                ).toInt()

                toolbar.layoutParams = layoutParams

                toggle = ActionBarDrawerToggle(
                    this,
                    drawer,
                    toolbar,
                    R.string.nav_app_bar_open_drawer_description,
                    R.string.nav_app_bar_open_drawer_description
                )
                toggle.syncState()
                drawer.refreshDrawableState()
                drawer.addDrawerListener(toggle)
                toggle.syncState()
                setNavigationDrawerIcon()

            }
            Page.ORDERS, Page.ACCOUNT, Page.PERSONAL_DETAILS -> {
                binding.toolbarTitleBackLayout.root.visibility = View.VISIBLE
                binding.toolbarTitleLayout.root.visibility = View.GONE
                binding.homeToolbarLayout.root.visibility = View.GONE
                // These account-style pages are the only ones that clear showMyAccountMenuItem.
                showMyAccountMenuItem =false

                isHideFilterMenuItem = false
                invalidateOptionsMenu()

                toolbarTitleOnlyLayout.visibility = View.VISIBLE
                toolbarEditStoreLayout.visibility = View.GONE
                toolbarTitle.visibility = View.VISIBLE
                toolbarTitle.text=title
                toolbarBackIv.visibility = View.VISIBLE
                searchView.visibility=View.GONE
                linearSearchDummy.visibility=View.GONE

                // Get the height of the toolbar
                val styledAttributes: TypedArray = obtainStyledAttributes(
                    intArrayOf(
                        android.R.attr.actionBarSize
                    )
                )
                val heightPixels = styledAttributes.getDimensionPixelSize(0, 0)
                styledAttributes.recycle()

                layoutParams.height = heightPixels

                val toolbarHeightDp = 60.0f
                // Set the new height using applyDimension
                layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    toolbarHeightDp,
                    resources.displayMetrics
                ).toInt()


                toolbar.layoutParams = layoutParams
                // Clearing the navigation icon removes the hamburger; on these pages the back
                // arrow image in the title layout handles navigation.
                toolbar.navigationIcon = null
            }
            // Category and filter pages show the title with a back arrow and also the toolbar
            // search icon, which opens the catalogue search fragment through the listener set in
            // onCreate.
            Page.CATEGORY, Page.FILTER -> {
                binding.toolbarTitleBackLayout.root.visibility = View.VISIBLE
                binding.toolbarTitleLayout.root.visibility = View.GONE
                binding.homeToolbarLayout.root.visibility = View.GONE

                isHideFilterMenuItem = false
                invalidateOptionsMenu()

                toolbarTitleOnlyLayout.visibility = View.VISIBLE
                toolbarBackIv. visibility = View.VISIBLE
                toolbarTitle.visibility = View.VISIBLE
                toolbarTitle.text=title
                toolbarEditStoreLayout.visibility = View.GONE
                searchView.visibility=View.GONE
                linearSearchDummy.visibility=View.GONE
                binding.toolbarTitleBackLayout.toolbarSearch.visibility=View.VISIBLE

                // Get the height of the toolbar
                val styledAttributes: TypedArray = obtainStyledAttributes(
                    intArrayOf(
                        android.R.attr.actionBarSize
                    )
                )
                val heightPixels = styledAttributes.getDimensionPixelSize(0, 0)
                styledAttributes.recycle()

                layoutParams.height = heightPixels

                // Prefer the theme's action bar size when it resolves
                val typedValue = TypedValue()
                // resolveAttribute follows theme references. When it succeeds,
                // complexToDimensionPixelSize turns the stored dimension into whole pixels for
                // this display. When it fails, the height read through obtainStyledAttributes
                // above is kept, and that read falls back to 0 if the attribute is missing.
                if (theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
                    layoutParams.height = TypedValue.complexToDimensionPixelSize(
                        typedValue.data,
                        resources.displayMetrics
                    )
                }

                toolbar.layoutParams = layoutParams
                toolbar.navigationIcon = null
            }
            // These pages keep the home header, the editable store block and the static search
            // bar, together with a 60 dp toolbar and the drawer toggle.
            Page.WALLET, Page.REFERRALS, Page.CHANGE_STORE, Page.SETTINGS, Page.RATE_US -> {
                binding.toolbarTitleBackLayout.root.visibility = View.GONE
                binding.toolbarTitleLayout.root.visibility = View.GONE
                binding.homeToolbarLayout.root.visibility = View.VISIBLE

                isHideFilterMenuItem = false
                invalidateOptionsMenu()

                toolbarTitleOnlyLayout.visibility = View.GONE
                toolbarEditStoreLayout.visibility = View.VISIBLE
                searchView.visibility=View.GONE
                linearSearchDummy.visibility=View.VISIBLE


                // Reset the margins to default values
                (toolbar.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0,0,0,0)

                val toolbarHeightDp = 60.0f
                // Set the new height using applyDimension
                layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    toolbarHeightDp,
                    resources.displayMetrics
                ).toInt()

                toolbar.layoutParams = layoutParams

                toggle = ActionBarDrawerToggle(
                    this,
                    drawer,
                    toolbar,
                    R.string.nav_app_bar_open_drawer_description,
                    R.string.nav_app_bar_open_drawer_description
                )
                toggle.syncState()
                drawer.refreshDrawableState()
                drawer.addDrawerListener(toggle)
                toggle.syncState()
                setNavigationDrawerIcon()
            }
            Page.OFFER_DEALS, Page.REFER, Page.BANNER_LANDING, Page.SMART_BASKET -> {
                binding.toolbarTitleBackLayout.root.visibility = View.VISIBLE
                binding.toolbarTitleLayout.root.visibility = View.GONE
                binding.homeToolbarLayout.root.visibility = View.GONE

                isHideFilterMenuItem = false
                invalidateOptionsMenu()

                toolbarTitleOnlyLayout.visibility = View.VISIBLE
                toolbarBackIv.visibility = View.VISIBLE
                toolbarEditStoreLayout.visibility = View.GONE
                searchView.visibility=View.GONE
                linearSearchDummy.visibility=View.GONE

                toolbarTitle.text=title

                // Get the height of the toolbar
                val styledAttributes: TypedArray = obtainStyledAttributes(
                    intArrayOf(
                        android.R.attr.actionBarSize
                    )
                )
                val heightPixels = styledAttributes.getDimensionPixelSize(0, 0)
                styledAttributes.recycle()

                layoutParams.height = heightPixels

                // Offers, refer, banner-landing and smart-basket pages use a shorter 50 dp
                // toolbar, for example 150 px at density 3.0.
                val toolbarHeightDp = 50.0f
                // Set the new height using applyDimension
                layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    toolbarHeightDp,
                    resources.displayMetrics
                ).toInt()

                toolbar.layoutParams = layoutParams
                toolbar.navigationIcon = null
                // Banner landing is the only page in this group that hides the bottom bar.
                if (page == Page.BANNER_LANDING) {
                    (bottomNavigationView).visibility=View.GONE
                }
            }
            // Coupon and place-order pages change neither the toolbar height nor the filter flag.
            // They keep the values the previous page left, apart from the shared resets at the
            // start and end of changeToolbar.
            Page.APPLY_COUPON, Page.PLACE_ORDER -> {
                binding.toolbarTitleBackLayout.root.visibility = View.VISIBLE
                binding.toolbarTitleBackLayout.toolbarTitleOnlyLayout.visibility=View.VISIBLE
                toolbarBackIv.visibility = View.VISIBLE
                binding.toolbarTitleLayout.root.visibility = View.GONE
                binding.homeToolbarLayout.root.visibility = View.GONE
                toolbarEditStoreLayout.visibility = View.GONE

                toolbar.navigationIcon = null
                binding.toolbarTitleBackLayout.toolbarTitle.text=title
            }
            Page.SEARCH -> {
                binding.toolbarTitleBackLayout.root.visibility = View.VISIBLE
                binding.toolbarTitleLayout.root.visibility = View.GONE
                binding.homeToolbarLayout.root.visibility = View.GONE
                isHideFilterMenuItem = false
                invalidateOptionsMenu()

                toolbarTitleOnlyLayout.visibility = View.VISIBLE
                toolbarBackIv.visibility = View.VISIBLE
                toolbarEditStoreLayout.visibility = View.GONE
                searchView.visibility=View.GONE
                linearSearchDummy.visibility=View.GONE
                toolbarTitle.text="Search"
                // Get the height of the toolbar
                val styledAttributes: TypedArray = obtainStyledAttributes(
                    intArrayOf(
                        android.R.attr.actionBarSize
                    )
                )
                val heightPixels = styledAttributes.getDimensionPixelSize(0, 0)
                styledAttributes.recycle()

                layoutParams.height = heightPixels

                val toolbarHeightDp = 50.0f
                // Set the new height using applyDimension
                layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    toolbarHeightDp,
                    resources.displayMetrics
                ).toInt()

                toolbar.layoutParams = layoutParams
                toolbar.navigationIcon = null
            }
            // The cart page always shows "Checkout", whatever title the caller passes.
            Page.CART -> {
                binding.toolbarTitleBackLayout.root.visibility = View.VISIBLE
                binding.toolbarTitleBackLayout.toolbarTitleOnlyLayout.visibility=View.VISIBLE
                toolbarBackIv.visibility = View.VISIBLE
                binding.toolbarTitleLayout.root.visibility = View.GONE
                binding.homeToolbarLayout.root.visibility = View.GONE
                toolbarEditStoreLayout.visibility = View.GONE

                toolbar.navigationIcon = null
                binding.toolbarTitleBackLayout.toolbarTitle.text="Checkout"

                val toolbarHeightDp = 50.0f
                // Set the new height using applyDimension
                layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    toolbarHeightDp,
                    resources.displayMetrics
                ).toInt()

                toolbar.layoutParams = layoutParams
            }
            Page.PRODUCT_DETAIL, Page.SUBCAT_WITH_PRODUCT_LIST -> {
                // The filter menu item is hidden only for the subcategory product list, not for
                // product details.
                isHideFilterMenuItem = if(page==Page.SUBCAT_WITH_PRODUCT_LIST){true} else false
                invalidateOptionsMenu()
                binding.toolbarTitleBackLayout.root.visibility = View.VISIBLE
                binding.toolbarTitleLayout.root.visibility = View.GONE
                binding.homeToolbarLayout.root.visibility = View.GONE
                toolbarTitleOnlyLayout.visibility=View.VISIBLE
                toolbarTitle.visibility=View.VISIBLE
                toolbarBackIv.visibility = View.VISIBLE
                toolbarEditStoreLayout.visibility = View.GONE
                searchView.visibility=View.GONE
                linearSearchDummy.visibility=View.GONE
                binding.toolbarTitleBackLayout.toolbarSearch.visibility=View.VISIBLE
                toolbarTitle.text=title

                val toolbarHeightDp = 50.0f
                // Set the new height using applyDimension
                layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    toolbarHeightDp,
                    resources.displayMetrics
                ).toInt()

                toolbar.layoutParams = layoutParams
                toolbar.navigationIcon = null
            }
        }
        // Runs after every branch: the full search view is always hidden, and the menu is rebuilt
        // once more so the final flag values apply.
        searchView.visibility=View.GONE
        invalidateOptionsMenu()
    }

    // Uses the stored shop coordinates when both are present, otherwise the area and pincode
    private fun checkStoreOpenCloseAndServiceStatus() {
        if (!prefs.getString(REC_SHOPS_LAT, "").isNullOrEmpty() && !prefs.getString(REC_SHOPS_LONG, "").isNullOrEmpty()) {
            viewModel.getStoreServiceDistanceRange(
                prefs.getString(REC_SHOPS_LAT, "")?.toDouble() ?: 0.0,
                prefs.getString(REC_SHOPS_LONG, "")?.toDouble() ?: 0.0,
            )
        } else {
            viewModel.getStoreServiceDistanceRange(
                area = prefs.getString(REC_SHOPS_AREA, "") ?: "",
                pincode = prefs.getString(USER_POSTCODE, "") ?: ""
            )

        }
    }

    /**
     * Drawer header handler for the customer name and the account arrow. Signed-in users go to
     * MyAccountActivity with RESULT_BACK, so the result codes in onActivityResult apply; guests
     * get the login dialog with the profile-icon source.
     */
    private fun customerClick(activity: HomePageActivity) {
        activity.drawer.closeDrawer(Gravity.START)
        // Lets the drawer close before opening the next screen
        val handler = Looper.myLooper()?.let { Handler(it) }
        handler?.postDelayed({
            // Only a positive customer id counts as signed in; a guest gets the login dialog.
            if (Helper.loginState > 0) {
                activity.myAccountArrow.isEnabled = false
                activity.startActivityForResult(
                    Intent(
                        activity,
                        MyAccountActivity::class.java
                    ), RESULT_BACK
                )
                activity.myAccountArrow.isEnabled = true
                activity.menuItemEvent(true, "my account")
            } else {
                activity.openLoginDialog(LoginSourcesParam.HOME_HAMBURGER_PROFILE_ICON)
            }
        }, 200)
    }

    /**
     * Signed-in users get the cart count and active orders from the server for the stored store
     * id. Guests get the local cart total posted to cartCountLiveData, whose observer updates the
     * cart badge, and the active-orders badge is hidden.
     */
    private fun getCartCount() {
        if (Helper.loginState > 0) {
            val cartCountRequest = CartCountRequest(prefs.getString(VENDOR_ID, "")!!)
            viewModel.getCartCounterAndActiveOrders(cartCountRequest)
        } else {
            viewModel.cartCountLiveData.postValue(viewModel.getTotalCartCount())
            setActiveOrdersBadgeCount("0", true)
        }
    }

    /**
     * Builds a new MoEngage Properties object with the user pincode, city and store id, name and
     * pincode. Any preference that is missing becomes an empty string, so callers can add to it
     * freely.
     */
    private fun getCommonAttributes() =
        Properties().apply {
            addAttribute("User_Pincode", prefs.getString(USER_POSTCODE, "") ?: "")
            addAttribute("User_city", prefs.getString(MAIN_CITY, "") ?: "")
            addAttribute("vendor_id", prefs.getString(VENDOR_ID, "") ?: "")
            addAttribute("vendor_name", prefs.getString(SHOP_NAME, "") ?: "")
            addAttribute("vendor_pincode", prefs.getString(VENDOR_PINCODE, "") ?: "")
        }


    /**
     * Does nothing when no store id is stored. Otherwise it starts two requests and observes both
     * with this activity as the owner. Their results are cached in preferences, such as
     * "vendor_rating", "total_reviews" and "delivery_time_range", which homePageEvent and
     * sendFirebaseEvent read later, and they also update the header rating, review count and ETA.
     */
    private fun getReviewData() {
        val orderDelivered = prefs.getString("order_delivered", "0")
        if (!prefs.getString(VENDOR_ID, "").isNullOrBlank()) {
            val vendorId = prefs.getString(VENDOR_ID, "")!!
            viewModel.getReviewData(vendorId).observe(this, { reviewResponse ->
                reviewResponse?.data?.let { reviewData ->
                    prefs.set("order_delivered", reviewResponse.data.order_delivered)
                    prefs.set("vendor_rating", reviewResponse.data.store_rating)
                    prefs.set("total_reviews", reviewResponse.data.total_reviews)
                    prefs.set("reviews", reviewResponse.data.reviews)
                    binding.homeToolbarLayout.ratings
                        .setRating(reviewResponse.data.store_rating)
                    binding.homeToolbarLayout.tvTotalRatings.text = "${
                        reviewResponse.data
                            .reviews
                    } Reviews"
                }
            })
            val vendorIdExpress = prefs.getString(VENDOR_ID, "")!!

            viewModel.getExpressTypeData(vendorIdExpress).observe(this, { expressTypeResponse ->
                expressTypeResponse?.data?.let { data ->
                    prefs.set("delivery_time_string", expressTypeResponse.data.delivery_time)
                    // An empty or missing range is stored as an empty string rather than left
                    // alone, so an older store's range is not shown for the new store.
                    if (expressTypeResponse.data.deliveryTimeRange.isNullOrEmpty()) {
                        prefs.set("delivery_time_range", "")
                    } else {
                        prefs.set(
                            "delivery_time_range",
                            expressTypeResponse.data.deliveryTimeRange
                        )
                    }
                    binding.homeToolbarLayout.tvHomeEta.setText(expressTypeResponse.data.eta)
                }
            })
        }
    }

    /**
     * The result arrives at slugLiveData, where category and product slugs open the matching
     * fragment.
     */
    private fun getSlugDetail(slugType: String, slug: String) {
        viewModel.getSlugDetail(slugType, slug)
    }

    /**
     * Marks the entry as a deep link, then takes the store name from the link's last path segment,
     * for example "abc" from a path "/stores/abc". This happens only when the link has no "route"
     * parameter; otherwise the vendorName from an earlier link is kept. A non-empty name starts a
     * vendor lookup whose result reaches vendorLiveData.
     */
    private fun getVendor(intent: Intent?) {
        isDeepLink = true
        Log.d("akt", "getVendor $isDeepLink")
        val appLinkData = intent?.data
        if (appLinkData != null) {
            if (appLinkData.getQueryParameter("route").isNullOrEmpty()) {
                vendorName = appLinkData.lastPathSegment.orEmpty()
            }

            if (!TextUtils.isEmpty(vendorName)) {
                loadVendor(vendorName.toString(), intent)
            }
        }
    }

    /**
     * Toolbar back arrow. popBackStackImmediate pops only the activity's own fragment back stack.
     * When it pops, the toolbar is recomputed from the fragment now in the tab container; when
     * nothing is there, onBackPressed decides using the navigator's tab stacks.
     */
    private fun handlerToolBarBackClick() {

        if (supportFragmentManager.popBackStackImmediate()) {
            val curFrag = supportFragmentManager.findFragmentById(R.id.bottom_nav_host_fragment)
            changeToolbarTest(curFrag, null)

        } else {
            this.onBackPressed()
        }
    }

    /**
     * Logs the home-page view to MoEngage and Adjust using the store state cached in preferences.
     * Inside apply, `this` is the Properties object, so addMoEngageEvent gets the activity as
     * context and the attributes as payload.
     */
    private fun homePageEvent() {

        getCommonAttributes().apply {
            addAttribute("Screen Name", "Home Page")
            addAttribute("Store Rating", prefs.getFloat("vendor_rating", 0.0F))
            addAttribute(
                "Online_payment_available",
                if (prefs.getString(ONLINE_PAYMENT_AVAILABLE, "0")
                        .equals("1")
                ) "Yes" else "No"
            )
            addAttribute("Store_assortment_count", prefs.getInt("Store_assortment_count", 0))
            addAttribute(
                "Store status",
                if (prefs.getBoolean(MOENGAGE_STORE_STATUS, true)) "open" else "close"
            )

            Helper.addMoEngageEvent(this@HomePageActivity, "Homepage_view", this)

            // Store status defaults to "open" when the flag was never stored. Payment status is
            // "online" only when ONLINE_PAYMENT_AVAILABLE is exactly "1"; anything else is
            // reported as "COD".
            val adjustEventMap = Helper.adjustBasicParams.apply {
                put("store_status", if (prefs.getBoolean(MOENGAGE_STORE_STATUS, true)) "open" else "close")
                put(
                    "assortment_count",
                    prefs.getInt("Store_assortment_count", 0).toString()
                )
                put(
                    "review_count",
                    prefs.getInt("total_reviews", 0).toString()
                )
                put(
                    "store_rating",
                    prefs.getFloat("vendor_rating", 0f).toString()
                )
                put(
                    "store_payment_status", if (
                        prefs.getString(ONLINE_PAYMENT_AVAILABLE, "0")
                            .equals("1")
                    ) "online" else "COD"
                )
            }
            Helper.logAdjustEvents("h9xps0", adjustEventMap)

        }
    }

    /**
     * Runs on every resume. The update info result itself is not read: on success and on failure
     * alike, the forced-update sheet opens when the minimum version from basic settings is above
     * the installed version and the sheet is not already shown.
     */
    private fun inAppUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD) {
            if (Helper.getBasicSettingMinimumAppVersion > Helper.getCurrentAppVersion(this)
                && !updateDialogShown) {
                redirectToPlaystore()
            }
        }
        appUpdateInfoTask.addOnFailureListener(TaskExecutors.MAIN_THREAD) {
            if (Helper.getBasicSettingMinimumAppVersion > Helper.getCurrentAppVersion(this)
                && !updateDialogShown) {
                redirectToPlaystore()
            }
        }
    }

    /**
     * Empty names are ignored. Otherwise the lookup result, together with the intent, reaches the
     * vendorLiveData observer, which either loads the store or retries the link as a dynamic link.
     */
    private fun loadVendor(vendorName: String, intent: Intent?) {
        if (!TextUtils.isEmpty(vendorName)) {
            viewModel.getVendorByVendorName(vendorName, intent)
        }
    }

    /**
     * Sends a "contact" Firebase event. Each parameter is added only when it has a value: customer
     * id only when positive, and store id, store name, pincode, method and section only when
     * non-empty.
     */
    private fun logContactFirebaseEvent(contact_method: String, section: String) {

        var eventBasicParams = Bundle()
        val cId = Helper.getLongData(Constants.CUSTOMER_ID)
        if (cId > 0L) {
            eventBasicParams.putString("customer_id", "" + Helper.getLongData(Constants.CUSTOMER_ID))
        }
        val vId = prefs.getString(Constants.VENDOR_ID, "")
        if (!vId.isNullOrEmpty()) {
            eventBasicParams.putString("vendor_id", "" + prefs.getString(Constants.VENDOR_ID, ""))
        }
        val vendorName = prefs.getString(Constants.SHOP_NAME, "")
        if (!vendorName.isNullOrEmpty()) {
            eventBasicParams.putString("vendor_name", "" + prefs.getString(Constants.SHOP_NAME, ""))
        }
        val pincode = prefs.getString(Constants.USER_POSTCODE, "")
        if (!pincode.isNullOrEmpty()) {
            eventBasicParams.putString("pincode", "" + prefs.getString(Constants.USER_POSTCODE, ""))
        }
        if (contact_method.length > 0) {
            eventBasicParams.putString("contact_method", "" + contact_method)
        }
        if (section.length > 0) {
            eventBasicParams.putString("section", "" + section)
        }
        Helper.sendFirebaseEvent("Contact".lowercase(), eventBasicParams)
    }

    /**
     * Logs a drawer menu click to Firebase, MoEngage and Adjust with the section name in
     * lowercase. Unlike the contact event, store id and store name are always sent, even when
     * empty. The boolean parameter is not read.
     */
    internal fun menuItemEvent(menu_item_clicked: Boolean, section_name: String) {

        var eventBasicParams = Bundle()
        eventBasicParams.putString("section", "" + section_name.lowercase())
        eventBasicParams.putString("vendor_name", "" + prefs.getString(Constants.SHOP_NAME, ""))
        val pincode = prefs.getString(Constants.USER_POSTCODE, "")
        if (!pincode.isNullOrEmpty()) {
            eventBasicParams.putString("pincode", "" + prefs.getString(Constants.USER_POSTCODE, ""))
        }
        val cId = Helper.getLongData(Constants.CUSTOMER_ID)
        if (cId > 0L) {
            eventBasicParams.putString("customer_id", "" + Helper.getLongData(Constants.CUSTOMER_ID))
        }
        eventBasicParams.putString("vendor_id", "" + prefs.getString(Constants.VENDOR_ID, ""))
        Helper.sendFirebaseEvent(
            "hamburger_menu_clicked",
            eventBasicParams
        )
        val commonAttributes = getCommonAttributes()
        commonAttributes.addAttribute("Screen Name", "Home Page")
        commonAttributes.addAttribute("section", section_name.lowercase())
        commonAttributes.addAttribute(
            "Store status",
            if (prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close"
        )
        Helper.addMoEngageEvent(this, "hamburger_menu", commonAttributes)

        val adjustEventParams = Helper.adjustBasicParams
        adjustEventParams.put(
            "store_status",
            if (prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close"
        )
        adjustEventParams.put("section_name", section_name.lowercase())
        Helper.logAdjustEvents("aqynbe", adjustEventParams)
    }

    /**
     * Shows the login dialog and remembers the source in loginSource, which the loginLiveData
     * observer reads after a successful login: "wallet", "basket" and "support" open their
     * screens, and it is then cleared. The dialog's own callback also routes by source through
     * openMenuScreen, and loggedIn refreshes the cart count and wallet.
     */
    internal fun openLoginDialog(source: String) {

        val loginSignupDialog = LoginSignupDialog()
        loginSignupDialog.sourceEventParamUpdate(source)
        loginSignupDialog.show(supportFragmentManager, "LoginSignupDialog")
        loginSource = source
        loginSignupDialog.setListenerAndSource(object : LoginSignupDialog.LoginNextStepCtaListener {
            override fun openCheckoutActivity() {

            }

            override fun openApplyCouponScreen() {

            }

            override fun loggedIn() {
                getCartCount()
                getWalletAmount()
            }

            override fun openMenuScreen(source: String) {

                // Sources that match none of the dialog's constants only print a line and open
                // nothing.
                when (source) {
                    LoginSignupDialog.referNearn -> {
                        navigator.switchTab(R.id.refer)
                    }
                    LoginSignupDialog.sourceMyOrders -> {
                        var intent = Intent(this@HomePageActivity, MyAccountActivity::class.java)
                        intent.putExtra("accountSource", Constants.MyAccountOptions.ACTIVE_ORDERS.name)
                        startActivityForResult(intent, Constants.RESULT_BACK)
                    }
                    LoginSignupDialog.myaccount -> {
                        var intent = Intent(this@HomePageActivity, MyAccountActivity::class.java)
                        startActivityForResult(intent, Constants.RESULT_BACK)
                    }
                    LoginSignupDialog.smartBasket -> {
                        navigator.addFragment(SmartBasketFragment.getInstance(null, this@HomePageActivity, this@HomePageActivity), true)
                    }
                    LoginSignupDialog.support -> {
                        startActivity(Intent(this@HomePageActivity, CustomerSupportActivity::class.java))
                    }
                    else -> {
                        print("not implemented")
                    }
                }
            }

            override fun cartLoggedIn() {

            }
        }, source)
    }

    /**
     * Opens the shop picker for a RESULT_BACK result and logs a "Change Store" event. The location
     * extras depend on what is stored, and the area extra key differs by branch: "area_title" for
     * coordinate sources and "area_store" for the manual postcode source. sendKeyboardNotification
     * is passed on as "showKeyboard".
     */
    internal fun openRecShopsWithIntentParams(section: String, sendKeyboardNotification: Boolean = false) {

        val recommendedAreaIntent = Intent(this, RecommendedShopsActivity::class.java)
        val adjustEventParams: MutableMap<String, String> = Helper.adjustBasicParams

        recommendedAreaIntent.putExtra("showKeyboard", sendKeyboardNotification)
        // Prefer the saved location, then the saved postcode, then the deep link location
        if (!prefs.getString(Constants.REC_SHOPS_LAT, "").isNullOrEmpty()) {
            recommendedAreaIntent.putExtra("store_lat", prefs.getString(Constants.REC_SHOPS_LAT, ""))
            recommendedAreaIntent.putExtra("store_lng", prefs.getString(Constants.REC_SHOPS_LONG, ""))
            recommendedAreaIntent.putExtra("area_title", prefs.getString(Constants.REC_SHOPS_AREA, ""))
            recommendedAreaIntent.putExtra("pincode", prefs.getString(Constants.USER_POSTCODE, ""))
            recommendedAreaIntent.putExtra("source", Constants.SOURCE_LATLNG_LOCATION)
        } else {
            if (!prefs.getString(Constants.USER_POSTCODE, "").isNullOrEmpty()) {
                recommendedAreaIntent.putExtra("area_store", prefs.getString(Constants.REC_SHOPS_AREA, ""))
                recommendedAreaIntent.putExtra("pincode", prefs.getString(Constants.USER_POSTCODE, ""))
                recommendedAreaIntent.putExtra("source", Constants.SOURCE_MANUAL_LOCATION)
            } else {
                recommendedAreaIntent.putExtra("store_lat", prefs.getString(Constants.REC_SHOPS_DEEPLINK_LAT, ""))
                recommendedAreaIntent.putExtra("store_lng", prefs.getString(Constants.REC_SHOPS_DEEPLINK_LONG, ""))
                recommendedAreaIntent.putExtra("pincode", prefs.getString(Constants.REC_SHOPS_DEEPLINK_POSTCODE, ""))
                recommendedAreaIntent.putExtra("source", Constants.SOURCE_LATLNG_LOCATION)
                recommendedAreaIntent.putExtra("area_title", prefs.getString(Constants.REC_SHOPS_DEEPLINK_AREA, ""))
            }
        }

        // The picker is always told not to choose a shop on its own.
        recommendedAreaIntent.putExtra("auto-select", false)
        startActivityForResult(recommendedAreaIntent, Constants.RESULT_BACK)
        val basicParams = Helper.commonProperties
        basicParams.addAttribute("Section", section)
        basicParams.addAttribute("Screen Name", "Home Page")
        Helper.addMoEngageEvent(this@HomePageActivity, "Change Store", basicParams)
        adjustEventParams.put("store_status", if (prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close")
        adjustEventParams.put("section_cta", section)
        adjustEventParams.put("Previous_screen_name", "Home Page")
        Helper.logAdjustEvents("1phbh2", adjustEventParams)
    }

    /**
     * Drawer search and the static search bar both come here. It logs a "change store" menu event
     * and opens the shop picker with section "Hamburger" and the keyboard shown.
     */
    private fun openSearchCatalogueFragment() {

        menuItemEvent(true, "change store")
        openRecShopsWithIntentParams("Hamburger", true)
    }

    /**
     * The body is read with string(), which consumes it, so each response can be parsed only once.
     * Only a "success" value of true clears the local cart database and sets the badge to 0. A
     * false value changes nothing, and malformed JSON or a missing key is logged and ignored.
     */
    private fun parseEmptyCartResponse(responseBody: ResponseBody?) {
        if (responseBody != null) {
            val respone = responseBody.string()
            Log.d("HomePageActivity", "parseEmptyCartResponse: $respone")
            try {
                val json = JSONObject(respone)
                if (json.getBoolean("success")) {
                    viewModel.deleteDatabase()
                    viewModel.cartCountLiveData.postValue(0)
                }
            } catch (e: JSONException) {
                Log.e("HomePageActivity", "ParseEmptyCartResponse: ", e)
            }
        }
    }

    /**
     * Asks Firebase Dynamic Links to resolve the intent's URI. A resolved link is handled by its
     * "mode" parameter, then by its "route" parameter, and otherwise as a slug path. An unresolved
     * link has its raw path used as the slug. Whenever a step needs a store and none is stored,
     * the link is saved and the app restarts through the splash screen. isFromVendorCheck is true
     * only when a vendor-name lookup failed, and then an unknown link is tried once more as a
     * store name.
     */
    private fun processDynamicLinks(intent: Intent?, isFromVendorCheck: Boolean = false) {
        val deepLinkUri = Uri.parse(intent?.data.toString())
        if (deepLinkUri != null) {
            FirebaseDynamicLinks.getInstance().getDynamicLink(deepLinkUri)
                    .addOnSuccessListener(this) {
                        Log.d("akt", "getDynamicLink:onSuccess")
                        var deepLink: Uri? = null
                        if (it != null) {
                            // Clears any saved slug first, so a link parked earlier is not
                            // replayed again by the next store switch.
                            prefs.set(Constants.SLUG, "")
                            val uri = it.link

                            // Shopper feedback links are honoured only for logged-in users.
                            // Without a stored store, the whole link is saved and the remaining
                            // steps are skipped by the early return.
                            if (Helper.isUserLoggedIn() > 0 && uri?.getQueryParameter("mode") == "shopper_feedback") {
                                val vendorId = prefs.getString(Constants.VENDOR_ID, "")
                                if (vendorId.isNullOrEmpty()) {
                                    saveAndRouteToAddressScreen(deepLinkUri.toString())
                                    return@addOnSuccessListener
                                } else {
                                    Log.d("akt", "checked last order status")
                                    checkLastOrderDeliveryRatingStatus()
                                }
                            } else if (uri?.getQueryParameter("mode") == "refer_n_earn") {
                                val vendorId = prefs.getString(Constants.VENDOR_ID, "")
                                if (vendorId.isNullOrEmpty()) {
                                    saveAndRouteToAddressScreen(deepLinkUri.toString())
                                    return@addOnSuccessListener
                                } else {
                                    if (Helper.isUserLoggedIn() > 0)
                                        startActivity(Intent(this, WalletActivity::class.java))
                                }
                            } else if (uri?.getQueryParameter("mode") == "refer_and_earn") {
                                val vendorId = prefs.getString(Constants.VENDOR_ID, "")
                                if (vendorId.isNullOrEmpty()) {
                                    saveAndRouteToAddressScreen(deepLinkUri.toString())
                                    return@addOnSuccessListener
                                } else {
                                    navigator.switchTab(R.id.refer)
                                }

                            } else if (uri?.getQueryParameter("mode") == "home") {
                                navigator.switchTab(R.id.home)
                            } else {
                                // Only reached from a failed vendor lookup: the resolved link
                                // replaces the intent's data and is treated as a store-name link.
                                if (uri?.getQueryParameter("route").isNullOrEmpty() && isFromVendorCheck) {
                                    intent?.data = uri
                                    getVendor(intent)
                                }
                            }
                            Helper.sendUtmParametersToFirebaseAnalytics(uri)
                            isDeepLink = true
                            // A route parameter goes to routeToSpecificScreen. Otherwise the last
                            // path segment becomes vendorName and the full path becomes
                            // productCatSlug, so "/fresh-fruits" is looked up as a slug below.
                            if (!uri?.getQueryParameter("route").isNullOrEmpty()) {
                                routeToSpecificScreen(uri?.getQueryParameter("route"))
                            } else if (uri != null) {
                                vendorName = uri.lastPathSegment.orEmpty()
                                productCatSlug = uri.path.orEmpty()
                            }
                            // With a stored store and a slug, the slug is looked up and
                            // slugLiveData opens the page. With no store, the slug is saved and
                            // the app restarts. With a store but an empty slug, nothing more
                            // happens.
                            if (prefs.getString(Constants.VENDOR_ID, "").isNullOrEmpty().not() && !TextUtils.isEmpty(productCatSlug)) {
                                getSlugDetail(productCatSlug!!, prefs.getString(Constants.VENDOR_ID, "")!!)

                            } else if (prefs.getString(Constants.VENDOR_ID, "").isNullOrEmpty())
                                saveAndRouteToAddressScreen(productCatSlug)
                            deepLink = uri

                        } else {
                            // The link was not a dynamic link, so the raw URI path is used as the
                            // slug, under the same store rules as above.
                            if (deepLinkUri.toString().isNotEmpty()) {
                                productCatSlug = deepLinkUri.path.toString()
                                if (prefs.getString(Constants.VENDOR_ID, "").isNullOrEmpty().not() && !TextUtils.isEmpty(productCatSlug)) {
                                    getSlugDetail(productCatSlug!!, prefs.getString(Constants.VENDOR_ID, "")!!)
                                } else if (prefs.getString(Constants.VENDOR_ID, "").isNullOrEmpty())
                                    saveAndRouteToAddressScreen(productCatSlug)
                            }
                        }
                        Log.d("akt", "Deep Link URL is : $deepLink")
                    }
                    .addOnFailureListener(this) {
                        Log.w("akt", "getDynamicLink:onFailure", it)
                    }
        }
    }

    /**
     * Opens the screen named by a route such as "checkout/cart" or "smart-basket". With a stored
     * store, SAVE_DEEPLINK is cleared first, so a saved route runs only once. The account route
     * puts it back when the user is logged out so it can run after login. Without a store, the
     * route is only saved, and saveStoreRelatedDataAndRefreshHomePageAndCart replays it after a
     * store is chosen. Routes not listed here do nothing.
     */
    private fun routeToSpecificScreen(route: String?) {
        var intent: Intent

        if (!prefs.getString(Constants.VENDOR_ID, "").isNullOrEmpty()) {
            prefs.set(Constants.SAVE_DEEPLINK, "")
            when (route) {
                "refer_and_earn", "refer-earn" -> {
                    if (Helper.isUserLoggedIn() > 0) {
                        navigator.switchTab(R.id.refer)
                    } else openLoginDialog("referNearn")
                }

                "product/bogo" -> {
                    viewAllProducts("Combo Offers")
                }
                "shopper_feedback" -> {
                    Log.d("akt", "checked last order status")
                    checkLastOrderDeliveryRatingStatus()

                }
                "checkout/cart" -> {
                    navigator.switchTab(R.id.cart)
                }
                "smart-basket" -> {
                    if (Helper.isUserLoggedIn() > 0) {
                        drawer.closeDrawer(Gravity.START)
                        navigator.addFragment(SmartBasketFragment.getInstance(null, this@HomePageActivity, this@HomePageActivity), true)
                    } else {
                        openLoginDialog("basket")
                    }
                }
                "refer_n_earn" -> {
                    if (Helper.isUserLoggedIn() > 0) {
                        intent = Intent(this, WalletActivity::class.java)
                        startActivity(intent)
                    } else {
                        openLoginDialog("wallet")
                    }
                }
                "account/account" -> {
                    if (Helper.isUserLoggedIn() > 0) {
                        intent = Intent(this@HomePageActivity, MyAccountActivity::class.java)
                        intent.putExtra("accountSource", Constants.MyAccountOptions.ACTIVE_ORDERS.name)
                        startActivityForResult(intent, Constants.RESULT_BACK)
                    } else {
                        openLoginDialog(Constants.LoginSourcesParam.deeplinkForMyAccount)
                        prefs.set(Constants.SAVE_DEEPLINK, route)
                    }
                }
                "home" -> {
                    navigator.switchTab(R.id.home)
                }

            }
        } else {
            route?.let {
                prefs.set(Constants.SAVE_DEEPLINK, it)
                Log.e("saving_deeplink", "${it}not empty")
            }
        }
    }

    /**
     * Saves the slug, which may be a full link or a path, and restarts the app through
     * SplashScreenActivity while finishing this activity. The saved slug is replayed once a store
     * has been set.
     */
    private fun saveAndRouteToAddressScreen(slug: String?) {
        Log.d("akt", "slug : $slug")
        prefs.set(Constants.SLUG, slug)

        startActivity(Intent(this, SplashScreenActivity::class.java))
        finish()
    }

    private fun setAddressTimeThreshold(delay: Int) {
        // Keeps the SimpleTimerThreshold instance for the given delay in addresstimerThreshold.
        addresstimerThreshold = SimpleTimerThreshold.getInstance(delay, this)
    }

    private fun setupBottonNavigationPandora() {// configure your custom bottom nav view
        val navigationView = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // The navigator calls these factories only when a tab needs a new root fragment. Each
        // factory therefore reads the store id and the navigator at that moment, not when the map
        // is built. The cart factory reads this.navigator, which is assigned just after
        // BottomNavigator.onCreate returns.
        val rootFragmentsFactory = mapOf<Int, () -> FragmentInfo>(
            R.id.home to { FragmentInfo(HomeFragmentBottom.newInstance(prefs.getString(Constants.VENDOR_ID,"")!!,this,this), true) },
            R.id.offers to { FragmentInfo(OffersFragment.getInstance(this,this), true) },
            R.id.refer to { FragmentInfo(ReferEarnFragment(), false) },
            R.id.smart to {
                // Building the smart-basket root has a side effect: while the notification read
                // count is 0, the toolbar switches to the Smart Basket page.
                if (Helper.getNotificationReadCount() == 0) {
                    changeToolbarTest(SmartBasketListingFragment.getInstance(bundleOf("type" to 1)), "Smart Basket")
                }
                FragmentInfo(SmartBasketFragment.getInstance(null,this,this), true)

            },
            R.id.cart to { FragmentInfo(ShoppingCartFragment.getInstance(this,this,this,navigator), true)}
        )
        // The navigator is a ViewModel scoped to this activity, so it outlives recreation and is
        // bound to the new activity's fragment manager and bottom bar here.
        val bottomNavigator = BottomNavigator.onCreate(
            fragmentContainer = R.id.bottom_nav_host_fragment,
            bottomNavigationView = navigationView,
            rootFragmentsFactory = rootFragmentsFactory,
            defaultTab = R.id.home,
            activity = this
        )
        // Every later navigator call, including those from observers and onStart, uses this
        // instance.
        this.navigator = bottomNavigator
    }

    /**
     * Both buttons hand off to separate listener objects, which receive the builder and the button
     * label.
     */
    private fun showRateOnPlaystoreDialog() {
        val builder = RevampDialog.Builder()
        builder.setTitle("Rate on Playstore")
            .setMessage(resources.getString(R.string.rate_on_playstore_msg))
            .setRightButton("Maybe Later"){
                RateRightButtonListener(builder, "Maybe Later").onRightBtnClicked()
            }
            .setLeftButton("Yes, Sure!"){
                RateLeftButtonListener(builder, "Yes, Sure!", this).onLeftBtnClicked()
            }
            .build().show(supportFragmentManager, "rateus_dialog")
    }

    /**
     * Opens a new rating dialog only when none exists or the last one is not visible, so repeated
     * checks do not stack dialogs. The questionnaire request starts after the dialog is shown, and
     * its result reaches the dialog through questionairreResponseLiveData.
     */
    private fun showRatingDialog(screenName: String) {
        if (ratingDialog == null || !ratingDialog!!.isVisible) {
            ratingDialog = RateUsDialog.newInstance(screenName)
            ratingDialog?.show(
                supportFragmentManager,
                if (ratingDialog != null) RateUsDialog::class.java.simpleName else null
            )
            ratingDialog?.setDialogListener(this)
            viewModel.getQuestionaireList()
        }
    }

    /**
     * Logs the store-closed popup choice to MoEngage and Adjust. ctaClick is "Yes" from the
     * change-store button and "No" from the cancel button.
     */
    private fun storeClosedEvent(ctaClick: String){
        val p = getCommonAttributes()
        p.addAttribute("Screen Name","Home Page")
        p.addAttribute("Change_store_click",ctaClick)
        p.addAttribute("Store status",if(prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS,true)) "open" else "close")
        Helper.addMoEngageEvent(this,"store_closed_notify",p)
        var params = Helper.adjustBasicParams
        params["store_status"] = if(prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS,true)) "open" else "close"
        params["pop_cta_click"] = ctaClick
        params["screen_name"] = "Home Page"
        Helper.logAdjustEvents("hzq909",params)
    }

    /**
     * Puts the count on the fifth bottom-bar item (index 4, the cart). The badge layout is
     * inflated and appended on the first call. Later calls find it as the item's last child, which
     * works only because the badge root is a FrameLayout. A count of "0" hides the badge and any
     * other text, such as "3", shows it.
     */
    @SuppressLint("SetTextI18n")
    fun addBadgeCounterToCart(counter: String) {
        val bottomNavigationMenuView =
            bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
        val v = bottomNavigationMenuView.getChildAt(4) as View
        val itemView = v as BottomNavigationItemView
        var textView: TextView
        if (itemView.getChildAt(itemView.childCount - 1) !is FrameLayout) {
            val badgeContainer = LayoutInflater.from(this)
                .inflate(
                    R.layout.cart_badge_counter,
                    bottomNavigationMenuView,
                    false
                ) as View
            textView = badgeContainer.findViewById<View>(R.id.badge) as TextView
            val frameLayout = badgeContainer.findViewById<View>(R.id.fragme_badge) as FrameLayout
            Log.e("counter_badge", "inside counter$counter")
            textView.text = counter
            Log.e("counter", counter)
            itemView.addView(badgeContainer)
        } else {
            textView = (itemView.getChildAt(itemView.childCount - 1) as FrameLayout)
                .findViewById<View>(R.id.badge) as TextView
            textView.text = counter
        }
        textView.visibility = if (counter.equals("0")) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }


    /**
     * Maps a fragment's type to a Page, ticks the matching bottom-bar item and applies the
     * toolbar. Menu item indexes are 0 home, 1 refer, 2 offers, 3 smart basket and 4 cart. Callers
     * often pass a new, unattached instance only to choose the type. Null or an unlisted type only
     * makes the bottom bar visible.
     */
    fun changeToolbarTest(fragment: Fragment?, title: String?) {
        bottomNavigationView.visibility = View.VISIBLE
        when (fragment) {
            is HomeFragmentBottom -> {
                bottomNavigationView.menu.getItem(0).isChecked = true
                val vendorId = SharedPreferencesHelper.defaultPrefs()
                    .getString(Constants.VENDOR_ID, "")!!
                // Without a store the home tab gets the plain toolbar with the app icon instead of
                // the store header.
                if (vendorId.isEmpty()) {
                    newToolbarForEmptyVendor()
                } else {
                    changeToolbar(Page.HOME, title)
                }
            }
            is OffersFragment -> {
                bottomNavigationView.menu.getItem(2).isChecked = true
                changeToolbar(Page.OFFER_DEALS, "Offers")
            }
            is SmartBasketListingFragment -> {
                bottomNavigationView.menu.getItem(3).isChecked = true
                changeToolbar(Page.SMART_BASKET, "Smart Basket")
            }

            is ShoppingCartFragment -> {
                bottomNavigationView.menu.getItem(4).isChecked = true
                changeToolbar(Page.CART, "Checkout")
            }

            is PlaceOrderFragment -> {
                bottomNavigationView.visibility = View.GONE
                bottomNavigationView.menu.getItem(4).isChecked = true
                changeToolbar(Page.PLACE_ORDER, "Place Order")
            }
            is ApplyCouponFragment -> {
                bottomNavigationView.menu.getItem(4).isChecked = true
                changeToolbar(Page.APPLY_COUPON, title ?: "Apply Coupon")
            }
            is SubcategoriesWithProductList -> {
                changeToolbar(Page.SUBCAT_WITH_PRODUCT_LIST, title)
            }
            is AccountFragment -> {
                changeToolbar(Page.ACCOUNT, title)
            }
            is PersonalDetailsFragment -> {
                changeToolbar(Page.PERSONAL_DETAILS, title)
            }
            is ReferEarnFragment -> {
                bottomNavigationView.menu.getItem(1).isChecked = true
                changeToolbar(Page.REFER, title)
            }
            is SearchCatalogueNewFragment -> {
                changeToolbar(Page.SEARCH, title)
            }
            is ProductDetailsFragment -> {
                changeToolbar(Page.PRODUCT_DETAIL, title)
            }
            is OrdersFragment -> {
                changeToolbar(Page.ORDERS, title)
            }
            is BannerClickFragment -> {
                changeToolbar(Page.CATEGORY, title)
            }
            is ReviewFragment -> {
                changeToolbar(Page.CATEGORY, title)
            }
            is CategoriesFragment -> {
                changeToolbar(Page.CATEGORY, title)
                // Applied after changeToolbar, which had just shown the bottom bar, so the
                // categories page ends up without it.
                bottomNavigationView.visibility = View.GONE
            }
            is FilterFragment -> {
                changeToolbar(Page.FILTER,"Filters")
            }
            is BannerLandingFragment->{
                changeToolbar(Page.BANNER_LANDING, title)
            }
        }
    }

    //get current date and store it into sharedpreference for rating dialog dumping
    fun checkCurrentDateRating() {
        // Runs the rating check at most once per day. A missing saved date counts as yesterday, so
        // the first run always checks. The current date is stored only when the days between the
        // two dates are positive, so same-day calls change nothing.
        var lastRefreshedDate = prefs.getString(Constants.RATING_DATE_SAVED,"")
        if(lastRefreshedDate != null){
            if(lastRefreshedDate!!.isNotEmpty()) { // date found
                Log.e("formatDateNOtEmpty", lastRefreshedDate)
            }
            else { //date not found

                lastRefreshedDate = Helper.getRatingDateFormat().format(Calendar.getInstance().apply { add(Calendar.DATE, -1) }.time)
            }
            val formatDateCurrent = Helper.currentDate

            if (formatDateCurrent != null && lastRefreshedDate != null && formatDateCurrent != lastRefreshedDate){
                if(Helper.currentDate!!.daysBetween(lastRefreshedDate!!) > 0) {
                    checkLastOrderDeliveryRatingStatus()
                    SharedPreferencesHelper.set(prefs, Constants.RATING_DATE_SAVED, formatDateCurrent)
                }
            }
        }
    }


/****************************************Last Order Delivery Rating***********************************************/
    fun checkLastOrderDeliveryRatingStatus() {
        // The result arrives at lastOrderRatingStatusLiveData, which opens the rating dialog when
        // the last order can be rated.
        viewModel.checkLastOrderDeliveryRatingStatus()
    }

    /*********************************Open Shops/Close shops***********************************/

    /*** Store closed dialog for serviceable vendor. */
    fun checkStoreClosedServiceable(
        message: String? = "",
        changeStoreButton: String?="Change Store",
        description: String?="",
        isDismissedByCrossBtn: Boolean = true
    ) {
        // The dialog is built only on the first call and then cached, so its message and button
        // text come from that call; later calls just show it again. Its width is 90% of the
        // screen, for example 972 px on a 1080 px display. It cannot be dismissed by back or
        // outside touches, so only its buttons close it.
        if (dialog == null) {
            dialog = Dialog(this)
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog?.setContentView(R.layout.store_close_dialog_layout)
            dialog?.window?.setBackgroundDrawable(
                ContextCompat.getDrawable(this, android.R.color.transparent))
            var lp = dialog?.window?.attributes
            lp?.width = (this.resources.displayMetrics.widthPixels.toDouble() * 0.9).toInt()
            dialog?.findViewById<TextView>(R.id.message)?.apply {
                text = HtmlCompat.fromHtml(message ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
            }
            dialog?.findViewById<TextView>(R.id.change_store_btn)?.apply {
                text = changeStoreButton ?: "Change Store"
                setOnClickListener {
                    openRecShopsWithIntentParams("Store closed Dialog")
                    dialog?.dismiss()
                    storeClosedEvent("Yes")
                }
            }
            val cancelBtn = dialog?.findViewById<TextView>(R.id.cancel_btn)?.apply { visibility = View.GONE }
            // Clearing the intent's data lets later checks that require no pending link, in
            // onResume and in the store-switch flow, go ahead.
            intent.data = null
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)

            cancelBtn?.apply {
                text = "Okay"
                setOnClickListener { dialog?.dismiss()
                                        storeClosedEvent("No")
                }
            }
        }
        // The flag is stored on every call. onResume reads it to decide whether to run the
        // serviceability check again.
        SharedPreferencesHelper.set(prefs , Constants.REC_SHOP_SERVICEABILITY_POPUP , isDismissedByCrossBtn)
        dialog?.show()
    }

    // Whole days from the date `from` to this one, both in the rating date format ("dd MM yyyy").
    private fun String.daysBetween(from: String): Long {
        // Dates that cannot be parsed throw ParseException. Integer division by 86,400,000 ms
        // drops partial days: two dates two days apart give 172,800,000 / 86,400,000 = 2.
        val format = Helper.getRatingDateFormat()
        return (format.parse(this)!!.time - format.parse(from)!!.time) / (24 * 60 * 60 * 1000)
    }

    ///*-------------------------------Measure the view size----------------------------*/
    fun View.getMeasurments():Pair<Int,Int>{
        this.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        return Pair(this.measuredWidth , this.measuredHeight)

    }

    //********************************************Wallet Amount**************************************
    /**wallet amount  */
    fun getWalletAmount() {
        viewModel.getWalletAmount().observe(this) {
            progressBar?.dismiss()
            if (it != null) {
                if (it.success) {
                    try {

                        walletAmount =  this.getResources().getString(R.string.rupee_symbol) + it.data.wallet_amount
                        binding.homeToolbarLayout.walletTxt.visibility = View.VISIBLE
                        binding.homeToolbarLayout.walletTxt.text = walletAmount
                        setWalletAmountCount(walletAmount!!, false)
                    } catch (e: NumberFormatException) {
                        setWalletAmountCount("0", true)
                        e.printStackTrace()
                    }
                } else
                    setWalletAmountCount("0", true)
            } else
                setWalletAmountCount("0", true)
        }

    }

    /*---------------------------------Increase hit area----------------------------------*/
    fun View.increaseHitArea(margin: Float = 10f) {
        //increase touch target area (left, top, right and bottom dimensions)
        val dp10 = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            margin,
            Resources.getSystem().displayMetrics
        ).toInt()
        // The receiver's parent must be a View, or this cast throws. The hit rectangle is read in
        // a posted task, after layout, so it has real bounds. It grows by the margin on every
        // side, for example 10 dp is 30 px at density 3.0, and the parent gets a TouchDelegate.
        // That delegate replaces any delegate the parent already had.
        val parentView = this.parent as View
        parentView.post {
            val rect = Rect()
            getHitRect(rect)
            rect.left -= dp10
            rect.top -= dp10
            rect.right += dp10
            rect.bottom += dp10
            parentView.touchDelegate = TouchDelegate(rect, this)
        }
    }

    // changes toolbar display
    fun newToolbarForEmptyVendor() {
            toolbarEditStoreLayout.visibility = View.GONE
            searchView.visibility = View.GONE
            linearSearchDummy.visibility = View.GONE
            toolbarTitleOnlyLayout.visibility = View.GONE
            toolbarWithImage.visibility = View.VISIBLE

            val styledAttributes = obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
            val actionBarHeight: Int = styledAttributes.getDimensionPixelSize(0, 0)
            styledAttributes.recycle()
            //changes toolbar height

            val layoutParams = toolbar.layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = actionBarHeight
            layoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45f, resources.displayMetrics).toInt()
            toolbar.layoutParams = layoutParams


            toggle = ActionBarDrawerToggle(
                this,
                    drawer,
                    toolbar,
                    R.string.nav_app_bar_open_drawer_description,
                    R.string.nav_app_bar_open_drawer_description)
            toggle.syncState()
            drawer.refreshDrawableState()
            drawer.addDrawerListener(toggle)

            if (Build.VERSION.SDK_INT >= 21) {
                toggle.setHomeAsUpIndicator(R.drawable.ic_hamburger)
            } else {
                toggle.setHomeAsUpIndicator(AppCompatResources.getDrawable(this, R.drawable.ic_hamburger))
            }
            toggle.isDrawerIndicatorEnabled = false
        }


    /**
     * Tells the server the user declined to rate; notNowFeedbackLiveData closes the dialog
     * whatever the result.
     */
    override fun notNow(request: ShowRatingForOrder){
        viewModel.notNowFeedback(request)
    }

    /**
     * Registers every view-model observer with this activity as the lifecycle owner, so call it
     * once per activity instance. onCreate does this before starting the first store-info request.
     * It ends with a wallet fetch.
     */
    fun observeLiveData() {
        viewModel.setStoreLiveData.observe(this, androidx.lifecycle.Observer {
            // A failed store update only shows a toast. A successful one saves the store, clears
            // the cart and refreshes the home tab and header reviews.
            if(it is VendorDataResponse.ErrorResponse){
                Log.e("setSTore", "inside set error store")
                if(it.message.isNotEmpty()){
                    Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                }else{
                    Toast.makeText(this, "Something went wrong in store setting", Toast.LENGTH_SHORT).show()
                }
            }else if(it is VendorDataResponse.VendorInfo){
                Log.e("setSTore", "inside set new store")
                saveStoreRelatedDataAndRefreshHomePageAndCart(it)
                getReviewData()
            }
        })

        // Logged-in state is cleared whether the server reports success or not. Only on success is
        // the MoEngage user logged out and the wallet hidden. Null bodies are ignored, and parse
        // errors are logged.
        viewModel.logoutLiveData.observe(this, androidx.lifecycle.Observer {
            try {
                if(it != null){
                    val logoutresp = JSONObject(it.string())
                    if (logoutresp.getBoolean("success")) {
                        Helper.removeCustomer(this)
                        onSucessfullLoginOrLogout("")
                        MoEHelper.getInstance(this).logoutUser()
                        binding.homeToolbarLayout.walletTxt.visibility = View.GONE
                        setWalletAmountCount("0",true)
                    }else{
                        Helper.removeCustomer(this)
                        onSucessfullLoginOrLogout("")
                    }
                }
            } catch (e: Exception) {
                Log.e("Logout", e.toString())
            }
        })

        viewModel.vendorLiveData.observe(this, androidx.lifecycle.Observer {
            Log.d("HomePageActivity", "GetVendorByVendorName: ${it.success}"+it.vendorId)
            // A found store id resets the stored distance to "0" and loads the store, which ends
            // in setStoreLiveData. A failed lookup retries the original intent as a dynamic link,
            // marked as coming from the vendor check.
            if (it.success) {
                if (it.vendorId.isNotEmpty()) {
                    prefs.set(Constants.STORE_CUSTOMER_DISTANCE, "0")
                    viewModel.getStoreInfo(Helper.customer.auth_token, it.vendorId)
                }
            } else {
                processDynamicLinks(it.intent, true)
            }
        })

        //Network live data
        connectionLiveData.observe(this, androidx.lifecycle.Observer { connection ->
            if (!connection.isConnected) {
                // Offline hides the whole home layout and shows the no-internet view with its call
                // button; coming back online reverses it.
                relativeHomeLayout.visibility = View.GONE;
                noInternetLayout.visibility = View.VISIBLE;
            } else {
                noInternetLayout.visibility = View.GONE;
                relativeHomeLayout.visibility = View.VISIBLE;
            }
        })

        viewModel.cartProductsDB.observe(this, LocalCartObserver(this))

        viewModel.cartCountResponse.observe(this, androidx.lifecycle.Observer {
            it?.apply {
                Log.e("cart_total_log", this.cart_total.toString())
                // When the server returns a new, non-empty token while a token is stored, the
                // stored token is replaced and the tabs are rebuilt with only home.
                if (Helper.customer.auth_token.length > 0 && this.authToken.isNotEmpty() && !Helper.customer.auth_token.equals(
                        this.authToken
                    )
                ) {
                        Helper.updateCustomerToken(this.authToken)
                        if (this@HomePageActivity::navigator.isInitialized) {
                            navigator.clearAll()
                            navigator.reset(R.id.home, false)
                        }
                }
                this@HomePageActivity.addBadgeCounterToCart(
                    this.cart_total.toString()
                )
                if (Helper.customer.auth_token.length > 0) {
                    this@HomePageActivity.setActiveOrdersBadgeCount(
                        this.active_orders.toString()
                    )
                } else {
                    this@HomePageActivity.setActiveOrdersBadgeCount("0", true)
                }
                // Posting null afterwards clears the value, so a new subscription does not get the
                // old count again; the `it?.apply` guard skips the null.
                viewModel.cartCountResponse.postValue(null)
            }
        })

        viewModel.basicSettingLiveData.observe(this, androidx.lifecycle.Observer {
            basicSettingApiResponseSaved = it
            // The address time threshold falls back to 3600 when "address_time" was never stored.
            Helper.setAddressTimeThreshold(defaultPrefs().getInt("address_time", 3600))
            if (Helper.getBasicSettingMinimumAppVersion > Helper.getCurrentAppVersion(this) && !updateDialogShown) {
                redirectToPlaystore();
            }

            // The drawer call button stays hidden until basic settings have arrived.
            btCall.visibility = View.VISIBLE
        })

        viewModel.emptyCartResponse.observe(this, androidx.lifecycle.Observer {
            it?.apply {
                parseEmptyCartResponse(this)
            }
        })

        viewModel.isCartSynced.observe(this, RefreshObserver(this))

        viewModel.cartCountLiveData.observe(this, androidx.lifecycle.Observer {
            it?.apply {
                Log.e("cart_total_live_data", this.toString())
                addBadgeCounterToCart(this.toString())
                // Same clear-after-use pattern as the server count: null is skipped and stops a
                // second delivery of the same count.
                viewModel.cartCountLiveData.postValue(null)
            }
        })


        viewModel.progressBarLIveData.observe(this, androidx.lifecycle.Observer {
            if(it) progressBar.show() else progressBar.dismiss()
        })

        viewModel.lastOrderRatingStatusLiveData.observe(this, androidx.lifecycle.Observer {
            // SHOW_RATING stays set only when the call fails, so the next onResume asks again; any
            // other outcome clears it.
            if (it.success) showRatingDialog(it.data.order_id)
            if (!it.isFailure) {
                prefs.set(Constants.SHOW_RATING,false)
            }
        })

        viewModel.questionairreResponseLiveData.observe(this, androidx.lifecycle.Observer {
            if (it.success) {
                // A non-empty server list is used directly. An empty list or a failed call falls
                // back to the questionnaire cached as JSON in RATING_QUESTIONAIRRE_DATA, and parse
                // failures are only logged.
                if (!it.data.isEmpty())
                    ratingDialog?.updateQuestionnaire(it.data as ArrayList<RatingQuestionnaireData>)
                else {
                    try {
                        val type = object : TypeToken<ArrayList<RatingQuestionnaireData>>() {}.type
                        val list = Gson().fromJson(
                            prefs.getString(
                                Constants.RATING_QUESTIONAIRRE_DATA,
                                ""
                            ), type
                        ) as ArrayList<RatingQuestionnaireData>
                        ratingDialog?.updateQuestionnaire(list)
                    } catch (exception: Exception) {
                        Log.e("rating Questionairre", exception.toString())
                    }
                }

            } else {
                try {
                    val type = object : TypeToken<ArrayList<RatingQuestionnaireData>>() {}.type
                    val list = Gson().fromJson(
                        prefs.getString(
                            Constants.RATING_QUESTIONAIRRE_DATA,
                            ""
                        ), type
                    ) as ArrayList<RatingQuestionnaireData>
                    ratingDialog?.updateQuestionnaire(list)
                } catch (exception: Exception) {
                    Log.e("rating Questionairre", exception.toString())
                }
            }

        })

        viewModel.submitFeedbackResponseLiveData.observe(this, androidx.lifecycle.Observer {
            if (it.success) {
                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                ratingDialog?.dismiss()
                // Example: a first rating of 5 leads to the store-rating prompt, while a rating of
                // 3, or any rating after PLAYSTORE_REDIRECTED is set, shows the investigation
                // dialog instead.
                if (currentRating >= 4 && !prefs.getBoolean(Constants.PLAYSTORE_REDIRECTED, false)) {
                    showRateOnPlaystoreDialog()
                } else {
                    Helper.showWillInvestigateDialog(this)
                }
            } else {
                // On failure the remembered rating is reset and the dialog is told only if it is
                // attached and visible. The first server error is shown and logged to Crashlytics,
                // or a generic message when the error list is empty.
                currentRating = 0
                if (ratingDialog != null && ratingDialog?.isAdded!! && ratingDialog?.isVisible!!)
                    ratingDialog?.notifyErrorOccured()
                if (it.errors.size>0) {

                    Toast.makeText(this, it.errors[0], Toast.LENGTH_SHORT).show()
                    FirebaseCrashlytics.getInstance().log("Rating api submit error : " + it.errors[0])
                }else{
                    Toast.makeText(this, "Sorry , your rating could not be submitted .Please try again later", Toast.LENGTH_SHORT).show()
                    FirebaseCrashlytics.getInstance().log("Rating api submit error : " +  "Empty Error Response received ")
                }

            }
        })

        viewModel.notNowFeedbackLiveData.observe(this, androidx.lifecycle.Observer {
            if (it.success) {
                ratingDialog?.dismiss()
            } else {
                ratingDialog?.dismiss()
            }
        })

        viewModel.checkStoreServiceability.observe(this, androidx.lifecycle.Observer {
            // A null serviceability is ignored. False shows the closed-store dialog and records
            // the store as closed, and true records it as open. That flag drives the
            // "open"/"close" value in every analytics event.
            if(it.data.serviceability != null) {
                if (!it.data.serviceability!!) {
                    checkStoreClosedServiceable(it.message,
                        it.data.positiveButtonText,
                        it.data.nagativeButtonText,
                        it.data.isMklite)
                    prefs.set(
                        Constants.MOENGAGE_STORE_STATUS,false
                    )
                }else
                    prefs.set(
                        Constants.MOENGAGE_STORE_STATUS,true
                    )

            }
        })

        viewModel.loggedInLiveData.observe(this, androidx.lifecycle.Observer {
            getCartCount()
            getWalletAmount()
        })

        // After a successful login the saved cart for the current store is restored, the customer
        // is saved, and the header, cart count and wallet are refreshed. Then loginSource chooses
        // a follow-up screen: none for "myorders" or unknown sources. It is cleared afterwards, so
        // each login routes at most once.
        viewModel.loginLiveData.observe(this, androidx.lifecycle.Observer {
            if (it.success) {
                viewModel.getSavedAddToCartData(
                    prefs.getString(
                        Constants.VENDOR_ID,
                        ""
                    )!!
                )
                Helper.saveCustomer(this, it.data)
                setCustomerNameOnNavHead()
                Helper.trackUserAttributeOnLogin(this, it.data)
                getCartCount()
                getWalletAmount()
                if (!"myorders".equals(loginSource, true)) {
                    if ("wallet".equals(loginSource, true)) {
                        val intent = Intent(this, WalletActivity::class.java)
                        startActivity(intent)
                    } else if("basket".equals(loginSource, true)){
                        navigator.addFragment(SmartBasketFragment.getInstance(null,this,this),
                            true
                        )
                    } else if("support".equals(loginSource, true)){
                        val intent = Intent(this, CustomerSupportActivity::class.java)
                        startActivity(intent)
                    }
                }
                loginSource = ""
            }
        })

        viewModel.slugLiveData.observe(this, androidx.lifecycle.Observer {
            // Category and product slugs both reset the tabs to home and push the target page onto
            // it. Other slug types are ignored.
            if (it.type == "category") {
                navigator.clearAll()
                navigator.reset(
                    R.id.home,
                    true
                )
                var categoryName = it.name
                // Without a server name, the title is built from the slug: "/fresh-fruits" loses
                // its slashes, "-" becomes a space to give "fresh fruits", and
                // Helper.capitalizeWords formats the words.
                if (categoryName.isEmpty()) {
                    categoryName = productCatSlug!!.replace("/", "")
                    val pattern = Pattern.compile("-")
                    categoryName = pattern.matcher(categoryName).replaceAll(" ")
                    categoryName = Helper.capitalizeWords(categoryName)
                }
                prefs.set(Constants.IS_FILTER_APPLIED, false)
                prefs.set(Constants.PARENT_CATEGORY_NAME, categoryName)
                navigator.addFragment(SubcategoriesWithProductList.newInstance("deeplink", it.slugId, prefs.getString(Constants.VENDOR_ID, "")!!, 0, this, this), true)
                changeToolbarTest(SubcategoriesWithProductList(), categoryName)
            } else if (it.type == "product") {
                navigator.clearAll()
                navigator.reset(
                    R.id.home,
                    true
                )
                navigator.addFragment(ProductDetailsFragment.newInstance(prefs.getString(Constants.VENDOR_ID, "")!!, it.slugId, it.name, this, this,"Home Page"), true)
                changeToolbarTest(ProductDetailsFragment(), it.name)
            }
        })

        getWalletAmount()
    }

    /**
     * The request-code and result-code switches are independent, so a single result can match a
     * case in both.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            UPDATE_REQUEST -> {
                if (resultCode != RESULT_OK) {
                    appUpdateManager.completeUpdate()
                }
            }
            UPDATE_REQUEST_IMMEDIATE -> {
                // Cancelling the immediate update allows the forced-update sheet to open again.
                if (resultCode == RESULT_CANCELED) {
                    updateDialogShown = false
                }
            }
        }

        when (resultCode) {
            RESULT_CANCELED -> {
                // The "cart" preference asks for the cart tab once after a cancelled child screen,
                // and it is cleared here.
                if (prefs.getBoolean("cart", false)) {
                    navigator.switchTab(R.id.cart)
                    SharedPreferencesHelper[prefs, "cart"] = false
                }
            }
            Constants.USER_LOGGED_IN -> {
                viewModel.getSavedAddToCartData(prefs.getString(Constants.VENDOR_ID, "")!!)
            }
            Constants.USER_LOGGED_OUT -> {
                data?.extras
            }
            // REFRESH_HOME_PAGE drops every tab stack and rebuilds home; OPEN_CART only switches
            // to the cart tab.
            Constants.REFRESH_HOME_PAGE -> {
                navigator.clearAll()
                navigator.reset(R.id.home, true)
            }
            Constants.OPEN_CART -> {
                navigator.switchTab(R.id.cart)
            }
        }
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        // Every attached fragment, dialogs included, becomes currentFragment, so it reflects the
        // latest attach and not necessarily the visible tab content.
        currentFragment = fragment
    }

    /**
     * Back handling has three levels. The activity's fragment back stack is popped first and the
     * toolbar recomputed. Next comes a tab at its root, where the system back is used only on the
     * home root; other roots let the navigator pop and reset the tab. Otherwise the navigator pops
     * within the current tab.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.popBackStackImmediate()) {

            val currentFragment =
                    supportFragmentManager.findFragmentById(R.id.bottom_nav_host_fragment)
            changeToolbarTest(currentFragment, null)
        } else if (navigator.currentStackSize() == 1) {
            val fragment = navigator.currentFragment()
            val tag = fragment?.tag
            // A root whose tag does not contain "HomeFragmentBottom" gives the navigator a chance
            // to handle back first. If pop returns false, the press falls through to the system,
            // which finishes the activity.
            if (fragment == null || tag == null || !tag.contains("HomeFragmentBottom")) {
                if (navigator.pop()) {
                    navigator.reset(navigator.currentTab, false)
                    return
                }
            }
            super.onBackPressed()
        } else {
            navigator.pop()
        }
    }

    /**
     * A null category throws at the !!. The filter flag is reset and the parent name saved before
     * the list is pushed, so the new list starts unfiltered under that name.
     */
    override fun onCategorySelected(selectedCategoryId: String, category: Category?, position: Int) {
        SharedPreferencesHelper[prefs, Constants.IS_FILTER_APPLIED] = false
        SharedPreferencesHelper[prefs, Constants.PARENT_CATEGORY_NAME] = category!!.name

        val list = SubcategoriesWithProductList.newInstance(
                "categories", category.categoryId,
                prefs.getString(Constants.VENDOR_ID, "")!!, position,
                this@HomePageActivity, this@HomePageActivity)
        navigator.addFragment(list, true)
        changeToolbarTest(SubcategoriesWithProductList(), category.name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Views, preferences and the view model must be set up before observeLiveData,
        // setUpNavigationDrawer and setupBottonNavigationPandora. Those must in turn run before
        // onNewIntent handles the launch intent, because routing uses navigator and the badge
        // methods use navigationView.
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        updateDialogShown = false
        toolbar = binding.toolbarHome
        connectionLiveData = ConnectionLiveData(this)
        relativeHomeLayout = binding.relHomeLayout
        bottomNavigationView = binding.bottomNavigationView
        noInternetLayout = binding.noInternetView.root
        linearSearchDummy = binding.searchDummy
        linearSearchDummyText = binding.searchTextHint
        toolbarEditStoreLayout = binding.homeToolbarLayout.toolbarEditStoreLayout
        toolbarTitleOnlyLayout = binding.toolbarTitleBackLayout.toolbarTitleOnlyLayout
        toolbarTitleOnlyLayoutStart = binding.toolbarTitleLayout.toolbarTitleOnlyLayoutStart
        toolbarBackIv = binding.toolbarTitleBackLayout.toolbarBackIv
        toolbarTitle = binding.toolbarTitleBackLayout.toolbarTitle
        toolbarTitleStart = binding.toolbarTitleLayout.toolbarTitleStart
        toolbarWithImage = binding.toolbarIconLayout.toolbarWithAppIcon
        shopName = binding.homeToolbarLayout.toolbarShopName
        btGiveACall = binding.noInternetView.btGiveACall
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        searchView = binding.searchHomePage

        prefs = SharedPreferencesHelper.defaultPrefs()
        viewModel = ViewModelProvider(this).get(HomePageViewModel::class.java)

        if(Helper.customer.auth_token.length > 0) {
            Helper.trackUserAttributeOnLogin(this, Helper.customer)
        }

        // Image cache is cleared once it is older than 30 days
        if (prefs.getLong(Constants.IMAGE_CACHE_TIME, 0) == 0.toLong()) {
            Log.i("ImagesCacheOption", "Image cache saved ")
            prefs.set( Constants.IMAGE_CACHE_TIME, Calendar.getInstance().timeInMillis)
        }else{
            // The cutoff is now minus 30 days. A cache stamped 31 days ago is before it, so the
            // images are cleared and the stamp reset to now; one stamped 29 days ago is kept.
            val currentDate = Calendar.getInstance()
            currentDate.add(Calendar.DAY_OF_YEAR, -30)

            val lastDate = Calendar.getInstance()
            val time = prefs.getLong(Constants.IMAGE_CACHE_TIME, 0)
            lastDate.timeInMillis = time
            Log.i("ImagesCacheOption", "Image cache already saved , checking 30 days " + time + " ")
            if (lastDate.time.before(currentDate.time)) {
                viewModel.removeImageCache()
                prefs.set( Constants.IMAGE_CACHE_TIME, Calendar.getInstance().timeInMillis)
                Log.i("ImagesCacheOption", "Image cache already saved , removing cache ")
            }
        }



        progressBar = CustomProgressBar(this)

        //OneSignal
        val properties: MutableMap<String, String> = LinkedHashMap()
        properties["device_id"] = Helper.deviceId
        properties["source"] = "android"
        Helper.sendOneSignalEvents(properties)

        // Only sets the bottom bar's appearance; the tabs themselves come from
        // setupBottonNavigationPandora later.
        setUpBottomNavigation()


        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics.setUserProperty("DeviceId", Helper.deviceId)

        // Uses the stored search hint when there is one, otherwise the default string resource.
        linearSearchDummyText.text = prefs.getString("search_hint", getString(R.string.search_query_hint))

        linearSearchDummy.setOnClickListener {
            openSearchCatalogueFragment()
        }
        // The toolbar search icon pushes a new search fragment onto the current tab each time it
        // is tapped.
        binding.toolbarTitleBackLayout.toolbarSearch.setOnClickListener{
            navigator.addFragment(SearchCatalogueNewFragment.newInstance(this, this), true)
        }

        // True only for ACTION_VIEW launches. Link handling later sets it to true as well.
        isDeepLink = Intent.ACTION_VIEW == intent.action

        observeLiveData()

        toolbarEditStoreLayout.increaseHitArea(10f)

        // A store id passed in the intent is loaded when none is stored or when it differs from
        // the stored one. It is written to preferences straight away, before the store info has
        // arrived.
        if (intent.hasExtra("vendor_id")) {
            vendor_id = intent.getStringExtra("vendor_id") ?: ""

            if (prefs.getString(Constants.VENDOR_ID, "").isNullOrEmpty())
                viewModel.getStoreInfo(Helper.customer.auth_token, vendor_id)
            else if ((prefs.getString(Constants.VENDOR_ID, "")!!) != intent.getStringExtra("vendor_id")) {

                Log.e("vendor_id_home_activity", vendor_id)
                viewModel.getStoreInfo(Helper.customer.auth_token, vendor_id)
            }
            prefs.set( Constants.VENDOR_ID, vendor_id)
        } else {
            vendor_id = prefs.getString(Constants.VENDOR_ID, "")!!
        }

        if (Build.VERSION.SDK_INT >= 21) {
            toolbar.setNavigationIcon(R.drawable.ic_hamburger)
        } else {
            toolbar.navigationIcon = AppCompatResources.getDrawable(this, R.drawable.ic_hamburger)
        }
        setSupportActionBar(toolbar)
        val preferences = SharedPreferencesHelper.defaultPrefs()

        // The no-internet call button dials the customer-care number from basic settings. If no
        // app can handle dialling, ActivityNotFoundException is caught and a snackbar is shown.
        btGiveACall.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("fb_description", "TELEPHONE")
            if (Helper.customer.auth_token.length > 0) {
                bundle.putString("customer_id", Helper.customer.customer_id)
            }
            bundle.putString("clicked on contact us", "Clicked on call us (No internet)")
            bundle.putString("type of contact_medium selected", "telephone")
            Helper.logFBPixelEvent("Contact", bundle)
            logContactFirebaseEvent("contact number", "no internet")
            val basicSetting: BasicSetting = Helper.basicSetting
            val callIntent: Intent

            try {
                callIntent = Intent(
                    Intent.ACTION_DIAL, Uri
                        .parse("tel:${basicSetting.customerCareNumber}")
                )
                startActivity(callIntent)
            } catch (e: ActivityNotFoundException) {
                Log.e("callActivity", e.message ?: "")
                if (binding.rootView != null)
                    Helper.showSnackBar(
                        binding.rootView,
                        "No call related app found "
                    )
            }
        }

        // Tapping the stars or the review count opens the reviews fragment on the current tab and
        // hides the static search bar.
        binding.homeToolbarLayout.ratings.setOnClickListener {
            val reviewFragment = ReviewFragment.newInstance(Bundle())
            navigator.addFragment(reviewFragment, true)
            linearSearchDummy.visibility = View.GONE
            changeToolbarTest(reviewFragment, "Ratings & Reviews")
            sendFirebaseEvent("Rating & reviews")
        }


        binding.homeToolbarLayout.tvTotalRatings.setOnClickListener {
            val reviewFragment = ReviewFragment.newInstance(Bundle())
            navigator.addFragment(reviewFragment, true)
            linearSearchDummy.visibility = View.GONE
            changeToolbarTest(reviewFragment, "Ratings & Reviews")
            sendFirebaseEvent("Rating & reviews")
        }


        // Wallet taps need a stored auth token. Without one, the login dialog opens with source
        // "wallet", and the login observer then opens the wallet.
        binding.homeToolbarLayout.ivWallet.setOnClickListener {
            sendFirebaseEvent("vallevik cash")
            if (Helper.customer.auth_token.length > 0) startActivity(
                Intent(
                    this,
                    WalletActivity::class.java
                )
            ) else {
                openLoginDialog("wallet")
            }
        }

        binding.homeToolbarLayout.walletTxt.setOnClickListener {
            sendFirebaseEvent("vallevik cash")
            if (Helper.customer.auth_token.length > 0) startActivity(
                Intent(
                    this,
                    WalletActivity::class.java
                )
            ) else {
                openLoginDialog("wallet")
            }
        }
        // Tapping the ETA opens the banner landing fragment with type "delivery_type", and its
        // toolbar hides the bottom bar.
        binding.homeToolbarLayout.tvHomeEta.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("type", "delivery_type")
            val bottomSheetFragment = BannerLandingFragment.newInstance(bundle)
            navigator.addFragment(bottomSheetFragment,true)
            changeToolbarTest(bottomSheetFragment, "Delivery Type")
            sendFirebaseEvent("Delivery Type")

        }

        // Sets drawer, toggle and navigationView; getCartCount and the wallet methods use
        // navigationView later.
        setUpNavigationDrawer()

        toolbarBackIv.setOnClickListener { handlerToolBarBackClick() }

        binding.homeToolbarLayout.ftDelivery.setOnClickListener {
            sendFirebaseEvent("Change Address")
            startActivity(Intent(this, SetLocationManually::class.java))
        }

        // A stored vendor without a delivery location gets one built from the recommended shop data
        if (preferences.getString(Constants.DELIVERY_LOCATION_NAME, "").isNullOrEmpty() && !preferences.getString(Constants.VENDOR_ID, "").isNullOrEmpty()) {
            // The store's name, coordinates, deep-link area and payment flag are packed into a
            // VendorInfo, and its toLatLongArea JSON is saved as the delivery location. The store
            // coordinates are saved alongside.
            val lat = preferences.getString(Constants.REC_SHOPS_LAT, "")
            val lng = preferences.getString(Constants.REC_SHOPS_LONG, "")
            val area = preferences.getString(Constants.REC_SHOPS_DEEPLINK_AREA, "")
            val shopName = preferences.getString(Constants.SHOP_NAME, "")
            val payment = preferences.getInt(Constants.REC_SHOP_PAYMENT_AVAILABLE, 0)

            val p = VendorDataResponse.VendorInfo(shopName ?: "", "", "", "", "", lat ?: "", lng ?: "", "", payment.toString(), null)
            val location: String = Gson().toJson(p.toLatLongArea())
            preferences.set( Constants.VENDOR_LATITUDE, p.latitude)
            preferences.set( Constants.VENDOR_LONGITUDE, p.longitude)
            preferences.set( Constants.DELIVERY_LOCATION_NAME, location)


        }
        setupBottonNavigationPandora()

        Log.d("HomepageScreenActivity", "onnewInten data: ${intent.data}")
        // The launch intent goes through the same routing as later intents, now that the navigator
        // exists.
        onNewIntent(intent)

        homePageEvent()
        MoEInAppHelper.getInstance().registerListener(HomePageInAppListener())

        getCartCount()

        // Reselecting the current tab resets it to its root. Home, offers and categories roots
        // also scroll back to the top.
        bottomNavigationView.setOnNavigationItemReselectedListener(
            BottomNavigationView.OnNavigationItemReselectedListener { item ->
                Log.d("stack", item.toString())
                navigator.reset(navigator.currentTab, false)
               val f = navigator.currentFragment()

               if (f is HomeFragmentBottom) f.setRecyclerViewPositionToZero()
               else if (f is OffersFragment) f.setRecyclerViewPositionToZero()
               else if (f is CategoriesFragment) f.setRecyclerViewPositionToZero()

            })
    }

    /**
     * Fragments call this on their own changes, for example after a back press inside them, to
     * bring the toolbar in line.
     */
    override fun onFragmentChangeToolbar(fragmentObj: Fragment?, ffTag: String?) {
        Log.e("onBackpress","subcat")
        changeToolbarTest(fragmentObj, ffTag)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The selected item goes to a NavigationDrawerListener registered on the drawer before it
        // starts closing. Returning true marks the item as selected.
        binding.drawer.addDrawerListener(NavigationDrawerListener(this, item))
        binding.drawer.closeDrawer(GravityCompat.START)


        return true
    }
    /**
     * Handles both the launch intent (called from onCreate) and later intents. It does not call
     * setIntent, so later checks of the activity's intent.data still see the intent that started
     * the activity.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.d("akt", "onNewIntent")
        if (intent != null) {
            // The cart switch is separate from the extras below and can run together with them.
            if (intent.hasExtra(RELOAD_HOME_AND_OPEN_CART)) {
                navigator.switchTab(R.id.cart)
            }
        }
        if (intent != null) {
            // ORDER_ID wins over REFER_AND_EARN_BUNDLE_KEY and VALLEVIK_CASH_BUNDLE_KEY; only one
            // of these three is handled. Order detail and wallet need loginState > 0, and when
            // logged out the extra is dropped without prompting.
            if (intent.hasExtra(ORDER_ID)) {
                val orderId = intent.getStringExtra(ORDER_ID)
                if (orderId != null) {
                    if (Helper.loginState > 0) {
                        val myAccountActivityIntent = Intent(this, MyAccountActivity::class.java)
                        myAccountActivityIntent.putExtra(ORDER_ID, orderId)
                        myAccountActivityIntent.putExtra(
                            "accountSource",
                            Constants.MyAccountOptions.ORDER_DETAIL.name
                        )
                        startActivityForResult(myAccountActivityIntent, RESULT_BACK)
                    }
                }
            }else if(intent.hasExtra(REFER_AND_EARN_BUNDLE_KEY)){
                navigator.switchTab(R.id.refer)
            } else if(intent.hasExtra(VALLEVIK_CASH_BUNDLE_KEY)){
                if (Helper.loginState > 0) {
                    startActivity(Intent(this, WalletActivity::class.java))
                }
            }
        }
        if (intent != null) {
            // Link data is sent to Firebase as UTM parameters and to Adjust for attribution. A
            // "route" parameter opens a screen directly; without one, the link is treated as a
            // store-name link.
            if (intent.data != null) {
                val appLinkData = intent.data
                Helper.sendUtmParametersToFirebaseAnalytics(intent.data)
                Adjust.appWillOpenUrl(intent.data, applicationContext)
                Log.d("akt", "onnewInten data: $appLinkData")
                val route = appLinkData?.getQueryParameter("route")
                if (route.isNullOrEmpty()) {
                    getVendor(intent)
                } else {
                    routeToSpecificScreen(appLinkData?.getQueryParameter("route"))
                }
            }
        }
    }

    override fun onProductClick(productId: String?, product_name: String) {
        // The source label depends on the fragment on top of the current tab. Any fragment not
        // listed counts as the shopping cart page.
        val sourceOfProductDetails= when {
            navigator.currentFragment() is HomeFragmentBottom -> {
                "Home Page"
            }
            navigator.currentFragment() is SearchCatalogueNewFragment -> {
                "Search Page"
            }
            navigator.currentFragment() is OffersFragment -> {
                "Offers Page"
            }
            navigator.currentFragment() is CategoriesFragment -> {
                "Shop By Categories Page"
            }
            else -> {
                "Shopping Cart Page"
            }
        }
        // A null productId throws at the !!. The store id is read from preferences at tap time.
        val fragment: Fragment =
            ProductDetailsFragment.newInstance(prefs.getString(VENDOR_ID,"")!!, productId!!,product_name,this, this, sourceOfProductDetails)
        navigator.addFragment(fragment, true)

        if(product_name.isNotEmpty()) {
            changeToolbarTest(ProductDetailsFragment(), product_name)
        }
        else
            changeToolbarTest(ProductDetailsFragment(), "")
    }
    /**
     * Each resume refreshes the drawer header and runs the update check, then handles pending
     * work: basic settings, push token upload, a pending rating check, a pending refer-and-earn
     * visit, and a pending serviceability check.
     */
    override fun onResume() {
        super.onResume()
        setCustomerNameOnNavHead()
        inAppUpdate()

        if (!basicSettingApiResponseSaved) {
            saveBasicSettingsValue()
        }
        sendFirebaseTokenUpdateOnServer()
        val needtoShowRating = prefs.getBoolean(Constants.SHOW_RATING, false)
        if (needtoShowRating) {
            checkLastOrderDeliveryRatingStatus()
        }
        val needToShowReferAndEarnPage = prefs.getBoolean(REFER_AND_EARN, false)
        // The refer-and-earn flag is cleared even when the user is logged out, so the wallet
        // screen is offered only on the first resume after it is set.
        if (needToShowReferAndEarnPage) {
            if (Helper.loginState > 0) {
                startActivity(Intent(this, WalletActivity::class.java))
            }
            prefs.set(REFER_AND_EARN, false)
        }
        val needToShowServiceability = prefs.getBoolean(REC_SHOP_SERVICEABILITY_POPUP, false)
        if (needToShowServiceability) {
            val vendorId = prefs.getString(VENDOR_ID, "")
            if (!vendorId.isNullOrEmpty()) {
                // The serviceability check waits while the intent carries link data, so a pending
                // deep link is handled first.
                if (intent.data == null) {
                    checkStoreOpenCloseAndServiceStatus()
                    prefs.set(REC_SHOP_SERVICEABILITY_POPUP, false)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onSliderClick(
        path: String,
        categoryId: String,
        title: String,
        apiToCall: String,
        openFragment: Boolean,
        sectionOfBanner: String,
        position: Int,
        isSmartBasket: Boolean
    ) {
        // Smart-basket banners need a logged-in user; guests get the login dialog with source
        // "basket", and the login observer opens the basket afterwards.
        if (isSmartBasket) {
            if (Helper.loginState > 0) {
                drawer.closeDrawer(GravityCompat.START)
                navigator.addFragment(SmartBasketFragment.getInstance(null, this@HomePageActivity, this@HomePageActivity), true)
            } else {
                openLoginDialog("basket")
            }
        } else {
            val bundleForFirebase = Bundle()
            val props = Properties()
            props.addAttribute("vendor_id", prefs.getString(VENDOR_ID, ""))
            props.addAttribute("vendor_name", prefs.getString(SHOP_NAME, ""))
            bundleForFirebase.putString("vendor_id", prefs.getString(Constants.VENDOR_ID, ""))
            bundleForFirebase.putString("vendor_name", prefs.getString(SHOP_NAME, ""))
            // A banner that calls an API is reported as "bogo" whatever its path. The Facebook
            // pixel event is sent before section and position are added, so only the MoEngage and
            // Firebase events carry them.
            if (apiToCall.isNotEmpty()) {
                props.addAttribute("banner_url", "bogo")
                bundleForFirebase.putString("banner_url", "bogo")
            } else if (path.isNotEmpty()) {
                props.addAttribute("banner_url", path)
                bundleForFirebase.putString("banner_url", path)
            }
            if (categoryId.isNotEmpty()) {
                props.addAttribute("product_category", categoryId)
                bundleForFirebase.putString("product_category", categoryId)
            }
            if (title.isNotEmpty()) {
                props.addAttribute("description_showing", title)
                bundleForFirebase.putString("description_showing", title)
            }

            if (Helper.loginState > 0) {
                props.addAttribute("customer_id", Helper.customer.customer_id)
                bundleForFirebase.putString("customer_id", Helper.customer.customer_id)
            }
            Helper.logFBPixelEvent("banner_clicked", bundleForFirebase)
            if (sectionOfBanner.isNotEmpty()) {
                props.addAttribute("section", sectionOfBanner)
                bundleForFirebase.putString("section", sectionOfBanner)
            }
            props.addAttribute("position", position.toString())
            bundleForFirebase.putString("position", position.toString()) // adding position
            Helper.addMoEngageEvent(this, "banner_clicked", props)
            Helper.sendFirebaseEvent("banner_clicked", bundleForFirebase)
            val fragment: Fragment = BannerClickFragment.newInstance(prefs.getString(VENDOR_ID, "")!!, openFragment, path, categoryId, title, apiToCall, this, this
            )
            navigator.addFragment(fragment, true)
            changeToolbarTest(BannerClickFragment(), title)
        }
    }

    override fun onStart() {
        super.onStart()
        // Info events are ignored, and an error is rethrown through Kotlin's error() as an
        // IllegalStateException.
        data =  navigator.infoEvents().subscribe({ }, { error(it) })
        MoEInAppHelper.getInstance().showInApp(this)
    }

    override fun onStartShoppingClick() {
        navigator.switchTab(R.id.home)
    }

    override fun onStop() {
        // The guard covers a stop that comes before any onStart subscription.
        if (::data.isInitialized) {
            data.dispose()
        }
        super.onStop()
    }

    /**
     * After login, the saved cart is restored, the counts refreshed and the Crashlytics user id
     * set. After logout, the tabs return to home, the local cart is cleared with the badge set to
     * 0, and the selected address is removed. The drawer header is updated in both cases.
     */
    override fun onSucessfullLoginOrLogout(loginMethod: String) {
        Log.d("akt", "onSuccessfullLoginOLogout")
        if(Helper.loginState > 0){
            viewModel.getSavedAddToCartData(prefs.getString(VENDOR_ID, "")!!)
            getCartCount()
            getWalletAmount()
            FirebaseCrashlytics.getInstance().setUserId(Helper.customer.customer_id)
        }else {
            if (::navigator.isInitialized) {
                navigator.reset(R.id.home, false)
            }
            changeToolbarTest(HomeFragmentBottom(), "")
            viewModel.deleteDatabase()
            viewModel.cartCountLiveData.postValue(0)
            prefs.edit().remove(SELECTED_ADDRESS).apply()
        }
        setCustomerNameOnNavHead()
    }

    override fun openLoginSignupFragment() {
        // Logged-in users go to their account. Guests get the login dialog with an empty source,
        // so no follow-up screen opens after login.
        if (Helper.loginState > 0) {
            startActivityForResult(Intent(this, MyAccountActivity::class.java), RESULT_BACK)
        } else {
            openLoginDialog("")
        }
        drawer.closeDrawer(GravityCompat.START)
    }

    /**
     * Needs appUpdateManager, which inAppUpdate creates on resume. The snackbar stays until the
     * user taps RESTART, which completes the downloaded update.
     */
    fun popupSnackbarForCompleteUpdate() {
        Snackbar.make(
            findViewById(R.id.rootView),
            "An update has just been downloaded.",
            Snackbar.LENGTH_INDEFINITE).setAction("RESTART") {
            appUpdateManager.completeUpdate()
        }.run {
            setActionTextColor(resources.getColor(R.color.colorPrimary))
            show()
        }
    }

    /**
     * Shows the forced-update sheet and sets the guard flag. The listener opens the app's store
     * listing through the Play Store app package; skipping does nothing, so the flag stays set.
     */
    fun redirectToPlaystore() {
        updateDialogShown = true
        val bundl = Bundle()
        bundl.putBoolean("isForce", true)
        val updateBottomSheetFragment = UpdateBottomSheetFragment.newInstance(bundl)
        updateBottomSheetFragment.show(supportFragmentManager, "force_api_dialog")
        updateBottomSheetFragment.setOnUpdateDialogListener(object :UpdateBottomSheetFragment.UpdateDialogListener{
            override fun isUpdateclicked(isClicked: Boolean) {
                // The sheet has closed, so the next resume asks again while the app is outdated.
                updateDialogShown = false
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse("https://play.google.com/store/apps/details?id=com.vallevik")
                i.setPackage("com.android.vending")
                startActivity(i)
            }

            override fun isSkipped() {

            }

        })
    }

    fun saveBasicSettingsValue() {
        viewModel.getBasicSettings()
    }

    /**
     * Switching stores empties the cart: the server cart is cleared with a Bearer token when
     * logged in, otherwise the local database is deleted. Then store details are saved, a parked
     * slug or route is replayed, the tabs or home data are refreshed, and serviceability is
     * checked. Only a saved route skips that final check.
     */
    fun saveStoreRelatedDataAndRefreshHomePageAndCart(vendorInfo: VendorDataResponse.VendorInfo) {

        if (Helper.isUserLogin() > 0) {
            val authorization = HashMap<String, String>()
            authorization["Authorization"] = "Bearer " + Helper.customer.auth_token
            authorization["Content-Type"] = "application/json"
            viewModel.clearCustomerCart(authorization)

        } else {
            viewModel.deleteDatabase()
        }
        viewModel.cartCountLiveData.postValue(0)
        SharedPreferencesHelper.set(prefs,SHOPE_PHONE, vendorInfo.vendorPhone ?: "")
        SharedPreferencesHelper.set(prefs,SHOP_NAME, vendorInfo.vendorName)
        SharedPreferencesHelper.set(prefs,SHOP_ADDRESS, vendorInfo.locality + "-" + vendorInfo.postcode)
        SharedPreferencesHelper.set(prefs,REC_SHOPS_DEEPLINK_AREA, vendorInfo.area)
        SharedPreferencesHelper.set(prefs,VENDOR_ID, vendorInfo.vendorId)


        //deeplink
        if (prefs.contains(SLUG) && (prefs.getString(SLUG, "")?.length ?: 0) > 0) {
            if (intent.data ==null){
                intent.data = Uri.parse(prefs.getString(SLUG, ""))
                processDynamicLinks(intent)
            }

        }



        vendor_id = vendorInfo.vendorId
        // For deep-link entries the store's location becomes the user's delivery location, the
        // selected address is removed and the tabs are rebuilt, so the new store's data is used.
        if(isDeepLink){
            SharedPreferencesHelper.set(prefs,REC_SHOPS_LAT, vendorInfo.latitude)
            SharedPreferencesHelper.set(prefs,REC_SHOPS_LONG, vendorInfo.longitude)
            SharedPreferencesHelper.set(prefs,REC_SHOPS_AREA, vendorInfo.area)
            SharedPreferencesHelper.set(prefs,USER_POSTCODE, vendorInfo.postcode)
            val latLngAndArea: LatLngAndArea = vendorInfo.toLatLongArea()
            val deliveryLocation = Gson().toJson(latLngAndArea)
            prefs.edit().remove(SELECTED_ADDRESS).apply()
            SharedPreferencesHelper.set(prefs,DELIVERY_LOCATION_NAME, deliveryLocation)
            setupBottonNavigationPandora()
        }

        SharedPreferencesHelper.set(prefs,VENDOR_LATITUDE, vendorInfo.latitude)
        SharedPreferencesHelper.set(prefs,VENDOR_LONGITUDE, vendorInfo.longitude)

        //Deeplink Data
        SharedPreferencesHelper.set(prefs,REC_SHOPS_DEEPLINK_LAT, vendorInfo.latitude)
        SharedPreferencesHelper.set(prefs,REC_SHOPS_DEEPLINK_LONG, vendorInfo.longitude)
        SharedPreferencesHelper.set(prefs,REC_SHOPS_DEEPLINK_POSTCODE, vendorInfo.postcode)
        SharedPreferencesHelper.set(prefs,REC_SHOPS_DEEPLINK_CITY, vendorInfo.city)


        // An empty value is stored as 0. A non-empty value must be an integer string, or toInt
        // throws NumberFormatException.
        if (vendorInfo.paymentAvailability.length==0){
            SharedPreferencesHelper.set(prefs,REC_SHOP_PAYMENT_AVAILABLE,0)
        }else{
            SharedPreferencesHelper.set(prefs,
                REC_SHOP_PAYMENT_AVAILABLE,
                vendorInfo.paymentAvailability.toInt()
            )
        }



        vendorName = vendorInfo.vendorName
        shopName.text = this.vendorName

        // An attached home fragment reloads its data in place. Otherwise, when no link is pending,
        // all tabs are rebuilt with a fresh home root.
        if (currentFragment is HomeFragmentBottom && currentFragment!!.isAdded) {
            (currentFragment as HomeFragmentBottom?)!!.fetchHomeData()
        } else {
            if (intent.data ==null){
                navigator.clearAll()
                navigator.reset(R.id.home, true)
            }
        }

        if (intent.data ==null) {
            setUpNavigationDrawer()
            changeToolbar(Page.HOME)
        }

        // A saved route is replayed only when no link is pending, and the early return skips the
        // serviceability check and the popup flag reset below.
        if (prefs.contains(SAVE_DEEPLINK) && (prefs.getString(SAVE_DEEPLINK, "")?.length ?: 0) > 0){

                if (intent.data ==null){
                    routeToSpecificScreen(prefs.getString(SAVE_DEEPLINK, ""))
                    return
                }

        }
        Log.e("save_deeplink","empty or null")
        checkStoreOpenCloseAndServiceStatus()
        SharedPreferencesHelper.set(prefs,REC_SHOP_SERVICEABILITY_POPUP, false)
    }

    /**
     * Sends the same header-click attributes to Firebase and MoEngage. Store rating and order
     * count come from the values getReviewData cached, so they are empty or 0 until that has run.
     */
    fun sendFirebaseEvent(section: String) {
        val params = Bundle()
        val eventParams = Properties()
        params.putString("User_Pincode", prefs.getString(USER_POSTCODE, ""))
        params.putString("vendor_pincode", prefs.getString(VENDOR_PINCODE, ""))
        params.putString("User_city", if (prefs.getString(MAIN_CITY, "") != null) prefs.getString(MAIN_CITY,"") else "")
        params.putString("vendor_id", prefs.getString(VENDOR_ID, ""))
        params.putString("vendor_name", prefs.getString(SHOP_NAME, ""))
        params.putString("Store status", if (prefs.getBoolean(MOENGAGE_STORE_STATUS, true)) "open" else "close")
        params.putString("customer_id", Helper.customer.customer_id)
        params.putString("Store_rating", prefs.getFloat("vendor_rating", 0.0f).toString())
        params.putString("Order_fulfilled_number", prefs.getString("order_delivered", ""))
        params.putString("Delivery time slot", prefs.getString("delivery_time_range", ""))

        params.putString("Screen name", "Home Page")
        params.putString("Section click", section)
        Helper.sendFirebaseEvent("Header_label_clicks", params)

        eventParams.addAttribute("User_Pincode", prefs.getString(USER_POSTCODE, ""))
        eventParams.addAttribute("vendor_pincode", prefs.getString(VENDOR_PINCODE, ""))
        eventParams.addAttribute("User_city", if (prefs.getString(MAIN_CITY, "") != null) prefs.getString(MAIN_CITY,"") else "")
        eventParams.addAttribute("vendor_id", prefs.getString(VENDOR_ID, ""))
        eventParams.addAttribute("vendor_name", prefs.getString(SHOP_NAME, ""))
        eventParams.addAttribute("Store status", if (prefs.getBoolean(MOENGAGE_STORE_STATUS, true) ) "open" else "close")
        eventParams.addAttribute("customer_id", Helper.customer.customer_id)
        eventParams.addAttribute("Store_rating", prefs.getFloat("vendor_rating", 0.0f))
        eventParams.addAttribute("Order_fulfilled_number", prefs.getString("order_delivered", ""))
        eventParams.addAttribute("Delivery time slot", prefs.getString("delivery_time_range", ""))
        eventParams.addAttribute("Screen name", "Home Page")
        eventParams.addAttribute("Section click", section)
        Helper.addMoEngageEvent(this, HEADER_LABEL_CLICKS, eventParams)

    }

    fun sendFirebaseTokenUpdateOnServer() {
        // The server upload and the MoEngage hand-off have separate flags and need a stored FCM
        // token. Only the MoEngage flag is set here, so the token is passed to MoEngage once.
        if (!prefs.getBoolean(TOKEN_UPDATED_SERVER, false)) {
            if (!prefs.getString(FCM_TOKEN, "").isNullOrEmpty()) {
                viewModel.sendRegistrationTokenToServer()
            }
        }

        if (!prefs.getBoolean("token-moengage", false)) {
            if (!prefs.getString(FCM_TOKEN, "").isNullOrEmpty()) {
                MoEFireBaseHelper.getInstance().passPushToken(applicationContext, prefs.getString(FCM_TOKEN, "")!!)
                SharedPreferencesHelper.set(prefs,"token-moengage", true)
            }
        }
    }


    fun setActiveOrderMenu(activeOrderMenu: MenuItem?) {
        this.activeOrderMenu = activeOrderMenu
    }


    /**
     * The drawer's active-orders item must have an action view containing active_orders_count. The
     * count is shown only when not hidden and not "0", but the text is always updated.
     */
    fun setActiveOrdersBadgeCount(counter: String, hideBadge: Boolean = false) {

        //For Drawer
        val navMenu = navigationView.menu
        val menuItem = navMenu.findItem(R.id.nav_active_orders)
        val count = menuItem.actionView.findViewById<TextView>(R.id.active_orders_count)
        if (!hideBadge && counter != "0") {
            count.visibility = View.VISIBLE
        } else {
            count.visibility = View.GONE
        }
        count.text = counter
    }

    fun setClickable(clickable: Boolean) {
        this.clickable = clickable
    }

    fun setCurrentFragment(currentFragment: Fragment?) {
        this.currentFragment = currentFragment
    }

    /**
     * Logged-in users see their first name, or their phone number when the name is empty, along
     * with the logout and account items. A guest holding new_auth_token without auth_token is
     * treated as a leftover session: the customer is removed, the cart cleared and the tabs reset
     * to home.
     */
    fun setCustomerNameOnNavHead() {
        val customer = Helper.customer
        var customer_string = ""
        val customerNameView = navigationView.getHeaderView(0).findViewById<View>(R.id.nav_head_customer_name) as TextView
        if (Helper.customer.auth_token.length > 0) {
            customerNameView.visibility = View.VISIBLE
            customer_string = if (!TextUtils.isEmpty(customer.firstname)) {
                customer.firstname
            } else {
                Helper.customer.telephone
            }
            if (navLogout != null) {
                navLogout!!.isVisible = true
            }
            if(myAccountMenu != null){
                myAccountMenu!!.isVisible = true
            }

        } else {
            customerNameView.visibility = View.GONE
            customer_string = "Guest"
            if (Helper.customer.auth_token.isEmpty() && Helper.customer.new_auth_token.isNotEmpty()) {
                Helper.removeCustomer(this)
                if (navLogout != null) {
                    navLogout!!.isVisible = false
                }
                viewModel.deleteDatabase()
                setActiveOrdersBadgeCount("0", true)
                viewModel.cartCountLiveData.postValue(0)
                if (::navigator.isInitialized) {
                    navigator.clearAll()
                    navigator.reset(R.id.home, false)
                }
                changeToolbarTest(HomeFragmentBottom(), "")
            } else {
                if (navLogout != null) {
                    navLogout!!.isVisible = false
                }
                setActiveOrdersBadgeCount("0", true)
            }
        }
        customerNameView.text = resources.getString(R.string.welcome, customer_string)
    }

    /**
     * Re-finds the drawer and navigation view and replaces the toggle with one whose drawer
     * indicator is off. The toolbar then shows the hamburger icon, and its click opens the drawer
     * directly.
     */
    fun setNavigationDrawerIcon() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setNavigationIcon(R.drawable.ic_hamburger)
        } else {
            toolbar.navigationIcon = AppCompatResources.getDrawable(this, R.drawable.ic_hamburger)
        }
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        drawer = findViewById<View>(R.id.drawer) as DrawerLayout
        toggle = ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.nav_app_bar_open_drawer_description, R.string.nav_app_bar_open_drawer_description)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toggle.setHomeAsUpIndicator(R.drawable.ic_hamburger)
        } else {
            toggle.setHomeAsUpIndicator(AppCompatResources.getDrawable(this, R.drawable.ic_hamburger))
        }
        toggle.isDrawerIndicatorEnabled = false
        drawer.addDrawerListener(toggle)
        val thisRef = this
        toolbar.setNavigationOnClickListener { drawer.openDrawer(Gravity.START) }
        toggle.syncState()
        navigationView = findViewById<View>(R.id.navigationView) as NavigationView
        navigationView.setNavigationItemSelectedListener(thisRef)
    }

    fun setUpBottomNavigation() {
        // Turns off item shifting, and a null tint list keeps the icons' own colours.
        bottomNavigationView.isItemHorizontalTranslationEnabled = false
        bottomNavigationView.itemIconTintList = null
    }

    /**
     * Builds the drawer, a toggle that scrolls the menu back to the top whenever the drawer
     * closes, and the header's views and click handlers. It must run before anything uses
     * navigationView, btCall, myAccountArrow or the menu items. It ends by refreshing the header
     * and loading review data.
     */
    fun setUpNavigationDrawer() {
        val thisRef = this
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        drawer = findViewById(R.id.drawer)
        toggle = object : ActionBarDrawerToggle(this,
            drawer, toolbar,
            R.string.nav_app_bar_open_drawer_description,
            R.string.nav_app_bar_open_drawer_description
        ) {
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                (navigationView.getChildAt(0) as NavigationMenuView).scrollToPosition(0)
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toggle.setHomeAsUpIndicator(R.drawable.ic_hamburger)
        } else {
            toggle.setHomeAsUpIndicator(AppCompatResources.getDrawable(this, R.drawable.ic_hamburger))
        }
        toggle.isDrawerIndicatorEnabled = false
        drawer.addDrawerListener(toggle)
        toolbar.setNavigationOnClickListener { drawer.openDrawer(Gravity.START) }
        toggle.syncState()
        navigationView = findViewById<View>(R.id.navigationView) as NavigationView
        navigationView.setNavigationItemSelectedListener(thisRef)
        val navigationViewHeader = navigationView.getHeaderView(0)
        storeNameWithAddress = navigationViewHeader.findViewById(R.id.store_name_with_address)
        callEmailLayout = navigationViewHeader.findViewById(R.id.callEmailNav)
        btCall = navigationViewHeader.findViewById(R.id.nav_call)
        myAccountArrow = navigationViewHeader.findViewById(R.id.header_my_account)
        navigationViewHeader.findViewById<TextView>(R.id.nav_head_customer_name).setOnClickListener { customerClick(thisRef) }
        myAccountArrow.setOnClickListener { customerClick(thisRef) }
        val store = navigationViewHeader.findViewById<TextView>(R.id.nav_store)
        store.text = prefs.getString(Constants.SHOP_NAME,"")
        val searchbar = navigationViewHeader.findViewById<LinearLayoutCompat>(R.id.ll_search)
        searchbar.setOnClickListener {
            drawer.closeDrawer(Gravity.START)
            openSearchCatalogueFragment()
        }
        btEmail = navigationViewHeader.findViewById(R.id.nav_email_us)

        // The call button in the drawer opens customer support for logged-in users, or the login
        // dialog with the support source for guests, and closes the drawer either way.
        btCall.setOnClickListener {
            val eventParams = bundleOf("fb_description" to "TELEPHONE")
            eventParams.putString("customer_id", Helper.customer.customer_id)
            eventParams.putString("clicked on contact us", "Clicked on call(Need Help)")
            eventParams.putString("type of contact_medium selected", "telephone")
            Helper.logFBPixelEvent("Contact", eventParams)
            logContactFirebaseEvent("contact number", "hamburger menu")
            menuItemEvent(true, "customer support search")
            if (Helper.customer.auth_token.isNotEmpty()) {
                startActivity(Intent(this@HomePageActivity, CustomerSupportActivity::class.java))
            } else {
                openLoginDialog(LoginSignupDialog.support)
            }
            drawer.closeDrawer(Gravity.START)
        }
        btEmail.setOnClickListener {
            val eventParams = bundleOf("fb_description" to "EMAIL")
            eventParams.putString("customer_id", Helper.customer.customer_id)
            eventParams.putString("clicked on contact us", "Clicked on email(Need Help)")
            eventParams.putString("type of contact_medium selected", "email")
            Helper.logFBPixelEvent("Contact", eventParams)
            logContactFirebaseEvent("email", "hamburger menu")
            val basicSetting = Helper.basicSetting
            val emailAddress = basicSetting.customerCareEmail
            try {
                // Opens an email app addressed to the customer-care address from basic settings;
                // if none is installed, a short snackbar is shown.
                val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailAddress, null))
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Log.e("emailActivity", e.message?:"")
                binding.rootView?.let { view -> Helper.showSnackBar(view,"No app found to handle Email activity", Snackbar.LENGTH_SHORT) }
            }
        }

        // SETUP SHOP NAME AND SHOP ADDRESS
        val prefs: SharedPreferences = SharedPreferencesHelper.defaultPrefs()
        // This local prefs is the same default store as the field. The header address line is
        // written only when both name and address are non-empty, otherwise it keeps its earlier
        // text.
        val shopName = prefs.getString(Constants.SHOP_NAME, "")
        val shopAddress = prefs.getString(Constants.SHOP_ADDRESS, "")
        val googleSansBold = ResourcesCompat.getFont(this@HomePageActivity, R.font.googlesans_bold)
        this.shopName.typeface = googleSansBold
        val googleSans = ResourcesCompat.getFont(this@HomePageActivity, R.font.googlesans_regular)
        this.shopName.text = shopName
        prefs.getString(Constants.REC_SHOPS_AREA,"")
        storeNameWithAddress.typeface = googleSans
        if (!TextUtils.isEmpty(shopName) && !TextUtils.isEmpty(shopAddress)) {
            val customerName = getString(
                R.string.store_name_with_address,
                shopName,
                shopAddress
            )
            storeNameWithAddress.text = HtmlCompat.fromHtml(customerName, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
        navLogout= navigationView.menu.findItem(R.id.nav_logout)
        myAccountMenu= navigationView.menu.findItem(R.id.nav_my_account)
        activeOrderMenu = navigationView.menu.findItem(R.id.nav_active_orders)
        setCustomerNameOnNavHead()
        getReviewData()
    }

    fun setWalletAmountCount(counter: String, hideCount: Boolean) {
        // The drawer's wallet item must have an action view containing wallet_count.
        // addRupeeWithSpace is applied to whatever text it is given.
        val item: MenuItem = navigationView.menu.findItem(R.id.my_wallet)
        val tvWalletCount = item.actionView.findViewById<View>(R.id.wallet_count) as TextView
        if (hideCount) {
            tvWalletCount.visibility = View.GONE
        } else {
            tvWalletCount.visibility = View.VISIBLE
        }
        tvWalletCount.text = counter.addRupeeWithSpace()
    }

    fun setdeliveryTypeValuerange(eta: String, isDelivery: Boolean) {
        // Sets the header ETA text and its leading delivery icon.
        binding.homeToolbarLayout.apply {
            this@apply.tvHomeEta.text = eta
            if (isDelivery)
                this@HomePageActivity.binding.homeToolbarLayout.tvHomeEta.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this@HomePageActivity,R.drawable.ic_delivery),null, null, null)
            else
                this@HomePageActivity.binding.homeToolbarLayout.tvHomeEta.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this@HomePageActivity,R.drawable.ic_delivery),null, null, null)
        }
    }

    /**
     * The productId argument is used as the category id. The filter flag and parent name are saved
     * before the list is pushed, and the store id is added to the analytics event only when
     * non-empty.
     */
    override fun shopByCategoryItemClick(productId: String, parentName: String) {
        prefs.set(Constants.IS_FILTER_APPLIED, false)
        prefs.set(Constants.PARENT_CATEGORY_NAME, parentName)
        val fragment = SubcategoriesWithProductList.newInstance(
            "categories",
            productId,
            prefs.getString(Constants.VENDOR_ID, "")!!, 0, this, this
        )
        navigator.addFragment(fragment, true)
        changeToolbarTest(SubcategoriesWithProductList(), parentName)

        val params = Bundle().apply {
            putString("category_id", productId)
            putString("category_name", parentName)
            prefs.getString(Constants.VENDOR_ID, "").let {
                if(!it.isNullOrEmpty())
                    putString("vendor_id", it)
            }
        }
        Helper.sendFirebaseEvent("category_link_clicked", params)
    }

    override fun submitFeedback(submitFeedbackRequest: SubmitFeedbackRequest) {
        // Remembers the rating so the submit observer can choose between the store-rating prompt
        // and the investigation dialog.
        currentRating = submitFeedbackRequest.ratingId
        viewModel.submitUserFeedback(submitFeedbackRequest)
    }

    override fun viewAllProducts(title: String) {
        // The toolbar is set with a BannerClickFragment type, so view-all lists get the category
        // toolbar with a back arrow and search icon.
        val fragment = ViewAllListingFragment.newInstance(title,this,this)
        navigator.addFragment(fragment, true)
        changeToolbarTest(BannerClickFragment(), title)
    }
}
