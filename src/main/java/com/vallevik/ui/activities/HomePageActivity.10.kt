package com.vallevik.ui.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.vallevik.R
import com.vallevik.databinding.ActivityHomeBinding
import com.vallevik.listeners.HomePageCallbacks
import com.vallevik.listeners.ValleVikListener
import com.vallevik.retrofit.response.BasicSetting
import com.vallevik.retrofit.response.VendorDataResponse
import com.vallevik.ui.fragments.BannerLandingFragment
import com.vallevik.ui.fragments.CategoriesFragment
import com.vallevik.ui.fragments.HomeFragmentBottom
import com.vallevik.ui.fragments.OffersFragment
import com.vallevik.ui.fragments.ReviewFragment
import com.vallevik.ui.fragments.SearchCatalogueNewFragment
import com.vallevik.ui.fragments.dialogfragment.RateUsDialog
import com.vallevik.utilities.ConnectionLiveData
import com.vallevik.utilities.Constants
import com.vallevik.utilities.CustomProgressBar
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.utilities.SharedPreferencesHelper.set
import com.vallevik.viewmodel.HomePageViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.LinkedHashMap

@AndroidEntryPoint
class HomePageActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener,
    BottomNavigationView.OnNavigationItemSelectedListener, HomePageCallbacks,
    ValleVikListener.setToolbarListener, ValleVikListener.CommonFragmentToActivityListeners,
    ValleVikListener.LoginSignupListener, ValleVikListener.ShoppingCartFragmentListener,
    ValleVikListener.CategoryFragmentListener, RateUsDialog.RatingDialogListener {

    companion object {
        /**
         * This lives in the companion object, so every instance of the activity shares one value
         * for the whole process.
         */
        var isHideFilterMenuItem = false
    }

    private lateinit var binding: ActivityHomeBinding
    private lateinit var relativeHomeLayout: RelativeLayout
    private lateinit var progressBar: CustomProgressBar
    lateinit var navigator: f.n.a.d
    private var updateDialogShown = false
    private lateinit var toolbar: Toolbar
    lateinit var prefs: SharedPreferences
    private lateinit var bottomNavigationView: BottomNavigationView
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics
    private lateinit var connectionLiveData: ConnectionLiveData
    private lateinit var noInternetLayout: RelativeLayout
    private lateinit var searchView: SearchView
    private lateinit var btGiveACall: Button
    lateinit var vendor_id: String
    private lateinit var linearSearchDummy: LinearLayout
    private lateinit var linearSearchDummyText: TextView
    private lateinit var toolbarTitleOnlyLayout: LinearLayout
    private lateinit var toolbarTitleOnlyLayoutStart: LinearLayout
    private lateinit var toolbarEditStoreLayout: ConstraintLayout
    private lateinit var toolbarTitle: TextView
    private lateinit var toolbarTitleStart: TextView
    private lateinit var toolbarWithImage: LinearLayout
    private lateinit var toolbarBackIv: AppCompatImageView
    private lateinit var shopName: TextView
    lateinit var viewModel: HomePageViewModel
    private var isDeepLink = false
    override fun onCreate(savedInstanceState: Bundle?) {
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

        // A non-empty auth token is treated as a logged-in customer here and in the click handlers
        // below.
        if(Helper.customer.auth_token.length > 0) {
            Helper.trackUserAttributeOnLogin(this, Helper.customer)
        }

        // Image cache is cleared once it is older than 30 days
        if (prefs.getLong(Constants.IMAGE_CACHE_TIME, 0) == 0.toLong()) {
            Log.i("ImagesCacheOption", "Image cache saved ")
            prefs.set( Constants.IMAGE_CACHE_TIME, Calendar.getInstance().timeInMillis)
        }else{
            // The cutoff is now minus 30 days. With a timestamp from day 1, the cutoff on day 32
            // is day 2, so the cache is cleared.
            val currentDate = Calendar.getInstance()
            currentDate.add(Calendar.DAY_OF_YEAR, -30)

            val lastDate = Calendar.getInstance()
            val time = prefs.getLong(Constants.IMAGE_CACHE_TIME, 0)
            lastDate.timeInMillis = time
            Log.i("ImagesCacheOption", "Image cache already saved , checking 30 days " + time + " ")
            if (lastDate.time.before(currentDate.time)) {
                viewModel.removeImageCache()
                // The timestamp is reset after clearing, so the next clear comes at least 30 days
                // later.
                prefs.set( Constants.IMAGE_CACHE_TIME, Calendar.getInstance().timeInMillis)
                Log.i("ImagesCacheOption", "Image cache already saved , removing cache ")
            }
        }



        progressBar = CustomProgressBar(this)

        //OneSignal
        val properties: MutableMap<String, String> = LinkedHashMap()
        properties["device_id"] = Helper.getDeviceId()
        properties["source"] = "android"
        Helper.sendOneSignalEvents(properties)

        setUpBottomNavigation()


        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics.setUserProperty("DeviceId", Helper.getDeviceId())

        // A hint saved under "search_hint" replaces the default string resource. The default is
        // used only when that key is absent.
        linearSearchDummyText.text = prefs.getString("search_hint", getString(R.string.search_query_hint))

        linearSearchDummy.setOnClickListener {
            openSearchCatalogueFragment()
        }
        binding.toolbarTitleBackLayout.toolbarSearch.setOnClickListener{
            navigator.a(SearchCatalogueNewFragment.newInstance(this, this), true)
        }

        // intent.action can be null. Kotlin's nullable equals then returns false, so isDeepLink is
        // true only for an ACTION_VIEW launch.
        isDeepLink = intent.action.equals(Intent.ACTION_VIEW)

        observeLiveData()

        toolbarEditStoreLayout.increaseHitArea(10f)

        // Store info is fetched only when no vendor is stored yet or the incoming vendor differs
        // from the stored one. The comparison has to run before the extra is saved below, or it
        // would always match.
        if (intent.hasExtra("vendor_id")) {
            vendor_id = intent.getStringExtra("vendor_id") ?: ""

            if (prefs.getString(Constants.VENDOR_ID, "").isNullOrEmpty())
                viewModel.getStoreInfo(Helper.customer.auth_token, vendor_id)
            else if ((prefs.getString(Constants.VENDOR_ID, "")!!) != intent.getStringExtra("vendor_id")) {

                Log.e("vendor_id_home_activity", vendor_id)
                viewModel.getStoreInfo(Helper.customer.auth_token, vendor_id)
            }
            // The incoming id always replaces the stored one, even when the extra was null and
            // became an empty string.
            prefs.set( Constants.VENDOR_ID, vendor_id)
        } else {
            // With no extra, the last stored vendor is reused. The default is an empty string, so
            // this is empty on a fresh install.
            vendor_id = prefs.getString(Constants.VENDOR_ID, "")!!
        }

        // Both branches set the same icon. Below API 21 the drawable is loaded through
        // AppCompatResources.
        if (Build.VERSION.SDK_INT >= 21) {
            toolbar.setNavigationIcon(R.drawable.ic_hamburger)
        } else {
            toolbar.navigationIcon = AppCompatResources.getDrawable(this, R.drawable.ic_hamburger)
        }
        // The navigation icon is set before the toolbar becomes the action bar.
        setSupportActionBar(toolbar)
        val preferences = SharedPreferencesHelper.defaultPrefs()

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
            val basicSetting: BasicSetting = Helper.getBasicSetting()
            val callIntent: Intent

            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed. If no app handles tel: URIs, startActivity throws
            // ActivityNotFoundException and a snackbar is shown instead.
            try {
                callIntent = Intent(
                    Intent.ACTION_DIAL, Uri
                        .parse("tel:${basicSetting.customerCareNumber}")
                )
                startActivity(callIntent)
            } catch (e: ActivityNotFoundException) {
                Log.e("callActivity", e.message ?: "")
                // The snackbar is shown only when the root view is available.
                if (binding.rootView != null)
                    Helper.showSnackBar(
                        binding.rootView,
                        "No call related app found "
                    )
            }
        }

        binding.homeToolbarLayout.ratings.setOnClickListener {
            val reviewFragment = ReviewFragment.newInstance(Bundle())
            navigator.a(reviewFragment, true)
            linearSearchDummy.visibility = View.GONE
            changeToolbarTest(reviewFragment, "Ratings & Reviews")
            sendFirebaseEvent("Rating & reviews")
        }


        // This does the same as the ratings handler above, so the two must change together.
        binding.homeToolbarLayout.tvTotalRatings.setOnClickListener {
            val reviewFragment = ReviewFragment.newInstance(Bundle())
            navigator.a(reviewFragment, true)
            linearSearchDummy.visibility = View.GONE
            changeToolbarTest(reviewFragment, "Ratings & Reviews")
            sendFirebaseEvent("Rating & reviews")
        }


        binding.homeToolbarLayout.ivWallet.setOnClickListener {
            sendFirebaseEvent("vallevik cash")
            // An empty auth token opens the login dialog, tagged with "wallet", instead of the
            // wallet screen.
            if (Helper.customer.auth_token.length > 0) startActivity(
                Intent(
                    this,
                    WalletActivity::class.java
                )
            ) else {
                openLoginDialog("wallet")
            }
        }

        // This does the same as the wallet icon handler above, so the two must change together.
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
        binding.homeToolbarLayout.tvHomeEta.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("type", "delivery_type")
            val bottomSheetFragment = BannerLandingFragment.newInstance(bundle)
            navigator.a(bottomSheetFragment,true)
            changeToolbarTest(bottomSheetFragment, "Delivery Type")
            sendFirebaseEvent("Delivery Type")

        }

        setUpNavigationDrawer()

        toolbarBackIv.setOnClickListener { handlerToolBarBackClick() }

        binding.homeToolbarLayout.ftDelivery.setOnClickListener {
            sendFirebaseEvent("Change Address")
            startActivity(Intent(this, SetLocationManually::class.java))
        }

        // A stored vendor without a delivery location gets one built from the recommended shop data
        if (preferences.getString(Constants.DELIVERY_LOCATION_NAME, "").isNullOrEmpty() && !preferences.getString(Constants.VENDOR_ID, "").isNullOrEmpty()) {
            val lat = preferences.getString(Constants.REC_SHOPS_LAT, "")
            val lng = preferences.getString(Constants.REC_SHOPS_LONG, "")
            val area = preferences.getString(Constants.REC_SHOPS_DEEPLINK_AREA, "")
            val shopName = preferences.getString(Constants.SHOP_NAME, "")
            val payment = preferences.getInt(Constants.REC_SHOP_PAYMENT_AVAILABLE, 0)

            // The constructor arguments are positional and all strings except the last. A missing
            // latitude or longitude becomes an empty string, and the stored payment flag is
            // converted, so 1 becomes "1".
            val p = VendorDataResponse.VendorInfo(shopName ?: "", "", "", "", "", lat ?: "", lng ?: "", "", payment.toString(), null)
            val location: String = Gson().toJson(p.toLatLongArea())
            preferences.set( Constants.VENDOR_LATITUDE, p.latitude)
            preferences.set( Constants.VENDOR_LONGITUDE, p.longitude)
            // After this runs, the delivery location is no longer empty, so this block only runs
            // again if that key is cleared.
            preferences.set( Constants.DELIVERY_LOCATION_NAME, location)


        }
        setupBottonNavigationPandora()

        Log.d("HomepageScreenActivity", "onnewInten data: ${intent.data}")
        // The system calls onNewIntent only for intents sent to an existing instance, so the
        // launching intent is passed through here by hand to get the same handling on first start.
        onNewIntent(intent)

        homePageEvent()
        f.k.g.j.a().b = HomePageOnCreateListener()

        getCartCount()

        // Reselecting the current bottom tab runs this instead of the selection listener. Only the
        // three fragment types below are scrolled back to the top; any other fragment is left
        // where it is.
        bottomNavigationView.setOnNavigationItemReselectedListener(
            BottomNavigationView.OnNavigationItemReselectedListener { item ->
                Log.d("stack", item.toString())
                navigator.i(navigator.g, false)
               val f = navigator.e()

               if (f is HomeFragmentBottom) f.setRecyclerViewPositionToZero()
               else if (f is OffersFragment) f.setRecyclerViewPositionToZero()
               else if (f is CategoriesFragment) f.setRecyclerViewPositionToZero()

            })
    }
}
