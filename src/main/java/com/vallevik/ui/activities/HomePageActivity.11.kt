package com.vallevik.ui.activities

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.adjust.sdk.Adjust
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.vallevik.R
import com.vallevik.databinding.ActivityHomeBinding
import com.vallevik.listeners.HomePageCallbacks
import com.vallevik.listeners.ValleVikListener
import com.vallevik.ui.dialog.UpdateBottomSheetFragment
import com.vallevik.ui.fragments.BannerClickFragment
import com.vallevik.ui.fragments.CategoriesFragment
import com.vallevik.ui.fragments.HomeFragmentBottom
import com.vallevik.ui.fragments.OffersFragment
import com.vallevik.ui.fragments.ProductDetailsFragment
import com.vallevik.ui.fragments.SearchCatalogueNewFragment
import com.vallevik.ui.fragments.SmartBasketFragment
import com.vallevik.ui.fragments.dialogfragment.RateUsDialog
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Constants.Companion.VALLEVIK_CASH_BUNDLE_KEY
import com.vallevik.utilities.Constants.Companion.ORDER_ID
import com.vallevik.utilities.Constants.Companion.REC_SHOP_SERVICEABILITY_POPUP
import com.vallevik.utilities.Constants.Companion.REFER_AND_EARN
import com.vallevik.utilities.Constants.Companion.REFER_AND_EARN_BUNDLE_KEY
import com.vallevik.utilities.Constants.Companion.RELOAD_HOME_AND_OPEN_CART
import com.vallevik.utilities.Constants.Companion.RESULT_BACK
import com.vallevik.utilities.Constants.Companion.SELECTED_ADDRESS
import com.vallevik.utilities.Constants.Companion.SHOP_NAME
import com.vallevik.utilities.Constants.Companion.VENDOR_ID
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper.set
import com.vallevik.viewmodel.HomePageViewModel
import dagger.hilt.android.AndroidEntryPoint
import f.k.b.u
import f.n.a.d_2
import io.reactivex.disposables.Disposable

