package com.vallevik.ui.activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.SharedPreferences
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.vallevik.R
import com.vallevik.listeners.HomePageCallbacks
import com.vallevik.listeners.ValleVikListener
import com.vallevik.ui.dialog.RevampDialog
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
import com.vallevik.ui.fragments.dialogfragment.RateUsDialog
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.viewmodel.HomePageViewModel
import com.pandora.bottomnavigator.ActivityDelegate
import dagger.hilt.android.AndroidEntryPoint
import f.n.a.d_2
import f.n.a.e_2
import f.n.a.g_2
import f.n.a.h_2

@AndroidEntryPoint
class HomePageActivity : Hilt_HomePageActivity(), NavigationView.OnNavigationItemSelectedListener,
    BottomNavigationView.b_2, HomePageCallbacks,
    ValleVikListener.setToolbarListener, ValleVikListener.CommonFragmentToActivityListeners,
    ValleVikListener.LoginSignupListener, ValleVikListener.ShoppingCartFragmentListener,
    ValleVikListener.CategoryFragmentListener, RateUsDialog.RatingDialogListener {

    companion object {
        var isHideFilterMenuItem: Boolean = false
    }

    enum class Page {
        HOME,
        LOGIN_SIGNUP,
        ORDERS,
        CATEGORY,
        WALLET,
        REFERRALS,
        OFFER_DEALS,
        CHANGE_STORE,
        SETTINGS,
        RATE_US,
        APPLY_COUPON,
        PLACE_ORDER,
        PRODUCT_DETAIL,
        SEARCH,
        CART,
        SUBCAT_WITH_PRODUCT_LIST,
        FILTER,
        ACCOUNT,
        PERSONAL_DETAILS,
        REFER,
        BANNER_LANDING,
        SMART_BASKET
    }

    private var dialog: Dialog? = null
    private lateinit var bottomNavigationView: BottomNavigationView
    private var ratingDialog: RateUsDialog? = null
    lateinit var navigator: d_2
    lateinit var viewModel: HomePageViewModel

    private lateinit var prefs: SharedPreferences


    private fun setupBottonNavigationPandora() {// configure your custom bottom nav view
        val navigationView = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // Each factory runs only when its tab needs a root fragment, so the cart lambda reads
        // navigator then and not here. Because navigator is set only at the end of this method,
        // building the cart root before that would throw UninitializedPropertyAccessException.
        val rootFragmentsFactory = mapOf<Int, () -> g_2>(
            R.id.home to { g_2(HomeFragmentBottom.newInstance(prefs.getString(Constants.VENDOR_ID,"")!!,this,this), true) },
            R.id.offers to { g_2(OffersFragment.getInstance(this,this), true) },
            R.id.refer to { g_2(ReferEarnFragment(), false) },
            R.id.smart to {
                // The listing fragment is passed only to pick its toolbar branch in
                // changeToolbarTest; it is never shown or added here.
                if (Helper.getNotificationReadCount() == 0) {
                    changeToolbarTest(SmartBasketListingFragment.getInstance(bundleOf("type" to 1)), "Smart Basket")
                }
                g_2(SmartBasketFragment.getInstance(null,this,this), true)

            },
            R.id.cart to { g_2(ShoppingCartFragment.getInstance(this,this,this,navigator), true)}
        )
        // ViewModelProvider scopes this object to the activity, so it outlives recreation. That is
        // why a delegate bound to an earlier instance can still be attached below.
        val bottomNavigator = ViewModelProvider(this).get(d_2::class.java)

        // every tab needs a root fragment, and the home tab must be one of the tabs
        val menuItems = (0 until navigationView.menu.size()).map { navigationView.menu.getItem(it) }
        var defaultTabFound = false
        for (item in menuItems) {
            // Only tabs missing from the map are rejected; map entries with no matching tab are
            // allowed.
            if (rootFragmentsFactory[item.itemId] == null) {
                throw IllegalArgumentException("rootFragmentsFactory is missing a the fragment for tab " + item.title)
            }
            if (item.itemId == R.id.home) {
                defaultTabFound = true
            }
        }
        if (!defaultTabFound) {
            throw IllegalArgumentException("defaultTab was not found in the BottomNavigationView")
        }
        bottomNavigator.i_4 = rootFragmentsFactory
        bottomNavigator.h = R.id.home
        if (bottomNavigator.g == -1) {
            bottomNavigator.k(R.id.home)
        }
        val fragmentManagerProvider = e_2(this)

        // detach the delegate bound to a previous activity instance
        val oldDelegate = bottomNavigator.j
        // Stops the old delegate observing, so only the delegate built below reacts to navigation.
        if (oldDelegate != null) {
            oldDelegate.g.d()
            oldDelegate.k_3.removeObserver(oldDelegate)
        }
        bottomNavigator.j = ActivityDelegate(
            R.id.bottom_nav_host_fragment,
            fragmentManagerProvider,
            lifecycle,
            navigationView,
            bottomNavigator
        )

        // replay the entries of all tab stacks on the new delegate
        val stacks = bottomNavigator.e.a.keys.map { bottomNavigator.e.a(it)!! }
        val entries = stacks.flatMap { k.a.e_2.x(it) }
        bottomNavigator.g(h_2.e_2(entries))
        // This must stay last; the cart factory reads navigator lazily.
        this.navigator = bottomNavigator
    }

    private fun showRateOnPlaystoreDialog() {
        RevampDialog.Builder()
            .setTitle("Rate on Playstore")
            .setMessage(resources.getString(R.string.rate_on_playstore_msg))
            .setRightButton("Maybe Later"){

            }
            .setLeftButton("Yes, Sure!"){

            }
            .build().show(supportFragmentManager, "rateus_dialog")
    }

    private fun showRatingDialog(screenName: String?) {
        // A second call while the dialog is visible does nothing, so rating dialogs never stack.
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

    private fun storeClosedEvent(ctaClick: String){
        val p = getCommonAttributes()
        p.a("Screen Name","Home Page")
        p.a("Change_store_click",ctaClick)
        // A missing preference counts as "open". The same default is used for the Adjust
        // parameters below.
        p.a("Store status",if(prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS,true)) "open" else "close")
        Helper.addMoEngageEvent(this,"store_closed_notify",p)
        var params = Helper.getAdjustBasicParams()
        params["store_status"] = if(prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS,true)) "open" else "close"
        params["pop_cta_click"] = ctaClick
        params["screen_name"] = "Home Page"
        Helper.logAdjustEvents("hzq909",params)
    }

    @SuppressLint("SetTextI18n")
    fun addBadgeCounterToCart(counter: String) {
        val bottomNavigationMenuView =
            bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
        // The cart is assumed to be the fifth tab; with fewer than five items getChildAt returns
        // null and the cast throws.
        val v = bottomNavigationMenuView.getChildAt(4) as View
        val itemView = v as BottomNavigationItemView
        var textView: TextView
        // A badge is reused only if the inflated badge root is a FrameLayout. Otherwise every call
        // appends another badge view.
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
        // Only the exact string "0" hides the badge; an empty string still shows it.
        textView.visibility = if (counter.equals("0")) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }


    /**
     * The menu indexes used here assume this tab order: 0 home, 1 refer, 2 offers, 3 smart basket,
     * 4 cart. Fragments that match no branch leave the toolbar and checked tab unchanged, but the
     * bar is still made visible.
     */
    fun changeToolbarTest(fragment: Fragment?, title: String?) {
        // Every call shows the bar first, so the branches that hide it must set GONE after this
        // line.
        bottomNavigationView.visibility = View.VISIBLE
        when (fragment) {
            is HomeFragmentBottom -> {
                bottomNavigationView.menu.getItem(0).isChecked = true
                val vendorId = SharedPreferencesHelper.defaultPrefs()
                    .getString(Constants.VENDOR_ID, "")!!
                // A blank vendor id gets a separate toolbar instead of the HOME page toolbar.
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
                // The bar is hidden on this page, but the cart item stays checked so it is correct
                // when the bar reappears.
                bottomNavigationView.visibility = View.GONE
                bottomNavigationView.menu.getItem(4).isChecked = true
                changeToolbar(Page.PLACE_ORDER, "Place Order")
            }
            is ApplyCouponFragment -> {
                bottomNavigationView.menu.getItem(4).isChecked = true
                // The caller's title wins, with "Apply Coupon" used only when it is null.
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
                // Hidden after changeToolbar, so the CATEGORY toolbar is set before the bar goes
                // away.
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
}
