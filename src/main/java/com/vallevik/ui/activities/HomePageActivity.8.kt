package com.vallevik.ui.activities

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.moe.pushlibrary.MoEHelper
import com.vallevik.R
import com.vallevik.listeners.HomePageCallbacks
import com.vallevik.listeners.ValleVikListener
import com.vallevik.retrofit.response.RatingQuestionnaireData
import com.vallevik.retrofit.response.VendorDataResponse
import com.vallevik.ui.fragments.ProductDetailsFragment
import com.vallevik.ui.fragments.SmartBasketFragment
import com.vallevik.ui.fragments.SubcategoriesWithProductList
import com.vallevik.ui.fragments.dialogfragment.RateUsDialog
import com.vallevik.utilities.ConnectionLiveData
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper.defaultPrefs
import com.vallevik.utilities.SharedPreferencesHelper.set
import com.vallevik.viewmodel.HomePageViewModel
import dagger.hilt.android.AndroidEntryPoint
import f.n.a.d_2
import io.reactivex.disposables.Disposable
import java.util.regex.Pattern
import org.json.JSONObject

@AndroidEntryPoint
class HomePageActivity : BaseActivity(), NavigationView.a,
    BottomNavigationView.b_2, HomePageCallbacks, ValleVikListener.setToolbarListener
    , ValleVikListener.CommonFragmentToActivityListeners, ValleVikListener.LoginSignupListener,
    ValleVikListener.ShoppingCartFragmentListener, ValleVikListener.CategoryFragmentListener,
    RateUsDialog.RatingDialogListener{

    var data: Disposable? = null

    private lateinit var viewModel : HomePageViewModel

    lateinit var navigator: d_2
    private var productCatSlug: String? = null

    // Set once the basic settings API response has been saved
    private var basicSettingApiResponseSaved = false
    private lateinit var connectionLiveData: ConnectionLiveData

    private var loginSource: String? = null

    private var currentRating = 0
    var ratingDialog: RateUsDialog? = null

    companion object{
        /**
         * Shared by every instance, since it lives in the companion object.
         */
        var isHideFilterMenuItem = false
    }

    // Registers every observer with this activity as lifecycle owner. Call it only after viewModel
    // and connectionLiveData are assigned, since both are lateinit and throw if read earlier.
    fun observeLiveData() {
        viewModel.setStoreLiveData.observe(this, androidx.lifecycle.Observer {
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

        viewModel.logoutLiveData.observe(this, androidx.lifecycle.Observer {
            try {
                if(it != null){
                    // Both branches drop the stored customer. Only a successful response also
                    // hides and zeroes the wallet. Malformed JSON or a missing "success" key is
                    // logged, and the customer stays stored.
                    val logoutresp = JSONObject(it.string())
                    if (logoutresp.getBoolean("success")) {
                        Helper.removeCustomer(this)
                        onSucessfullLoginOrLogout("")
                        MoEHelper.a(this).b()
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
            if (it.success) {
                // Store distance is reset to "0" before fetching info for the resolved vendor. A
                // failed lookup falls back to processDynamicLinks with true.
                if (it.vendorId.isNotEmpty()) {
                    prefs.set(Constants.STORE_CUSTOMER_DISTANCE, "0")
                    viewModel.getStoreInfo(Helper.getCustomer().auth_token, it.vendorId)
                }
            } else {
                processDynamicLinks(it.intent, true)
            }
        })

        //Network live data
        connectionLiveData.observe(this, androidx.lifecycle.Observer { connection ->
            if (!connection.isConnected) {
                relativeHomeLayout.visibility = View.GONE;
                noInternetLayout.visibility = View.VISIBLE;
            } else {
                noInternetLayout.visibility = View.GONE;
                relativeHomeLayout.visibility = View.VISIBLE;
            }
        })

        viewModel.cartProductsDB.observe(this, ProductsObserver(this))

        viewModel.cartCountResponse.observe(this, androidx.lifecycle.Observer {
            it?.apply {
                Log.e("cart_total_log", this.cart_total.toString())
                // The token is replaced only when the customer already has one, the response
                // carries a non-empty one, and they differ. A guest with an empty token never gets
                // one from here.
                if (Helper.getCustomer().auth_token.length > 0 && this.authToken.isNotEmpty() && !Helper.getCustomer().auth_token.equals(
                        this.authToken
                    )
                ) {
                        Helper.updateCustomerToken(this.authToken)
                        // navigator is lateinit, so this check keeps an early cart response from
                        // throwing UninitializedPropertyAccessException.
                        if (this@HomePageActivity::navigator.isInitialized) {
                            getNavigator().d()
                            getNavigator().i(R.id.home, false)
                        }
                }
                this@HomePageActivity.addBadgeCounterToCart(
                    this.cart_total.toString()
                )
                // Guests always see the active orders badge set to "0".
                if (Helper.getCustomer().auth_token.length > 0) {
                    this@HomePageActivity.setActiveOrdersBadgeCount(
                        this.active_orders.toString()
                    )
                } else {
                    this@HomePageActivity.setActiveOrdersBadgeCount("0", true)
                }
                // Reset to null after handling, because LiveData replays its last value to a new
                // observer (e.g. after recreation) and stale counts would be applied again. The
                // it?.apply guard skips that null.
                viewModel.cartCountResponse.postValue(null)
            }
        })

        viewModel.basicSettingLiveData.observe(this, androidx.lifecycle.Observer {
            basicSettingApiResponseSaved = it
            // Falls back to 3600 when "address_time" was never stored.
            Helper.setAddressTimeThreshold(defaultPrefs().getInt("address_time", 3600))
            // Leads to the store when the minimum version from basic settings is above the
            // installed one, unless the update dialog was already shown.
            if (Helper.getBasicSettingMinimumAppVersion > Helper.getCurrentAppVersion(this) && !updateDialogShown) {
                redirectToPlaystore();
            }

            btCall.visibility = View.VISIBLE
        })

        viewModel.emptyCartResponse.observe(this, androidx.lifecycle.Observer {
            it?.apply {
                parseEmptyCartResponse(this)
            }
        })

        viewModel.isCartSynced.observe(this, CartSyncObserver(this))

        viewModel.cartCountLiveData.observe(this, androidx.lifecycle.Observer {
            it?.apply {
                Log.e("cart_total_live_data", this.toString())
                addBadgeCounterToCart(this.toString())
                // Cleared for the same reason as cartCountResponse: without it, the last count is
                // replayed on resubscription.
                viewModel.cartCountLiveData.postValue(null)
            }
        })


        viewModel.progressBarLIveData.observe(this, androidx.lifecycle.Observer {
            if(it) progressBar.show() else progressBar.dismiss()
        })

        viewModel.lastOrderRatingStatusLiveData.observe(this, androidx.lifecycle.Observer {
            if (it.success) showRatingDialog(it.data.order_id)
            // SHOW_RATING is cleared on any non-failure result, even when success is false, so the
            // prompt is not requested again.
            if (!it.isFailure) {
                prefs.set(Constants.SHOW_RATING,false)
            }
        })

        viewModel.questionairreResponseLiveData.observe(this, androidx.lifecycle.Observer {
            if (it.success) {
                // An empty list from the server falls back to the questionnaire cached in prefs,
                // as does the failure branch below.
                if (!it.data.isEmpty())
                    ratingDialog?.updateQuestionnaire(it.data as ArrayList<RatingQuestionnaireData>)
                else {
                    // Any parse or cast error is only logged, and the dialog keeps its current
                    // questionnaire.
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
                // Ratings of 4 or more lead to the Play Store prompt, but only until
                // PLAYSTORE_REDIRECTED is set. Lower ratings get the investigate dialog.
                if (currentRating >= 4 && !prefs.getBoolean(Constants.PLAYSTORE_REDIRECTED, false)) {
                    showRateOnPlaystoreDialog()
                } else {
                    Helper.showWillInvestigateDialog(this)
                }
            } else {
                // Reset so a failed submission cannot later count toward the store prompt.
                currentRating = 0
                // The error is only forwarded while the dialog is attached and visible.
                if (ratingDialog != null && ratingDialog?.isAdded!! && ratingDialog?.isVisible!!)
                    ratingDialog?.notifyErrorOccured()
                // Only the first server error is shown and logged. An empty list gets a generic
                // message.
                if (it.errors.size>0) {

                    Toast.makeText(this, it.errors[0], Toast.LENGTH_SHORT).show()
                    f.e.b.h.d_2.a().b("Rating api submit error : " + it.errors[0])
                }else{
                    Toast.makeText(this, "Sorry , your rating could not be submitted .Please try again later", Toast.LENGTH_SHORT).show()
                    f.e.b.h.d_2.a().b("Rating api submit error : " +  "Empty Error Response received ")
                }

            }
        })

        // The dialog is dismissed whether or not the call succeeded.
        viewModel.notNowFeedbackLiveData.observe(this, androidx.lifecycle.Observer {
            if (it.success) {
                ratingDialog?.dismiss()
            } else {
                ratingDialog?.dismiss()
            }
        })

        viewModel.checkStoreServiceability.observe(this, androidx.lifecycle.Observer {
            // A null serviceability leaves MOENGAGE_STORE_STATUS unchanged.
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

        viewModel.loginLiveData.observe(this, androidx.lifecycle.Observer {
            if (it.success) {
                // The saved cart for the current vendor is requested before the new customer is
                // saved.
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
                // loginSource decides where to go after login. "myorders" and unknown or null
                // values add no navigation, and comparison ignores case.
                if (!"myorders".equals(loginSource, true)) {
                    if ("wallet".equals(loginSource, true)) {
                        val intent = Intent(this, WalletActivity::class.java)
                        startActivity(intent)
                    } else if("basket".equals(loginSource, true)){
                        getNavigator().a(SmartBasketFragment.getInstance(null,this,this),
                            true
                        )
                    } else if("support".equals(loginSource, true)){
                        val intent = Intent(this, CustomerSupportActivity::class.java)
                        startActivity(intent)
                    }
                }
                // Cleared so a later login does not repeat this routing.
                loginSource = ""
            }
        })

        viewModel.slugLiveData.observe(this, androidx.lifecycle.Observer {
            if (it.type == "category") {
                getNavigator().d()
                getNavigator().i(
                    R.id.home,
                    true
                )
                var categoryName = it.name
                if (categoryName.isEmpty()) {
                    // When no name comes back, it is built from productCatSlug, which must then be
                    // non-null. For example, "/fresh-fruits" becomes "fresh fruits" before
                    // capitalizeWords.
                    categoryName = productCatSlug!!.replace("/", "")
                    val pattern = Pattern.compile("-")
                    categoryName = pattern.matcher(categoryName).replaceAll(" ")
                    categoryName = Helper.capitalizeWords(categoryName)
                }
                // Each deep-linked category starts with the filter flag false, and both prefs are
                // written before the fragment is pushed.
                prefs.set(Constants.IS_FILTER_APPLIED, false)
                prefs.set(Constants.PARENT_CATEGORY_NAME, categoryName)
                getNavigator().a(SubcategoriesWithProductList.newInstance("deeplink", it.slugId, prefs.getString(Constants.VENDOR_ID, "")!!, 0, this, this), true)
                changeToolbarTest(SubcategoriesWithProductList(), categoryName)
            } else if (it.type == "product") {
                getNavigator().d()
                getNavigator().i(
                    R.id.home,
                    true
                )
                getNavigator().a(ProductDetailsFragment.newInstance(prefs.getString(Constants.VENDOR_ID, "")!!, it.slugId, it.name, this, this,"Home Page"), true)
                changeToolbarTest(ProductDetailsFragment(), it.name)
            }
        })

        // The wallet is also fetched once at registration, not only after login.
        getWalletAmount()
    }
}
