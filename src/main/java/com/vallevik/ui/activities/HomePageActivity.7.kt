package com.vallevik.ui.activities

import android.app.Dialog
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.MenuItem
import android.view.TouchDelegate
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.vallevik.R
import com.vallevik.listeners.HomePageCallbacks
import com.vallevik.listeners.ValleVikListener
import com.vallevik.retrofit.response.ShowRatingForOrder
import com.vallevik.ui.fragments.dialogfragment.RateUsDialog
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.viewmodel.HomePageViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

@AndroidEntryPoint
class HomePageActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener, BottomNavigationView.OnNavigationItemSelectedListener,
    HomePageCallbacks, ValleVikListener.setToolbarListener, ValleVikListener.CommonFragmentToActivityListeners,
    ValleVikListener.LoginSignupListener, ValleVikListener.ShoppingCartFragmentListener, ValleVikListener.CategoryFragmentListener,
    RateUsDialog.RatingDialogListener {
    lateinit var prefs: SharedPreferences

    lateinit var viewModel: HomePageViewModel

    private lateinit var toolbar: Toolbar
    private lateinit var toolbarWithImage: LinearLayout
    private lateinit var toolbarTitleOnlyLayout: LinearLayout
    private lateinit var toolbarEditStoreLayout: ConstraintLayout
    private lateinit var searchView: SearchView
    private lateinit var linearSearchDummy: LinearLayout

    lateinit var drawer: DrawerLayout
    lateinit var navigator: f.n.a.d


    /**
     * toggle for open & close navigation drawer
     */
    private lateinit var toggle: ActionBarDrawerToggle

    var isDeepLink =false

    private var walletAmount: String? = null

    //for update dialog
    var updateDialogShown = false

    //for getting toolbar Id and options menu
    var myAccountMenu: MenuItem? = null
    var navLogout:MenuItem?=null
    var showMyAccountMenuItem: Boolean = false
    var activeOrderMenu: MenuItem? = null

    var ratingDialog :RateUsDialog?=null

    var currentFragment: Fragment?=null

    var clickable= false



    private var dialog: Dialog? = null


    //get current date and store it into sharedpreference for rating dialog dumping
    fun checkCurrentDateRating() {
        // A missing key and an empty string are treated the same, as no date saved.
        var lastRefreshedDate = prefs.getString(Constants.RATING_DATE_SAVED,"")
        if(lastRefreshedDate != null){
            if(lastRefreshedDate!!.isNotEmpty()) { // date found
                Log.e("formatDateNOtEmpty", lastRefreshedDate)
            }
            else { //date not found

                // With no saved date, yesterday is used, so the first call always passes the day
                // check and runs the rating check.
                lastRefreshedDate = Helper.ratingDateFormat.format(Calendar.getInstance().apply { add(Calendar.DATE, -1) }.time)
            }
            val formatDateCurrent = Helper.currentDate

            // The rating check runs at most once per calendar day; the date is saved only after a
            // check has been requested.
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
        // The dialog is built only on the first call. Later calls reuse it, so message and button
        // texts from the first call stay.
        if (dialog == null) {
            dialog = Dialog(this)
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog?.setContentView(R.layout.store_close_dialog_layout)
            dialog?.window?.setBackgroundDrawable(
                ContextCompat.getDrawable(this, android.R.color.transparent))
            var lp = dialog?.window?.attributes
            // Width is 90% of the screen width, e.g. 1080 px gives 972 px.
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
            // The cancel button starts hidden.
            val cancelBtn = dialog?.findViewById<TextView>(R.id.cancel_btn)?.apply { visibility = View.GONE }
            // Clears the launching intent's data when the dialog is first built.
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
        // Written on every call, including repeat calls that only re-show the existing dialog.
        SharedPreferencesHelper.set(prefs , Constants.REC_SHOP_SERVICEABILITY_POPUP , isDismissedByCrossBtn)
        dialog?.show()
    }

    ///*-------------------------------Measure the view size----------------------------*/
    fun View.getMeasurments():Pair<Int,Int>{
        // UNSPECIFIED on both axes gives the view's natural size without parent limits, so this
        // works before layout.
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
            // The progress bar is dismissed for every result, including a null one.
            progressBar?.dismiss()
            if (it != null) {
                if (it.success) {
                    try {

                        walletAmount =  this.getResources().getString(R.string.rupee_symbol) + it.data.wallet_amount
                        binding.homeToolbarLayout.walletTxt.visibility = View.VISIBLE
                        binding.homeToolbarLayout.walletTxt.text = walletAmount
                        // On success the text passed on includes the rupee symbol, e.g. a
                        // wallet_amount of 50 gives "₹50".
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
        // Throws if the view has no parent or the parent is not a View.
        val parentView = this.parent as View
        // Posted so the hit rect is read after the parent has laid out its children.
        parentView.post {
            val rect = Rect()
            getHitRect(rect)
            // The margin is applied on all four sides using the system display density, e.g. 10 dp
            // at density 3 adds 30 px each way.
            rect.left -= dp10
            rect.top -= dp10
            rect.right += dp10
            rect.bottom += dp10
            // A parent holds one TouchDelegate, so calling this on a second child of the same
            // parent replaces the first.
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
            // The final height is 45 dp, e.g. 135 px at density 3.
            layoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45f, resources.displayMetrics).toInt()
            toolbar.layoutParams = layoutParams


            toggle = ActionBarDrawerToggle(
                this,
                    drawer,
                    toolbar,
                    R.string.nav_app_bar_open_drawer_description,
                    R.string.nav_app_bar_open_drawer_description)
            // Syncs the indicator with the drawer's current open or closed state.
            toggle.syncState()
            drawer.refreshDrawableState()
            drawer.addDrawerListener(toggle)

            if (Build.VERSION.SDK_INT >= 21) {
                toggle.setHomeAsUpIndicator(R.drawable.ic_hamburger)
            } else {
                toggle.setHomeAsUpIndicator(AppCompatResources.getDrawable(this, R.drawable.ic_hamburger))
            }
            // With the drawer indicator off, the hamburger drawable set above is shown instead.
            toggle.isDrawerIndicatorEnabled = false
        }


    /**
     * These are shared by all instances for the life of the process.
     */
    companion object {
        var isNewMart = true
        var logoutUrl = ""
        var newVersionUrl = ""
    }


    override fun notNow(request: ShowRatingForOrder){
        viewModel.notNowFeedback(request)
    }

}
