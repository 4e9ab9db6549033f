package com.vallevik.ui.activities

import android.content.ActivityNotFoundException
import android.content.SharedPreferences
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.internal.NavigationMenuView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.vallevik.R
import com.vallevik.databinding.ActivityHomeBinding
import com.vallevik.listeners.HomePageCallbacks
import com.vallevik.listeners.ValleVikListener
import com.vallevik.ui.fragments.HomeFragmentBottom
import com.vallevik.ui.fragments.dialogfragment.LoginSignupDialog
import com.vallevik.ui.fragments.dialogfragment.RateUsDialog
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.viewmodel.HomePageViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomePageActivity : Hilt_HomePageActivity(), NavigationView.OnNavigationItemSelectedListener,
    BottomNavigationView.OnNavigationItemSelectedListener,HomePageCallbacks,
    ValleVikListener.setToolbarListener, ValleVikListener.CommonFragmentToActivityListeners,
    ValleVikListener.LoginSignupListener, ValleVikListener.ShoppingCartFragmentListener,
    ValleVikListener.CategoryFragmentListener,
    RateUsDialog.RatingDialogListener {

    companion object {
        /**
         * Held in the companion object, so the value is shared by every instance of this activity.
         */
        var isHideFilterMenuItem = false
    }

    private val binding: ActivityHomeBinding by viewBinding()

    private var activeOrderMenu: MenuItem? = null
    private var callEmailLayout: LinearLayout? = null
    private lateinit var toggle: ActionBarDrawerToggle
    private lateinit var navigationView: NavigationView
    private lateinit var bottomNavigationView: BottomNavigationView
    private lateinit var toolbar: Toolbar
    private lateinit var storeNameWithAddress: TextView
    private lateinit var shopName: TextView
    private lateinit var btCall: LinearLayout
    private lateinit var btEmail: Button
    private lateinit var myAccountArrow: LinearLayout
    private lateinit var prefs:SharedPreferences
    var navLogout: MenuItem? = null
    var myAccountMenu: MenuItem? = null
    var showMyAccountMenuItem = false
    var updateDialogShown = false
    var isDeepLink = false
    var ratingDialog: RateUsDialog? = null
    lateinit var navigator: Navigator
    internal lateinit var drawer: DrawerLayout
    internal lateinit var viewModel: HomePageViewModel

    fun setCustomerNameOnNavHead() {
        val customer = Helper.customer
        var customer_string = ""
        val customerNameView = navigationView.getHeaderView(0).findViewById<View>(R.id.nav_head_customer_name) as TextView
        // A non-empty auth_token is what marks the customer as logged in throughout this method.
        if (Helper.customer.auth_token.length > 0) {
            customerNameView.visibility = View.VISIBLE
            // Falls back to the telephone number when the first name is null or empty.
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
            // The view is hidden in this branch, but its text is still set to the "Guest" greeting
            // below.
            customer_string = "Guest"
            // A blank auth_token with a non-empty new_auth_token counts as a lapsed session: the
            // stored customer, local database, order badge and cart count are all cleared here,
            // not just hidden.
            if (Helper.customer.auth_token.isEmpty() && Helper.customer.new_auth_token.isNotEmpty()) {
                Helper.removeCustomer(this)
                if (navLogout != null) {
                    navLogout!!.isVisible = false
                }
                viewModel.deleteDatabase()
                setActiveOrdersBadgeCount("0", true)
                // postValue is safe from any thread. On the main thread the update is delivered
                // later, not immediately.
                viewModel.cartCountLiveData.postValue(0)
                // navigator is lateinit and may not be set yet when this runs during drawer setup;
                // the stack reset is then skipped rather than throwing.
                if (::navigator.isInitialized) {
                    navigator.clearStack()
                    navigator.navigateTo(R.id.home, false)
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

    fun setNavigationDrawerIcon() {
        // Below Lollipop, AppCompatResources is used to load the drawable so that vector resources
        // still inflate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setNavigationIcon(R.drawable.ic_hamburger)
        } else {
            toolbar.navigationIcon = AppCompatResources.getDrawable(this, R.drawable.ic_hamburger)
        }
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // This method sets up drawer, toggle and navigationView but none of the header views.
        // setUpNavigationDrawer also does the header wiring.
        drawer = findViewById<View>(R.id.drawer) as DrawerLayout
        toggle = ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.nav_app_bar_open_drawer_description, R.string.nav_app_bar_open_drawer_description)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toggle.setHomeAsUpIndicator(R.drawable.ic_hamburger)
        } else {
            toggle.setHomeAsUpIndicator(AppCompatResources.getDrawable(this, R.drawable.ic_hamburger))
        }
        // With the indicator disabled, the hamburger drawable is shown instead of the animated
        // arrow. The toggle then no longer opens the drawer on a navigation click, so the click
        // listener below does it explicitly.
        toggle.isDrawerIndicatorEnabled = false
        drawer.addDrawerListener(toggle)
        val thisRef = this
        toolbar.setNavigationOnClickListener { drawer.openDrawer(Gravity.START) }
        toggle.syncState()
        navigationView = findViewById<View>(R.id.navigationView) as NavigationView
        navigationView.setNavigationItemSelectedListener(thisRef)
    }

    fun setUpBottomNavigation() {
        bottomNavigationView.isItemHorizontalTranslationEnabled = false
        // Setting the tint list to null keeps the icons' own colours instead of the theme tint.
        bottomNavigationView.itemIconTintList = null
    }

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
            // Scrolls the menu list back to the top so the next open starts at the first item. The
            // cast assumes the first child of navigationView is its NavigationMenuView.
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
        // Reads the prefs field, so it must be assigned before this method is called or the
        // lateinit access throws.
        store.text = prefs.getString(Constants.SHOP_NAME,"")
        val searchbar = navigationViewHeader.findViewById<LinearLayoutCompat>(R.id.ll_search)
        searchbar.setOnClickListener {
            drawer.closeDrawer(Gravity.START)
            openSearchCatalogueFragment()
        }
        btEmail = navigationViewHeader.findViewById(R.id.nav_email_us)

        btCall.setOnClickListener {
            val eventParams = bundleOf("fb_description" to "TELEPHONE")
            eventParams.putString("customer_id", Helper.customer.customer_id)
            eventParams.putString("clicked on contact us", "Clicked on call(Need Help)")
            eventParams.putString("type of contact_medium selected", "telephone")
            Helper.logFBPixelEvent("Contact", eventParams)
            logContactFirebaseEvent("contact number", "hamburger menu")
            menuItemEvent(true, "customer support search")
            // Support opens directly only for logged-in customers. Guests get the login dialog
            // with the support target instead.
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
            // ACTION_SENDTO with a mailto Uri limits handlers to email apps. If none is installed,
            // startActivity throws ActivityNotFoundException and a snackbar is shown instead.
            try {
                val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailAddress, null))
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Log.e("emailActivity", e.message?:"")
                binding.rootView?.let { view -> Helper.showSnackBar(view,"No app found to handle Email activity", Snackbar.LENGTH_SHORT) }
            }
        }

        // SETUP SHOP NAME AND SHOP ADDRESS
        val prefs: SharedPreferences = SharedPreferencesHelper.defaultPrefs()
        val shopName = prefs.getString(Constants.SHOP_NAME, "")
        val shopAddress = prefs.getString(Constants.SHOP_ADDRESS, "")
        val googleSansBold = ResourcesCompat.getFont(this@HomePageActivity, R.font.googlesans_bold)
        // "this." is needed because the local shopName string shadows the TextView field of the
        // same name.
        this.shopName.typeface = googleSansBold
        val googleSans = ResourcesCompat.getFont(this@HomePageActivity, R.font.googlesans_regular)
        this.shopName.text = shopName
        prefs.getString(Constants.REC_SHOPS_AREA,"")
        storeNameWithAddress.typeface = googleSans
        // Needs both name and address non-empty. Otherwise storeNameWithAddress keeps whatever
        // text it already had.
        if (!TextUtils.isEmpty(shopName) && !TextUtils.isEmpty(shopAddress)) {
            val customerName = getString(
                R.string.store_name_with_address,
                shopName,
                shopAddress
            )
            // The formatted resource is parsed as HTML, so markup in the string resource renders
            // as styling around the shop name and address.
            storeNameWithAddress.text = HtmlCompat.fromHtml(customerName, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
        // These items must be looked up before setCustomerNameOnNavHead runs. It only changes
        // their visibility when they are non-null, and skips them otherwise.
        navLogout= navigationView.menu.findItem(R.id.nav_logout)
        myAccountMenu= navigationView.menu.findItem(R.id.nav_my_account)
        activeOrderMenu = navigationView.menu.findItem(R.id.nav_active_orders)
        setCustomerNameOnNavHead()
        getReviewData()
    }


}