@AndroidEntryPoint
class HomePageActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener,
    BottomNavigationView.OnNavigationItemSelectedListener, HomePageCallbacks,
    ValleVikListener.setToolbarListener, ValleVikListener.CommonFragmentToActivityListeners,
    ValleVikListener.LoginSignupListener,
    ValleVikListener.ShoppingCartFragmentListener, ValleVikListener.CategoryFragmentListener, RateUsDialog.RatingDialogListener {
    private lateinit var binding: ActivityHomeBinding
    lateinit var drawer: DrawerLayout
    private lateinit var viewModel: HomePageViewModel
    lateinit var navigator : d_2
    lateinit var prefs: SharedPreferences
    private var basicSettingApiResponseSaved = false
    private lateinit var data : Disposable
    private var updateDialogShown = false

    companion object {
        var isHideFilterMenuItem = false
    }

    override fun onFragmentChangeToolbar(fragmentObj: Fragment?, ffTag: String?) {
        Log.e("onBackpress","subcat")
        changeToolbarTest(fragmentObj, ffTag)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        binding.drawer.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)


            }
        })
        binding.drawer.closeDrawer(GravityCompat.START)


        return true
    }
    /**
     * Each of the three blocks checks the new intent on its own, so a cart-reload extra, an
     * order/refer/wallet extra and a data URI can all act on one intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.d("akt", "onNewIntent")
        if (intent != null) {
            if (intent.hasExtra(RELOAD_HOME_AND_OPEN_CART)) {
                navigator.k(R.id.cart)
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
                navigator.k(R.id.refer)
            } else if(intent.hasExtra(VALLEVIK_CASH_BUNDLE_KEY)){
                if (Helper.loginState > 0) {
                    startActivity(Intent(this, WalletActivity::class.java))
                }
            }
        }
        if (intent != null) {
            if (intent.data != null) {
                val appLinkData = intent.data
                Helper.sendUtmParametersToFirebaseAnalytics(intent.data)
                Adjust.appWillOpenUrl(intent.data, applicationContext)
                Log.d("akt", "onnewInten data: $appLinkData")
                val route = appLinkData?.getQueryParameter("route")
                // A link with no "route" parameter, or an empty one, falls back to
                // getVendor(intent).
                if (route.isNullOrEmpty()) {
                    getVendor(intent)
                } else {
                    routeToSpecificScreen(appLinkData?.getQueryParameter("route"))
                }
            }
        }
    }

    override fun onProductClick(productId: String?, product_name: String) {
        // Any type not listed below, including a null result, is labelled "Shopping Cart Page".
        val sourceOfProductDetails= when {
            navigator.e() is HomeFragmentBottom -> {
                "Home Page"
            }
            navigator.e() is SearchCatalogueNewFragment -> {
                "Search Page"
            }
            navigator.e() is OffersFragment -> {
                "Offers Page"
            }
            navigator.e() is CategoriesFragment -> {
                "Shop By Categories Page"
            }
            else -> {
                "Shopping Cart Page"
            }
        }
        // productId!! throws if the caller passes null. The VENDOR_ID default of "" keeps the
        // first !! from failing when the key is absent.
        val fragment: Fragment =
            ProductDetailsFragment.newInstance(prefs.getString(VENDOR_ID,"")!!, productId!!,product_name,this, this, sourceOfProductDetails)
        navigator.a(fragment, true)

        if(product_name.isNotEmpty()) {
            changeToolbarTest(ProductDetailsFragment(), product_name)
        }
        else
            changeToolbarTest(ProductDetailsFragment(), "")
    }
    override fun onResume() {
        super.onResume()
        setCustomerNameOnNavHead()
        inAppUpdate()

        // saveBasicSettingsValue repeats on every resume until basicSettingApiResponseSaved
        // becomes true.
        if (!basicSettingApiResponseSaved) {
            saveBasicSettingsValue()
        }
        sendFirebaseTokenUpdateOnServer()
        val needtoShowRating = prefs.getBoolean(Constants.SHOW_RATING, false)
        if (needtoShowRating) {
            checkLastOrderDeliveryRatingStatus()
        }
        val needToShowReferAndEarnPage = prefs.getBoolean(REFER_AND_EARN, false)
        if (needToShowReferAndEarnPage) {
            if (Helper.loginState > 0) {
                startActivity(Intent(this, WalletActivity::class.java))
            }
            // This one-shot flag is cleared even when logged out, so the wallet is not opened on a
            // later resume after login.
            prefs.set(REFER_AND_EARN, false)
        }
        val needToShowServiceability = prefs.getBoolean(REC_SHOP_SERVICEABILITY_POPUP, false)
        if (needToShowServiceability) {
            val vendorId = prefs.getString(VENDOR_ID, "")
            if (!vendorId.isNullOrEmpty()) {
                // intent here is the launch intent. onNewIntent does not replace it, so a
                // deep-link launch keeps deferring the popup. The flag stays set until a resume
                // without data shows it.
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
        // Smart basket needs a login. Otherwise the login dialog opens with source "basket" and
        // nothing is navigated.
        if (isSmartBasket) {
            if (Helper.loginState > 0) {
                drawer.closeDrawer(GravityCompat.START)
                navigator.a(SmartBasketFragment.getInstance(null, this@HomePageActivity, this@HomePageActivity), true)
            } else {
                openLoginDialog("basket")
            }
        } else {
            // props and bundleForFirebase are filled in step with the same keys and values.
            val bundleForFirebase = Bundle()
            val props = u()
            props.a("vendor_id", prefs.getString(VENDOR_ID, ""))
            props.a("vendor_name", prefs.getString(SHOP_NAME, ""))
            bundleForFirebase.putString("vendor_id", prefs.getString(Constants.VENDOR_ID, ""))
            bundleForFirebase.putString("vendor_name", prefs.getString(SHOP_NAME, ""))
            // A non-empty apiToCall records the fixed label "bogo" instead of path, so path is
            // logged only when apiToCall is empty.
            if (apiToCall.isNotEmpty()) {
                props.a("banner_url", "bogo")
                bundleForFirebase.putString("banner_url", "bogo")
            } else if (path.isNotEmpty()) {
                props.a("banner_url", path)
                bundleForFirebase.putString("banner_url", path)
            }
            if (categoryId.isNotEmpty()) {
                props.a("product_category", categoryId)
                bundleForFirebase.putString("product_category", categoryId)
            }
            if (title.isNotEmpty()) {
                props.a("description_showing", title)
                bundleForFirebase.putString("description_showing", title)
            }

            if (Helper.loginState > 0) {
                props.a("customer_id", Helper.customer.customer_id)
                bundleForFirebase.putString("customer_id", Helper.customer.customer_id)
            }
            // The pixel event is sent here, before "section" and "position" are added, so only the
            // MoEngage and Firebase events carry those two keys.
            Helper.logFBPixelEvent("banner_clicked", bundleForFirebase)
            if (sectionOfBanner.isNotEmpty()) {
                props.a("section", sectionOfBanner)
                bundleForFirebase.putString("section", sectionOfBanner)
            }
            // Position is always sent as a string, e.g. 0 becomes "0", even when the other
            // optional keys are empty.
            props.a("position", position.toString())
            bundleForFirebase.putString("position", position.toString()) // adding position
            Helper.addMoEngageEvent(this, "banner_clicked", props)
            Helper.sendFirebaseEvent("banner_clicked", bundleForFirebase)
            val fragment: Fragment = BannerClickFragment.newInstance(prefs.getString(VENDOR_ID, "")!!, openFragment, path, categoryId, title, apiToCall, this, this
            )
            navigator.a(fragment, true)
            changeToolbarTest(BannerClickFragment(), title)
        }
    }

    override fun onStart() {
        super.onStart()
        // Subscribed on every start and disposed in onStop. Kotlin's error(it) rethrows any stream
        // error as IllegalStateException.
        data =  navigator.c.hide().subscribe({ }, { error(it) })
        f.k.g.j_2.a().b(this)
    }

    override fun onStartShoppingClick() {
        navigator.k(R.id.home)
    }

    override fun onStop() {
        // Guards against UninitializedPropertyAccessException when the assignment in onStart never
        // completed.
        if (::data.isInitialized) {
            data.dispose()
        }
        super.onStop()
    }

    override fun onSucessfullLoginOrLogout(loginMethod: String) {
        Log.d("akt", "onSuccessfullLoginOLogout")
        // On login the saved cart, cart count and wallet are reloaded. On logout the UI returns
        // home, the local database is deleted, the count is reset and the selected address is
        // removed.
        if(Helper.loginState > 0){
            viewModel.getSavedAddToCartData(prefs.getString(VENDOR_ID, "")!!)
            getCartCount()
            getWalletAmount()
            f.e.b.h.d_2.a().d(Helper.customer.customer_id)
        }else {
            // This callback can arrive before navigator is assigned, so navigation is skipped in
            // that case.
            if (::navigator.isInitialized) {
                navigator.i(R.id.home, false)
            }
            changeToolbarTest(HomeFragmentBottom(), "")
            viewModel.deleteDatabase()
            // postValue delivers asynchronously on the main thread, so observers see 0 later, not
            // at once.
            viewModel.getCartCountLiveData().postValue(0)
            prefs.edit().remove(SELECTED_ADDRESS).apply()
        }
        setCustomerNameOnNavHead()
    }

    override fun openLoginSignupFragment() {
        if (Helper.loginState > 0) {
            startActivityForResult(Intent(this, MyAccountActivity::class.java), RESULT_BACK)
        } else {
            openLoginDialog("")
        }
        // The drawer closes in both branches.
        drawer.closeDrawer(GravityCompat.START)
    }

    fun popupSnackbarForCompleteUpdate() {
        // LENGTH_INDEFINITE keeps the bar up until RESTART is tapped. completeUpdate then installs
        // the downloaded update and restarts the app.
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

    fun redirectToPlaystore() {
        // Set before the sheet is shown, so the flag is true even if the user never acts on it.
        updateDialogShown = true
        val bundl = Bundle()
        bundl.putBoolean("isForce", true)
        val updateBottomSheetFragment = UpdateBottomSheetFragment.newInstance(bundl)
        updateBottomSheetFragment.show(supportFragmentManager, "force_api_dialog")
        updateBottomSheetFragment.setOnUpdateDialogListener(object :UpdateBottomSheetFragment.UpdateDialogListener{
            override fun isUpdateclicked(isClicked: Boolean) {
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse("https://play.google.com/store/apps/details?id=com.vallevik")
                // Pinning the Play Store package makes startActivity throw
                // ActivityNotFoundException on devices without it.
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

}
