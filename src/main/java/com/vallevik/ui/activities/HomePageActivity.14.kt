package com.vallevik.ui.activities

import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.vallevik.R
import com.vallevik.databinding.ActivityHomeBinding
import com.vallevik.listeners.HomePageCallbacks
import com.vallevik.listeners.ValleVikListener
import com.vallevik.retrofit.request.SubmitFeedbackRequest
import com.vallevik.ui.fragments.BannerClickFragment
import com.vallevik.ui.fragments.SubcategoriesWithProductList
import com.vallevik.ui.fragments.ViewAllListingFragment
import com.vallevik.ui.fragments.dialogfragment.RateUsDialog
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper.set
import com.vallevik.utilities.addRupeeWithSpace
import com.vallevik.viewmodel.HomePageViewModel
import dagger.hilt.android.AndroidEntryPoint
import f.n.a.d_2
import javax.inject.Inject

@AndroidEntryPoint
class HomePageActivity : Hilt_HomePageActivity(),
    NavigationView.a,
    BottomNavigationView.b_2,
    HomePageCallbacks,
    ValleVikListener.setToolbarListener,
    ValleVikListener.CommonFragmentToActivityListeners,
    ValleVikListener.LoginSignupListener,
    ValleVikListener.ShoppingCartFragmentListener,
    ValleVikListener.CategoryFragmentListener,
    RateUsDialog.RatingDialogListener {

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

    @Inject
    lateinit var navigator: d_2

    @Inject
    lateinit var viewModel: HomePageViewModel

    @Inject
    lateinit var prefs: SharedPreferences

    private var currentRating = 0

    private lateinit var navigationView: NavigationView

    lateinit var binding: ActivityHomeBinding

    companion object {
        /**
         * Held in the companion object, so one flag is shared by every instance of this activity
         * and outlives activity recreation, but it is not persisted and resets when the process
         * restarts.
         */
        private var hideFilterMenu = false

        fun isHideFilterMenuItem(): Boolean {
            return hideFilterMenu
        }

        fun setHideFilterMenuItem(hideFilterMenu: Boolean) {
            this.hideFilterMenu = hideFilterMenu
        }
    }

    /**
     * navigationView is lateinit, so calling this before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    fun setWalletAmountCount(counter: String, hideCount: Boolean) {
        val item: MenuItem = navigationView.menu.findItem(R.id.my_wallet)
        // Requires the my_wallet menu item to have an action view containing a TextView with id
        // wallet_count; otherwise the cast or lookup throws.
        val tvWalletCount = item.actionView.findViewById<View>(R.id.wallet_count) as TextView
        if (hideCount) {
            tvWalletCount.visibility = View.GONE
        } else {
            tvWalletCount.visibility = View.VISIBLE
        }
        // The text is updated even when hidden, so the current amount is already in place when the
        // count is shown again.
        tvWalletCount.text = counter.addRupeeWithSpace()
    }

    fun setdeliveryTypeValuerange(eta: String, isDelivery: Boolean) {
        binding.homeToolbarLayout.apply {
            this@apply.tvHomeEta.text = eta
            if (isDelivery)
                this@HomePageActivity.binding.homeToolbarLayout.tvHomeEta.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this@HomePageActivity,R.drawable.ic_delivery),null, null, null)
            else
                this@HomePageActivity.binding.homeToolbarLayout.tvHomeEta.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this@HomePageActivity,R.drawable.ic_delivery),null, null, null)
        }
    }

    override fun shopByCategoryItemClick(productId: String, parentName: String) {
        // The filter flag is reset on every category click, so the opened listing starts with no
        // filter applied.
        prefs.set(Constants.IS_FILTER_APPLIED, false)
        prefs.set(Constants.PARENT_CATEGORY_NAME, parentName)
        val fragment = SubcategoriesWithProductList.newInstance(
            "categories",
            productId,
            prefs.getString(Constants.VENDOR_ID, "")!!, 0, this, this
        )
        navigator.a(fragment, true)
        changeToolbarTest(SubcategoriesWithProductList(), parentName)

        val params = Bundle().apply {
            putString("category_id", productId)
            putString("category_name", parentName)
            // vendor_id is added to the event only when the stored vendor id exists and is
            // non-empty.
            prefs.getString(Constants.VENDOR_ID, "").let {
                if(!it.isNullOrEmpty())
                    putString("vendor_id", it)
            }
        }
        Helper.sendFirebaseEvent("category_link_clicked", params)
    }

    override fun submitFeedback(submitFeedbackRequest: SubmitFeedbackRequest) {
        // The rating is recorded before the request is sent, so it holds the latest submitted
        // value whatever the request's outcome.
        currentRating = submitFeedbackRequest.ratingId
        viewModel.submitUserFeedback(submitFeedbackRequest)
    }

    override fun viewAllProducts(title: String) {
        val fragment = ViewAllListingFragment.newInstance(title,this,this)
        navigator.a(fragment, true)
        changeToolbarTest(BannerClickFragment(), title)
    }
}
