/*
 * Runs the account area. On start it picks fragments from the "accountSource" intent extra and
 * from whether Helper.customer has an id, then swaps account, personal-details, delivery-address,
 * order-list and order-detail fragments between two frame containers as those fragments call back
 * through the listener interfaces it implements. Address work goes through CheckoutViewModel:
 * delete, set-default, edit and add results all end by posting a list to savedAddressListLiveData,
 * whose observer refills savedAddressesList and hands it to the delivery fragment. A
 * ConnectionLiveData observer swaps the screen for a no-internet view whose call button opens the
 * dialer. onCreate must set the layout and toolbar before init, because init looks up views and
 * reads the toolbar field.
 */
package com.vallevik.ui.activities

import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionInflater
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.vallevik.R
import com.vallevik.listeners.CheckoutCallbacks
import com.vallevik.listeners.ValleVikListener
import com.vallevik.retrofit.response.AddressListResponse
import com.vallevik.retrofit.response.AddressListResponse.Address
import com.vallevik.retrofit.response.BasicSetting
import com.vallevik.retrofit.response.Customer
import com.vallevik.retrofit.response.ServiceabilityResponse
import com.vallevik.ui.fragments.AccountFragment
import com.vallevik.ui.fragments.DeliveryAddressesFragment
import com.vallevik.ui.fragments.OrderDetailFragment
import com.vallevik.ui.fragments.OrdersFragment
import com.vallevik.ui.fragments.PersonalDetailsFragment
import com.vallevik.utilities.ConnectionLiveData
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Constants.MyAccountOptions
import com.vallevik.utilities.Constants.OrderScreen
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.viewmodel.CheckoutViewModel
import com.vallevik.viewmodel.LoginSignupViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt entry point for the account screen; it is also the callback target that the hosted
 * fragments use to ask for navigation, address actions and layout changes.
 */
