package com.vallevik.ui.activities

import android.content.res.TypedArray
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.vallevik.R
import com.vallevik.databinding.ActivityHomeBinding
import com.vallevik.listeners.HomePageCallbacks
import com.vallevik.listeners.ValleVikListener
import com.vallevik.ui.fragments.dialogfragment.RateUsDialog
import com.vallevik.utilities.Helper
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.Disposable

@AndroidEntryPoint
class HomePageActivity : Hilt_HomePageActivity(), NavigationView.OnNavigationItemSelectedListener,
    BottomNavigationView.OnNavigationItemSelectedListener, HomePageCallbacks,ValleVikListener.setToolbarListener,ValleVikListener.CommonFragmentToActivityListeners,ValleVikListener.LoginSignupListener,ValleVikListener.ShoppingCartFragmentListener,ValleVikListener.CategoryFragmentListener,RateUsDialog.RatingDialogListener {
    private lateinit var bottomNavigationView: BottomNavigationView
    private var showMyAccountMenuItem = false
    lateinit var drawer: DrawerLayout
    private lateinit var toggle: ActionBarDrawerToggle
    lateinit var binding: ActivityHomeBinding
    var data: Disposable? = null
    private var walletAmount: String? = null

    companion object {
        /**
         * This lives in the companion object, so every instance of this activity shares one value,
         * and it outlasts the activity itself. Each branch that sets it also calls
         * invalidateOptionsMenu so the menu is rebuilt with the new value.
         */
        private var isHideFilterMenuItem = false
    }

    private lateinit var  toolbarTitle: TextView
    private lateinit var  toolbarBackIv: AppCompatImageView
    private lateinit var  toolbarTitleOnlyLayout: LinearLayout
    private lateinit var  toolbarTitleOnlyLayoutStart: LinearLayout
    private lateinit var  toolbarEditStoreLayout: ConstraintLayout
    private lateinit var  toolbar: Toolbar
    private lateinit var linearSearchDummy: LinearLayout
    private lateinit var searchView: SearchView


    /**
     * Each value selects one toolbar arrangement in changeToolbar. Values that share a branch get
     * the same layout and height.
     */
    enum class Page{
        HOME,LOGIN_SIGNUP,ORDERS,CATEGORY,WALLET,REFERRALS,OFFER_DEALS,CHANGE_STORE,SETTINGS,RATE_US,APPLY_COUPON,PLACE_ORDER,PRODUCT_DETAIL,SEARCH,CART,SUBCAT_WITH_PRODUCT_LIST,FILTER,ACCOUNT,PERSONAL_DETAILS,REFER,BANNER_LANDING,SMART_BASKET
    }

    // Switches the toolbar layouts, title, height and drawer toggle for the given page.
    private fun changeToolbar(page: Page,title: String) {
        // These defaults apply to every page before the branch runs. The bottom bar stays visible
        // except on BANNER_LANDING. The account menu item shows except on ORDERS, ACCOUNT and
        // PERSONAL_DETAILS. The toolbar search shows only on CATEGORY, FILTER, PRODUCT_DETAIL and
        // SUBCAT_WITH_PRODUCT_LIST.
        bottomNavigationView.visibility = View.VISIBLE
        binding.toolbarTitleBackLayout.toolbarSearch.visibility = View.GONE
        // This cast requires the toolbar's parent to be a RelativeLayout, otherwise it throws
        // ClassCastException. The same params object is edited by each branch and then reassigned
        // to the toolbar so the new height is laid out.
        val layoutParams = toolbar.layoutParams as RelativeLayout.LayoutParams
        showMyAccountMenuItem = true
        toolbarTitleOnlyLayoutStart.visibility = View.GONE
        when (page) {
            Page.HOME -> {
                if (page==Page.HOME){
                    // The wallet amount is fetched only on HOME, and only when none is held yet
                    // and the application id is positive. Later visits reuse the stored amount.
                    if(walletAmount.isNullOrEmpty()&&Helper.getApplicationId() > 0f){getWalletAmount()}
                }

                binding.toolbarTitleBackLayout.root.visibility = View.GONE
                binding.toolbarTitleLayout.root.visibility = View.GONE
                binding.homeToolbarLayout.root.visibility = View.VISIBLE

                isHideFilterMenuItem = false
                invalidateOptionsMenu()

                toolbarTitleOnlyLayout.visibility = View.GONE
                toolbarEditStoreLayout.visibility = View.VISIBLE
                searchView.visibility=View.GONE
                linearSearchDummy.visibility=View.GONE


                // Reset the margins to default values
                (toolbar.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0,0,0,0)


                // This value is already in pixels. COMPLEX_UNIT_PX returns it unchanged, so a
                // measured 168 px becomes a height of exactly 168.
                val displayHeightPixels: Int = getMeasurments(binding.homeToolbarLayout.root).first
                val toolbarHeightPixels = displayHeightPixels
                val toolbarHeightDp = toolbarHeightPixels.toFloat()
                // Set the new height using applyDimension
                layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX,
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
                // The second syncState runs after the listener is added so the indicator matches
                // the drawer's current open state. setNavigationDrawerIcon runs last so its change
                // to the navigation icon comes after the toggle's.
                toggle.syncState()
                setNavigationDrawerIcon()
            }
            Page.LOGIN_SIGNUP -> {
                binding.toolbarTitleBackLayout.root.visibility = View.VISIBLE
                binding.toolbarTitleLayout.root.visibility = View.GONE
                binding.homeToolbarLayout.root.visibility = View.GONE

                isHideFilterMenuItem = false
                invalidateOptionsMenu()

                toolbarTitleOnlyLayout.visibility = View.VISIBLE
                toolbarEditStoreLayout.visibility = View.GONE
                toolbarTitle.text = "My Account"
                toolbarBackIv.visibility = View.GONE
                searchView.visibility=View.GONE
                linearSearchDummy.visibility=View.GONE

                // For example, 60 dp at density 2.0 gives 120 px, and at density 2.75 it gives 165
                // px.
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
                // This clears the drawer icon a previous toggle put on the toolbar; these pages
                // show toolbarBackIv instead.
                toolbar.navigationIcon = null
            }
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

                // getDimensionPixelSize returns the default 0 here if the theme has no
                // actionBarSize.
                layoutParams.height = heightPixels

                // Prefer the theme's action bar size when it resolves
                val typedValue = TypedValue()
                if (theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
                    layoutParams.height = TypedValue.complexToDimensionPixelSize(
                        typedValue.data,
                        resources.displayMetrics
                    )
                }

                toolbar.layoutParams = layoutParams
                toolbar.navigationIcon = null
            }
            // These pages reuse the home toolbar layout, but with the search placeholder shown and
            // a fixed 60 dp height instead of the measured home height.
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

                // For example, 50 dp at density 2.0 gives 100 px, shorter than the 60 dp used on
                // the account-style pages.
                val toolbarHeightDp = 50.0f
                // Set the new height using applyDimension
                layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    toolbarHeightDp,
                    resources.displayMetrics
                ).toInt()

                toolbar.layoutParams = layoutParams
                toolbar.navigationIcon = null
                // BANNER_LANDING is the only page that hides the bottom navigation. The reset at
                // the top of the method shows it again on the next page change.
                if (page == Page.BANNER_LANDING) {
                    (bottomNavigationView).visibility=View.GONE
                }
            }
            // This branch leaves the toolbar height, isHideFilterMenuItem, searchView and
            // linearSearchDummy as the previous page set them. It only switches layouts, shows the
            // back arrow and sets the title.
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
                // The search page always shows the fixed title "Search" and ignores the title
                // argument.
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
            Page.CART -> {
                binding.toolbarTitleBackLayout.root.visibility = View.VISIBLE
                binding.toolbarTitleBackLayout.toolbarTitleOnlyLayout.visibility=View.VISIBLE
                toolbarBackIv.visibility = View.VISIBLE
                binding.toolbarTitleLayout.root.visibility = View.GONE
                binding.homeToolbarLayout.root.visibility = View.GONE
                toolbarEditStoreLayout.visibility = View.GONE

                toolbar.navigationIcon = null
                // The cart always shows the fixed title "Checkout" and ignores the title argument.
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
                // SUBCAT_WITH_PRODUCT_LIST is the only page that sets the flag to true. Every
                // other branch that touches it resets it to false, while APPLY_COUPON, PLACE_ORDER
                // and CART leave it unchanged.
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
        // Runs after every branch, so the search view always ends hidden. The second menu refresh
        // applies showMyAccountMenuItem for APPLY_COUPON, PLACE_ORDER and CART, whose branches
        // never call invalidateOptionsMenu themselves.
        searchView.visibility=View.GONE
        invalidateOptionsMenu()
    }

}
