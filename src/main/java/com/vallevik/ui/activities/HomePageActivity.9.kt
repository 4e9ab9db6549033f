package com.vallevik.ui.activities

import android.content.Intent
import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.vallevik.R
import com.vallevik.listeners.HomePageCallbacks
import com.vallevik.listeners.ValleVikListener
import com.vallevik.retrofit.response.Category
import com.vallevik.ui.fragments.SubcategoriesWithProductList
import com.vallevik.ui.fragments.dialogfragment.RateUsDialog
import com.vallevik.utilities.Constants
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.viewmodel.HomePageViewModel
import dagger.hilt.android.AndroidEntryPoint
import f.e.a.g.a.a.b_2 as AppUpdateManager
import f.n.a.d_2 as Navigator
import javax.inject.Inject

@AndroidEntryPoint
class HomePageActivity : BaseActivity(),

        //region listeners
        NavigationView.a,
        BottomNavigationView.b_2
        , HomePageCallbacks, ValleVikListener.setToolbarListener, ValleVikListener.CommonFragmentToActivityListeners,
        ValleVikListener.LoginSignupListener, ValleVikListener.ShoppingCartFragmentListener, ValleVikListener.CategoryFragmentListener,
        RateUsDialog.RatingDialogListener {

    private var currentFragment: Fragment? = null
    lateinit var navigator: Navigator
    lateinit var appUpdateManager: AppUpdateManager

    @Inject
    lateinit var prefs: SharedPreferences
    lateinit var viewModel: HomePageViewModel
    // Request codes must stay distinct, or results are routed to the wrong branch.
    val UPDATE_REQUEST: Int = 123
    val UPDATE_REQUEST_IMMEDIATE: Int = 122
    private var updateDialogShown: Boolean = false


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            UPDATE_REQUEST -> {
                if (resultCode != RESULT_OK) {
                    appUpdateManager.a()
                }
            }
            UPDATE_REQUEST_IMMEDIATE -> {
                // Only an explicit cancel resets the flag; any other result leaves
                // updateDialogShown true.
                if (resultCode == RESULT_CANCELED) {
                    updateDialogShown = false
                }
            }
        }

        // This second check runs for every request code, after the update branches, so a cancelled
        // update result also reaches the cart check below.
        when (resultCode) {
            RESULT_CANCELED -> {
                // The flag is cleared once acted on, so one setting opens the cart at most once.
                if (prefs.getBoolean("cart", false)) {
                    navigator.k(R.id.cart)
                    SharedPreferencesHelper[prefs, "cart"] = false
                }
            }
            Constants.USER_LOGGED_IN -> {
                // A missing key yields "", but a stored null value makes this throw.
                viewModel.getSavedAddToCartData(prefs.getString(Constants.VENDOR_ID, "")!!)
            }
            Constants.USER_LOGGED_OUT -> {
                data?.extras
            }
            Constants.REFRESH_HOME_PAGE -> {
                navigator.d()
                navigator.i(R.id.home, true)
            }
            Constants.OPEN_CART -> {
                navigator.k(R.id.cart)
            }
        }
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        // Holds the latest attached fragment; nothing here clears it on detach.
        currentFragment = fragment
    }

    override fun onBackPressed() {
        if (supportFragmentManager.X()) {

            val currentFragment =
                    supportFragmentManager.H(R.id.bottom_nav_host_fragment)
            changeToolbarTest(currentFragment, null)
        } else if (navigator.f() == 1) {
            val fragment = navigator.e()
            val tag = fragment?.tag
            // Unless the remaining fragment is tagged as the home tab, the navigator gets the back
            // press first; default back handling runs only if it declines or on home.
            if (fragment == null || tag == null || !tag.contains("HomeFragmentBottom")) {
                if (navigator.h()) {
                    navigator.i(navigator.g, false)
                    return
                }
            }
            super.onBackPressed()
        } else {
            navigator.h()
        }
    }

    override fun onCategorySelected(selectedCategoryId: String, category: Category?, position: Int) {
        SharedPreferencesHelper[prefs, Constants.IS_FILTER_APPLIED] = false
        // Throws when category is null, after the filter flag has already been reset.
        SharedPreferencesHelper[prefs, Constants.PARENT_CATEGORY_NAME] = category!!.name

        val list = SubcategoriesWithProductList.newInstance(
                "categories", category.categoryId,
                prefs.getString(Constants.VENDOR_ID, "")!!, position,
                this@HomePageActivity, this@HomePageActivity)
        navigator.a(list, true)
        changeToolbarTest(SubcategoriesWithProductList(), category.name)
    }


}