@AndroidEntryPoint
class MyAccountActivity : Hilt_MyAccountActivity(),View.OnClickListener,
    ValleVikListener.OnAccountOptionClicked, CheckoutCallbacks.AddressCallbacks,
    ValleVikListener.PersonalDetailListener, ValleVikListener.OrderActionListener {

    /**
     * Assigned only in initToolbar and reassigned on every title change; the connection observer
     * reads it, so initToolbar has to run before any connectivity value arrives.
     */
    private lateinit var toolbar: Toolbar
    /**
     * Last successful address-list response. onActivityResult edits its allAddress list in place
     * and posts it again, so it must hold the list the user currently sees.
     */
    private var savedAddressesResponse: AddressListResponse = AddressListResponse()
    /**
     * Address passed to the latest deliverHere call, kept until the serviceability answer arrives
     * so the observer knows which address to confirm or reject.
     */
    private var chosenAddress: Address = Address()
    /**
     * One list instance that is cleared and refilled on every list emission and passed by
     * reference to deliveryFragment.updateCompleteList.
     */
    private var savedAddressesList: ArrayList<Address> = ArrayList()
    /**
     * The fragment references may be null until a menu option creates them; after recreation
     * adjustAccountVisibility recovers them from the fragment manager. Address results are dropped
     * without notice while deliveryFragment is null.
     */
    private var ordersFragment: OrdersFragment? = null
    private var deliveryFragment: DeliveryAddressesFragment? = null
    private var accountFragment: AccountFragment? = null
    private var personalDetailsFragment: PersonalDetailsFragment? = null
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics
    /**
     * Name of a MyAccountOptions value; NOTHING shows the account menu, while ACTIVE_ORDERS and
     * ORDER_DETAIL open those screens directly in adjustAccountVisibility.
     */
    private var myAccountSource: String = MyAccountOptions.NOTHING.name
    private lateinit var connectionLiveData: ConnectionLiveData
    private lateinit var addressViewModel: CheckoutViewModel
    private lateinit var accountViewModel: LoginSignupViewModel
    private var basicSetting: BasicSetting? = null


    /**
     * Order matters: the layout must exist before initToolbar finds its views, and myAccountSource
     * must be read before init, because adjustAccountVisibility branches on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_account)
        this.initToolbar("My Account")
        if (intent.hasExtra("accountSource")) {
            // getStringExtra can still give null if the extra is not a String, so this falls back
            // to NOTHING.
            myAccountSource = (intent.getStringExtra("accountSource") ?: MyAccountOptions.NOTHING.name)
        }
        init(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Sends an "address_clicked" event tagged with section "my_account" and the given action, such
     * as "delete" or "edit". customer_id is added only for a signed-in customer, but vendor_id and
     * pincode are always put and become "" when the preference is missing.
     */
    private fun logAddressAction(action: String) {
        val prefs = SharedPreferencesHelper
            .defaultPrefs()
        val addressActionBundle = bundleOf(
            "action" to action
        )
        if (Helper.customer.customer_id.isNotEmpty()) {
            addressActionBundle.putString("customer_id", Helper.customer.customer_id)
        }
        addressActionBundle.putString(
            "vendor_id",
            prefs.getString(Constants.VENDOR_ID, "")
        )
        addressActionBundle.putString(
            "pincode",
            prefs.getString(Constants.USER_POSTCODE, "")
        )
        addressActionBundle.putString("section", "my_account")
        Helper.sendFirebaseEvent("address_clicked", addressActionBundle)
    }

    /**
     * Unlike logAddressAction, every field here is added only when its value is non-empty, so
     * absent preferences leave keys out rather than sending empty strings. The event name is the
     * lowercase "contact".
     */
    private fun logContactFirebaseEvent(contactMethod: String, section: String) {
        val spf = SharedPreferencesHelper.defaultPrefs()

        val contactBundle = Bundle()
        if (Helper.customer.customer_id.isNotEmpty()) {
            contactBundle.putString("customer_id", Helper.customer.customer_id)
        }
        if (!spf.getString(Constants.VENDOR_ID, "").isNullOrEmpty()) {
            contactBundle.putString("vendor_id", spf.getString(Constants.VENDOR_ID, ""))
        }
        if (!spf.getString(Constants.SHOP_NAME, "").isNullOrEmpty()) {
            contactBundle.putString("vendor_name", spf.getString(Constants.SHOP_NAME, ""))
        }
        if (!spf.getString(Constants.USER_POSTCODE, "").isNullOrEmpty()) {
            contactBundle.putString("pincode", spf.getString(Constants.USER_POSTCODE, ""))
        }
        if (contactMethod.isNotEmpty()) {
            contactBundle.putString("contact_method", contactMethod)
        }
        if (section.isNotEmpty()) {
            contactBundle.putString("section", section)
        }
        Helper.sendFirebaseEvent("Contact".lowercase(), contactBundle)
    }

    /**
     * Handles only the no-internet call button. It logs a pixel event and a Firebase event, then
     * opens the dialer with the customer care number. ACTION_DIAL only fills in the number and
     * needs no call permission.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.bt_give_a_call -> {
                val contactBundle = bundleOf("fb_description" to "TELEPHONE")
                contactBundle.putString("customer_id", Helper.customer.customer_id)
                contactBundle.putString("clicked on contact us", "Clicked on call us (No internet)")
                contactBundle.putString("type of contact_medium selected", "telephone")
                Helper.logFBPixelEvent("Contact", contactBundle)
                logContactFirebaseEvent("contact number", "no internet")
                val basicSetting = Helper.basicSetting
                try {
                    val intent = Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse("tel:${basicSetting.customerCareNumber}")
                    )
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Log.e("callActivity", e.message ?: "")
                    if (findViewById<LinearLayout?>(R.id.rootViewAccount) != null)
                        Helper.showSnackBar(
                            findViewById<LinearLayout>(R.id.rootViewAccount),
                            "No call related app found"
                        )
                }
            }
        }
    }

    /**
     * Installs a new AppBarLayout.Behavior whose drag callback always refuses, so the app bar
     * cannot be dragged by touch. The cast assumes the app bar's parent is a CoordinatorLayout. It
     * is called from init and again when active orders open.
     */
    private fun setFragmentCollapsingBehaviour() {
        if (findViewById<AppBarLayout>(R.id.app_bar_layout).layoutParams != null) {
            val appBarLayoutParams =
                findViewById<AppBarLayout>(R.id.app_bar_layout).layoutParams as CoordinatorLayout.LayoutParams
            val appBarLayoutBehaviour = AppBarLayout.Behavior()
            // Keep the app bar from being dragged by touch
            appBarLayoutBehaviour.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
            })
            appBarLayoutParams.behavior = appBarLayoutBehaviour
        }
    }

    /**
     * View models come from ViewModelProvider(this), so they are scoped to this activity and
     * survive configuration changes; the observers below are bound to its lifecycle.
     */
    fun init(savedInstanceState: Bundle?) {
        accountViewModel = ViewModelProvider(this).get(
            LoginSignupViewModel::class.java
        )
        addressViewModel =
            ViewModelProvider(this).get(CheckoutViewModel::class.java);

        basicSetting = Helper.basicSetting
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        connectionLiveData = ConnectionLiveData(applicationContext)
        // Address observers are registered before any fragment is added, so results of list
        // requests made later are not missed.
        observeAddressViewModelData()
        adjustAccountVisibility()
        findViewById<Button>(R.id.bt_give_a_call).setOnClickListener(this)
        // Each title emission runs initToolbar again, which refetches the toolbar and resets the
        // support action bar before copying in the new title.
        accountViewModel.titleLiveData.observe(this, Observer { data ->
            initToolbar(data)
        })
        connectionLiveData.observe(this, Observer {
            // When offline, both login branches hide the same two views; only the online branch
            // differs, showing the collapsing account layout for a signed-in customer and the
            // pre-login layout otherwise.
            if (!it.isConnected) {
                toolbar.visibility = View.GONE
                if (Helper.customer.customer_id.isNotEmpty()) {
                    findViewById<CoordinatorLayout>(R.id.cl_collapse).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.beforeLoginLayout).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.beforeLoginLayout).visibility = View.GONE
                    findViewById<CoordinatorLayout>(R.id.cl_collapse).visibility = View.GONE
                }
                findViewById<View>(R.id.no_internet_view).visibility = View.VISIBLE
            } else {
                toolbar.visibility = View.VISIBLE
                findViewById<View>(R.id.no_internet_view).visibility = View.GONE
                if (Helper.customer.customer_id.isNotEmpty()) {
                    findViewById<CoordinatorLayout>(R.id.cl_collapse).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.beforeLoginLayout).visibility = View.GONE
                } else {
                    findViewById<CoordinatorLayout>(R.id.cl_collapse).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.beforeLoginLayout).visibility = View.VISIBLE
                }
            }
        })
        setFragmentCollapsingBehaviour()
    }

    /**
     * Wires the view-model streams to the delivery fragment. Every stream routes through the
     * saved-list observer, so that observer is the only place that rewrites savedAddressesList.
     */
    fun observeAddressViewModelData() {
        addressViewModel.savedAddressListLiveData.observe(
            this,
            { it ->
                if (it != null) {
                    if (it.success) {
                        savedAddressesResponse = it
                        // A null or empty address list still clears the shared list and notifies
                        // the fragment, so stale addresses vanish.
                        if (it.data?.allAddress.isNullOrEmpty()) {
                            savedAddressesList.clear()
                            deliveryFragment?.updateCompleteList(savedAddressesList)
                        } else {
                            savedAddressesList.clear()
                            it.data?.allAddress?.let { it1 -> savedAddressesList.addAll(it1) }
                            deliveryFragment?.updateCompleteList(savedAddressesList)
                        }
                    } else {
                        // A failed fetch also empties the list before showing the first server
                        // error, or a fixed message when none is given.
                        savedAddressesList.clear()
                        deliveryFragment?.updateCompleteList(savedAddressesList)
                        if (it.errors.isNullOrEmpty()) {
                            deliveryFragment?.showErrorOrMessageToast("Api Response Failure : Get Customer Address")
                        } else {
                            deliveryFragment?.showErrorOrMessageToast(it.errors!![0] as String)
                        }

                    }
                }
            })
        addressViewModel.deleteAddressLiveData
            .observe(this) { it: AddressListResponse? ->
                if (it != null) {
                    // On success the delete response is posted as the new saved list, so the list
                    // the server returns becomes the one on screen.
                    if (it.success) {
                        addressViewModel.savedAddressListLiveData.postValue(it)
                        logAddressAction("delete")
                    } else {

                        if (it.errors.isNullOrEmpty()) {
                            deliveryFragment?.showErrorOrMessageToast("Api Response Failure : Delete Address")
                        } else {
                            deliveryFragment?.showErrorOrMessageToast(it.errors!![0] as String)
                        }
                    }
                    // Reset to null so the same result is not handled again when an observer
                    // re-attaches; the null check above skips that reset value.
                    addressViewModel.deleteAddressLiveData.postValue(null)
                }
            }
        addressViewModel.setDefaultAddressLiveData.observe(this)
        { it: AddressListResponse? ->
            if (it != null) {
                if (it.success) {
                    // A fresh response is built holding only the success flag and a copy of the
                    // returned addresses, then posted as the saved list.
                    val data = AddressListResponse()
                    data.success = true
                    data.data.allAddress?.addAll(it.data?.allAddress ?: ArrayList<Address>())
                    logAddressAction("make default")
                    addressViewModel.savedAddressListLiveData.postValue(data)
                } else {
                    if (it.errors.isNullOrEmpty()) {
                        deliveryFragment?.showErrorOrMessageToast("Api Response Failure : Set Default Address")
                    } else {
                        deliveryFragment?.showErrorOrMessageToast(it.errors!![0] as String)
                    }
                }
            }
        }
        addressViewModel.deliveryServiceabilityLiveData
            .observe(this) { it: ServiceabilityResponse? ->
                if (it != null) {
                    // A serviceable address is made the delivery address; otherwise the fragment
                    // shows a dialog for chosenAddress with the server's message.
                    if (it.success) {
                        addressViewModel.setDeliverHereAddress(chosenAddress)

                    } else {
                        deliveryFragment?.promptAlertDialog(chosenAddress, it.message)
                    }
                    // Cleared after handling for the same reason as the delete result.
                    addressViewModel.deliveryServiceabilityLiveData.postValue(null)
                }
            }

        // Forwards the loading state to the delivery fragment so it can show or hide its
        // placeholder shimmer.
        addressViewModel.addressShimmerProgress.observe(this)
        { visibility ->
            deliveryFragment?.changeProgressStatus(visibility)
        }
    }

    /**
     * Shows the title in the custom toolbar_title view and turns off the action bar's own title.
     */
    fun initToolbar(title: String) {
        toolbar = findViewById<View>(R.id.rec_toolbar) as Toolbar
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        supportActionBar?.title = title
        // This local shadows the toolbar field. this.toolbar.title reads the title that
        // supportActionBar just set, so the title must be set before it is copied.
        val toolbar =
            findViewById<View>(R.id.toolbar_title) as TextView
        toolbar.text = this.toolbar.title
        toolbar.visibility = View.VISIBLE
        supportActionBar!!.setDisplayShowTitleEnabled(false)
    }

    override fun onSetDefaultAddress(addressId: String, position: Int) {
        addressViewModel.setDefaultAddress(addressId);
    }

    /**
     * With non-empty latitude and longitude the coordinate-based check runs; otherwise the whole
     * address is sent. Either way the answer comes back through deliveryServiceabilityLiveData.
     */
    override fun deliverHere(address: Address, position: Int) {
        chosenAddress = address
        if (!address.latitude.isNullOrEmpty() && !address.longitude.isNullOrEmpty()) {
            addressViewModel.checkDeliveryServiceabilityAutomatic(address.latitude, address.longitude)
        } else {
            addressViewModel.checkDeliveryServiceability(address)
        }

    }

    override fun onDeleteAddressClick(addressId: String?) {
        // A null id returns early, so no confirmation prompt is shown.
        deliveryFragment?.promptAlertForDeleteAddress(addressId ?: return)
    }

    override fun onCustomerDetailChanged(customer: Customer?) {
        // Undoes onPersonalDetailEdit: both containers are shown again and the app bar returns to
        // wrap-content height with the home background.
        findViewById<FrameLayout>(R.id.fragmentPlaceholderDelivery).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.fragmentPlaceholderAccount).visibility = View.VISIBLE
        findViewById<AppBarLayout>(R.id.app_bar_layout).layoutParams.height =
            ViewGroup.LayoutParams.WRAP_CONTENT
        findViewById<AppBarLayout>(R.id.app_bar_layout).setBackgroundColor(
            ContextCompat.getColor(
                this@MyAccountActivity,
                R.color.home_screen_bg
            )
        )
        findViewById<AppBarLayout>(R.id.app_bar_layout).requestLayout()
        // The customer is saved after the layout is restored. Later calls to Helper.customer
        // then see the edited details.
        Helper.saveCustomer(this, customer)
    }

    override fun finalDelete(addressId: String) {
        // Starts the server delete; success and errors are handled by the deleteAddressLiveData
        // observer.
        addressViewModel.deleteAddress(addressId)
    }

    /**
     * Animates the view's width, not its height, from its current width to startHeight over 500 ms
     * with deceleration; for example, 200 to 600 grows fast at first and slows near 600. It
     * relayouts on every frame.
     */
    fun scaleView(v: View, startHeight: Int) {
        val anim = ValueAnimator.ofInt(v.width, startHeight)
        anim.duration = 500
        anim.interpolator = DecelerateInterpolator()
        anim.addUpdateListener { animation ->
            v.layoutParams.width = animation.animatedValue as Int
            v.requestLayout()
        }
        anim.start()
    }

    override fun setActiveOrderCount(activeOrderCount: String?) {
    }

    /**
     * Gives the edit form the whole screen: the delivery container is hidden and the app bar is
     * stretched to match parent on a white background.
     */
    override fun onPersonalDetailEdit() {
        findViewById<FrameLayout>(R.id.fragmentPlaceholderDelivery).visibility = View.GONE
        findViewById<FrameLayout>(R.id.fragmentPlaceholderAccount).visibility = View.VISIBLE
        findViewById<AppBarLayout>(R.id.app_bar_layout).layoutParams.height =
            ViewGroup.LayoutParams.MATCH_PARENT
        findViewById<AppBarLayout>(R.id.app_bar_layout).setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        findViewById<AppBarLayout>(R.id.app_bar_layout).requestLayout()
    }

    /**
     * Opens order detail in the delivery container with a shared-element transition from the
     * clicked row's store name, status and card. The row views' transition names are passed to the
     * new fragment so both sides match; a missing name becomes "".
     */
    override fun onViewOrderClicked(
        orderId: String,
        orderStoreName: String?,
        storeName: TextView,
        statusText: TextView,
        clParent: ConstraintLayout
    ) {
        findViewById<FrameLayout>(R.id.fragmentPlaceholderDelivery).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.fragmentPlaceholderAccount).visibility = View.GONE
        findViewById<AppBarLayout>(R.id.app_bar_layout).layoutParams.height =
            ViewGroup.LayoutParams.WRAP_CONTENT
        findViewById<AppBarLayout>(R.id.app_bar_layout).requestLayout()
        TransitionInflater.from(this).inflateTransition(R.transition.change_image_transform);
        TransitionInflater.from(this).inflateTransition(android.R.transition.explode);
        val fragment = OrderDetailFragment.newInstance(
            orderId = orderId,
            storeNameTransitionName = ViewCompat.getTransitionName(storeName) ?: "",
            statusTransitionName = ViewCompat.getTransitionName(statusText) ?: "",
            constraintLayoutOrderSummaryName = ViewCompat.getTransitionName(clParent) ?: "",
        )

        // The order list's exit and return transitions and the detail's enter transitions all use
        // the platform move transition.
        ordersFragment?.sharedElementReturnTransition =
            TransitionInflater.from(this).inflateTransition(android.R.transition.move);
        ordersFragment?.exitTransition =
            TransitionInflater.from(this).inflateTransition(android.R.transition.move);
        fragment.sharedElementEnterTransition =
            TransitionInflater.from(this).inflateTransition(android.R.transition.move);
        fragment.enterTransition =
            TransitionInflater.from(this).inflateTransition(android.R.transition.move);
        Log.d("MyAccountActivityDebug","Transition ${ViewCompat.getTransitionName(storeName) ?: ""}")
        supportFragmentManager.commit {
            // Reordering must be allowed for fragment shared-element transitions to run correctly.
            setReorderingAllowed(true)
            addSharedElement(storeName, ViewCompat.getTransitionName(storeName) ?: "")
            addSharedElement(statusText, ViewCompat.getTransitionName(statusText) ?: "")
            addSharedElement(clParent, ViewCompat.getTransitionName(clParent) ?: "")
            replace(
                R.id.fragmentPlaceholderDelivery,
                fragment
            )
            // Back-stacked, so pressing back pops the detail and returns to the order list.
            addToBackStack(null)
        }

    }

    /**
     * A null option does nothing, and options not listed fall through to the empty else.
     */
    override fun onOptionItemClicked(option: MyAccountOptions?) {
        option?.let {
            when (option) {
                MyAccountOptions.PERSONAL_DETAIL -> {
                    findViewById<FrameLayout>(R.id.fragmentPlaceholderDelivery).visibility =
                        View.VISIBLE
                    // Personal details replace the account container without a back-stack entry,
                    // while the address list fills the delivery container with one. Both end up
                    // added, which is the state onBackPressed checks before finishing.
                    val transaction = supportFragmentManager.beginTransaction()
                    personalDetailsFragment = PersonalDetailsFragment.newInstance()
                    transaction.replace(
                        R.id.fragmentPlaceholderAccount,
                        (personalDetailsFragment as PersonalDetailsFragment?)!!
                    )
                    transaction.commit()

                    deliveryFragment = DeliveryAddressesFragment.newInstance(
                        source = 1,
                        callbacks = this
                    )
                    val transaction1 = supportFragmentManager.beginTransaction()
                    transaction1.replace(
                        R.id.fragmentPlaceholderDelivery,
                        (deliveryFragment as DeliveryAddressesFragment?)!!
                    )
                    transaction1.addToBackStack(null)
                    transaction1.commit()
                    // Both address options start a fetch right after committing; the result
                    // reaches the new fragment through the saved-list observer.
                    addressViewModel.getSavedAddresses(customerId = Helper.customer.customer_id);

                }
                // Here the address list replaces the account menu in the account container, and
                // back pops it.
                MyAccountOptions.DELIVERY_ADDRESSES -> {
                    deliveryFragment = DeliveryAddressesFragment.newInstance(
                        source = 1,
                        callbacks = this
                    )
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.replace(
                        R.id.fragmentPlaceholderAccount,
                        (deliveryFragment as DeliveryAddressesFragment?)!!
                    )
                    transaction.addToBackStack(null)
                    transaction.commit()
                    addressViewModel.getSavedAddresses(customerId = Helper.customer.customer_id);

                }
                MyAccountOptions.SUPPORT -> {
                    val i = Intent(
                        this@MyAccountActivity,
                        CustomerSupportActivity::class.java
                    )
                    startActivity(i)
                }
                MyAccountOptions.ACTIVE_ORDERS -> {
                    // The app bar is stretched to full height before the orders list replaces the
                    // account container.
                    findViewById<AppBarLayout>(R.id.app_bar_layout).layoutParams.height =
                        ViewGroup.LayoutParams.MATCH_PARENT
                    findViewById<AppBarLayout>(R.id.app_bar_layout).requestLayout()
                    setFragmentCollapsingBehaviour()
                    Log.d("MyAccountActivityDebug","ACTIVE_ORDERS")
                    ordersFragment = OrdersFragment.newInstance(
                        OrderScreen.ACTIVE_ORDERS
                    )
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.replace(
                        R.id.fragmentPlaceholderAccount,
                        ordersFragment!!
                    )
                    transaction.addToBackStack(null)
                    transaction.commit()
                }
                else -> {}
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow goes through onBackPressed so its rule about finishing also
            // applies.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Location permission and settings results are forwarded to the delivery fragment, which
        // started those requests.
        if (requestCode == UseMyLocationActivity.REQUEST_GRANTED || requestCode == UseMyLocationActivity.REQUEST_CHECK_SETTINGS)
            deliveryFragment?.onActivityResult(requestCode, resultCode, data)
        // The extras must carry an Int under "position". An edit replaces the address only when
        // the position is in range: with 3 addresses, position 2 is replaced while position 3 is
        // skipped. The list is then posted again.
        if (resultCode == Constants.EDIT_ADDRESS_RESULT) {
            if (data != null) {
                val extras = data.extras
                if (extras != null) {
                    val address = extras.getParcelable<Address>("address")
                    val position = extras["position"] as Int
                    if (address != null && (savedAddressesResponse.data?.allAddress?.size ?: 0) > position) {
                        savedAddressesResponse.data?.allAddress?.set(position, address)
                        addressViewModel.savedAddressListLiveData.postValue(savedAddressesResponse)
                        logAddressAction("edit")
                    }
                }
            }
        } else if (resultCode == Constants.ADD_ADDRESS_RESULT) {
            if (data != null) {
                val extras = data.extras
                if (extras != null) {
                    val address = extras.getParcelable<Address>("address")
                    val position = extras["position"] as Int
                    if (address != null) {
                        // A new address is inserted at the given position in the stored response
                        // and the whole response is posted again.
                        savedAddressesResponse.data?.allAddress?.add(position, address)
                        addressViewModel.savedAddressListLiveData.postValue(savedAddressesResponse)
                        logAddressAction("add")
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        Log.d("MyAccountActivityDebug","onBackPressed")
        // When both personal details and the address list are added, the screen opened from
        // PERSONAL_DETAIL, back closes the activity instead of popping the address entry.
        if (personalDetailsFragment != null && personalDetailsFragment!!.isAdded && deliveryFragment != null && deliveryFragment!!.isAdded) {
            Log.d("MyAccountActivityDebug","onBackPressed-1")
            finish()
        } else {
            super.onBackPressed()
        }

    }

    /**
     * For signed-in customers it follows myAccountSource; otherwise it shows only the pre-login
     * layout. Fragments are added only when their container is empty, so after recreation restored
     * fragments are reused and their references recovered.
     */
    fun adjustAccountVisibility() {
        if (Helper.customer.customer_id.isNotEmpty()) {
            if (myAccountSource == MyAccountOptions.NOTHING.name) {
            findViewById<LinearLayout>(R.id.beforeLoginLayout).visibility = View.GONE
            findViewById<CoordinatorLayout>(R.id.cl_collapse).visibility = View.VISIBLE
            if (supportFragmentManager.findFragmentById(R.id.fragmentPlaceholderAccount) == null) {
            accountFragment = AccountFragment.newInstance(MyAccountOptions.NOTHING)
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(
                R.id.fragmentPlaceholderAccount,
                accountFragment!!
            )
            transaction.commit()
            } else {
                // Restored fragments are matched by type to refill the reference fields, which the
                // callbacks and onBackPressed depend on.
                supportFragmentManager.fragments.forEach {
                    when (it) {
                        is AccountFragment -> accountFragment = it
                        is PersonalDetailsFragment -> personalDetailsFragment = it
                        is DeliveryAddressesFragment -> deliveryFragment = it
                        is OrdersFragment -> ordersFragment = it
                    }
                }
            }
            }else if(myAccountSource == MyAccountOptions.ACTIVE_ORDERS.name){
                findViewById<LinearLayout>(R.id.beforeLoginLayout).visibility = View.GONE
                findViewById<CoordinatorLayout>(R.id.cl_collapse).visibility = View.VISIBLE
                // Active orders go in the delivery container while the account container is
                // hidden, unlike the menu option, which uses the account container.
                findViewById<FrameLayout>(R.id.fragmentPlaceholderDelivery).visibility =
                    View.VISIBLE
                findViewById<FrameLayout>(R.id.fragmentPlaceholderAccount).visibility =
                    View.GONE
                findViewById<AppBarLayout>(R.id.app_bar_layout).layoutParams.height =
                    ViewGroup.LayoutParams.WRAP_CONTENT
                findViewById<AppBarLayout>(R.id.app_bar_layout).requestLayout()
                if (supportFragmentManager.findFragmentById(R.id.fragmentPlaceholderDelivery) == null) {
                ordersFragment = OrdersFragment.newInstance(
                    OrderScreen.ACTIVE_ORDERS
                )
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(
                    R.id.fragmentPlaceholderDelivery,
                    ordersFragment!!
                )
                transaction.commit()
                } else {
                    // The safe cast leaves ordersFragment null if the restored fragment is not an
                    // OrdersFragment.
                    ordersFragment = supportFragmentManager.findFragmentById(R.id.fragmentPlaceholderDelivery) as? OrdersFragment
                }
            }else if(myAccountSource == MyAccountOptions.ORDER_DETAIL.name){
                Log.d("MyAccountActivityDebug","ORDER_DETAIL")
                findViewById<LinearLayout>(R.id.beforeLoginLayout).visibility = View.GONE
                findViewById<CoordinatorLayout>(R.id.cl_collapse).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.fragmentPlaceholderDelivery).visibility =
                    View.VISIBLE
                findViewById<FrameLayout>(R.id.fragmentPlaceholderAccount).visibility =
                    View.GONE
                findViewById<AppBarLayout>(R.id.app_bar_layout).layoutParams.height =
                    ViewGroup.LayoutParams.WRAP_CONTENT
                findViewById<AppBarLayout>(R.id.app_bar_layout).requestLayout()
                if (supportFragmentManager.findFragmentById(R.id.fragmentPlaceholderDelivery) == null) {
                // Opened straight from the intent's order id, with an empty id when the extra is
                // absent. The transition names are empty because there is no list row to animate
                // from.
                val fragment = OrderDetailFragment.newInstance(
                    orderId = intent
                        .getStringExtra(Constants.ORDER_ID) ?: "",
                    storeNameTransitionName = "",
                    statusTransitionName = "",
                    constraintLayoutOrderSummaryName = "",
                )

                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(
                    R.id.fragmentPlaceholderDelivery,
                    fragment
                )
                transaction.commit()
                }
            }
        } else {
            findViewById<CoordinatorLayout>(R.id.cl_collapse).visibility = View.GONE
            findViewById<LinearLayout>(R.id.beforeLoginLayout).visibility = View.VISIBLE
        }

    }
}
